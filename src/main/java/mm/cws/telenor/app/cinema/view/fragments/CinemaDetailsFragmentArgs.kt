/*
 * Rebuilds the cinema details screen's arguments from a navigation Bundle, reading each key in
 * turn. Only cinemaId is required, and its absence throws. The three text fields fall back to an
 * empty string when their key is missing, but throw when the key holds null. thumbImage and
 * episodes fall back to null, isFromBig9 to false and episodeId to -1.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.data.model.ImageUrl

/**
 * Implementing NavArgs lets a fragment receive this type through the navArgs delegate, which
 * builds it with fromBundle.
 */
data class CinemaDetailsFragmentArgs(
    val cinemaId: Int,
    val cinemaTitle: String,
    val cinemaDescription: String,
    val cinemaSource: String,
    val thumbImage : ImageUrl?,
    val isFromBig9: Boolean,
    val episodes: Array<CinemaListItem>?,
    val episodeId: Int
): NavArgs {
    companion object {
        /**
         * JvmStatic exposes fromBundle as a static method on the class, so Java callers and
         * reflective lookups can reach it without the companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CinemaDetailsFragmentArgs {
            // Using this class's loader lets the Bundle unparcel app classes such as ImageUrl and
            // CinemaListItem.
            bundle.classLoader = CinemaDetailsFragmentArgs::class.java.classLoader
            val __cinemaId : Int
            // cinemaId has no default, so a Bundle without it is rejected instead of yielding an
            // arbitrary id.
            if (bundle.containsKey("cinemaId")) {
                __cinemaId = bundle.getInt("cinemaId")
            } else {
                throw IllegalArgumentException("Required argument \"cinemaId\" is missing and does not have an android:defaultValue")
            }
            val __cinemaTitle : String
            if (bundle.containsKey("cinemaTitle")) {
                // A missing key gives an empty string, but a key that is present with a null value
                // throws.
                __cinemaTitle = bundle.getString("cinemaTitle") ?:
                        throw
                        IllegalArgumentException("Argument \"cinemaTitle\" is marked as non-null but was passed a null value.")
            } else {
                __cinemaTitle = ""
            }
            val __cinemaDescription : String
            if (bundle.containsKey("cinemaDescription")) {
                __cinemaDescription = bundle.getString("cinemaDescription") ?:
                        throw
                        IllegalArgumentException("Argument \"cinemaDescription\" is marked as non-null but was passed a null value.")
            } else {
                __cinemaDescription = ""
            }
            val __cinemaSource : String
            if (bundle.containsKey("cinemaSource")) {
                __cinemaSource = bundle.getString("cinemaSource") ?:
                        throw
                        IllegalArgumentException("Argument \"cinemaSource\" is marked as non-null but was passed a null value.")
            } else {
                __cinemaSource = ""
            }
            val __thumbImage : ImageUrl?
            if (bundle.containsKey("thumbImage")) {
                // The test is on the ImageUrl class itself, not on the stored value, so it gives
                // the same result for every Bundle.
                if (Parcelable::class.java.isAssignableFrom(ImageUrl::class.java) ||
                    Serializable::class.java.isAssignableFrom(ImageUrl::class.java))
                    {
                    // A stored null is accepted, while a value of another type throws
                    // ClassCastException at this cast.
                    __thumbImage = bundle.get("thumbImage") as ImageUrl?
                } else {
                    throw UnsupportedOperationException(ImageUrl::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __thumbImage = null
            }
            val __isFromBig9 : Boolean = if (bundle.containsKey("isFromBig9")) {
                bundle.getBoolean("isFromBig9")
            } else {
                false
            }
            val __episodes : Array<CinemaListItem>?
            if (bundle.containsKey("episodes")) {
                // The elements are cast one by one into a new typed array, because a Parcelable
                // array cannot itself be cast to an array of CinemaListItem.
                val p = bundle.getParcelableArray("episodes")
                if (p != null) {
                    __episodes = Array<CinemaListItem>(p.size)
                    {
                        p[it] as CinemaListItem
                    }
                } else {
                    __episodes = null
                }
            } else {
                __episodes = null
            }
            // When no episode id was passed, -1 is used.
            val __episodeId : Int = if (bundle.containsKey("episodeId")) {
                bundle.getInt("episodeId")
            } else {
                -1
            }
            return CinemaDetailsFragmentArgs(__cinemaId, __cinemaTitle, __cinemaDescription,
                    __cinemaSource, __thumbImage, __isFromBig9, __episodes, __episodeId)
        }
    }
}
