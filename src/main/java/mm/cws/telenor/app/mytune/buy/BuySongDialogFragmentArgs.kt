/*
 * Reads the buy-song dialog's arguments from a Bundle: a required non-null song and an optional
 * isGift flag. A missing or null song throws IllegalArgumentException. An absent isGift key falls
 * back to false, matching the constructor default.
 */
package mm.cws.telenor.app.mytune.buy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

data class BuySongDialogFragmentArgs(
    val song: MyTuneSong,
    val isGift: Boolean = false
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BuySongDialogFragmentArgs {
            bundle.classLoader = BuySongDialogFragmentArgs::class.java.classLoader
            val song: MyTuneSong?
            if (bundle.containsKey("song")) {
                // Tests the declared MyTuneSong type, not the stored value, so the outcome is the
                // same on every call; only a type that is neither Parcelable nor Serializable
                // throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(MyTuneSong::class.java) || Serializable::class.java.isAssignableFrom(
                        MyTuneSong::class.java
                    )
                ) {
                    song = bundle.get("song") as MyTuneSong?
                } else {
                    throw UnsupportedOperationException(MyTuneSong::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (song == null) {
                    throw IllegalArgumentException("Argument \"song\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"song\" is missing and does not have an android:defaultValue")
            }
            return BuySongDialogFragmentArgs(
                song, if (bundle.containsKey("isGift")) bundle.getBoolean("isGift") else false
            )
        }
    }
}
