/*
 * Holds the arguments for the series details screen and rebuilds them from a navigation Bundle.
 * fromBundle reads each key in turn: cinemaId is required, the three strings fall back to empty
 * text, thumbImage and seasons fall back to null, and isFromBig9 falls back to false. equals,
 * hashCode and toString treat the seasons array by its contents, so two instances holding separate
 * but equal arrays compare equal and hash alike.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import mm.cws.telenor.app.cinema.data.model.SeasonItem
import mm.cws.telenor.app.data.model.ImageUrl

class SeriesDetailsFragmentArgs(
  val cinemaId: Int,
  val cinemaTitle: String,
  val cinemaDescription: String,
  val cinemaSource: String,
  val thumbImage: ImageUrl?,
  val isFromBig9: Boolean,
  val seasons: Array<SeasonItem>?
) : NavArgs {

  /**
   * Fields are compared one by one; seasons uses contentEquals, so equal elements in different
   * arrays match and two null arrays also match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class.java != other::class.java) return false

    other as SeriesDetailsFragmentArgs

    if (cinemaId != other.cinemaId) return false
    if (cinemaTitle != other.cinemaTitle) return false
    if (cinemaDescription != other.cinemaDescription) return false
    if (cinemaSource != other.cinemaSource) return false
    if (thumbImage != other.thumbImage) return false
    if (isFromBig9 != other.isFromBig9) return false
    if (!seasons.contentEquals(other.seasons)) return false

    return true
  }

  /**
   * Mixes the fields with multiplier 31 in the same order equals checks them; null thumbImage or
   * seasons adds 0, and contentHashCode keeps the hash consistent with the content-based equals.
   */
  override fun hashCode(): Int {
    var result = cinemaId
    result = 31 * result + cinemaTitle.hashCode()
    result = 31 * result + cinemaDescription.hashCode()
    result = 31 * result + cinemaSource.hashCode()
    result = 31 * result + (thumbImage?.hashCode() ?: 0)
    result = 31 * result + (if (isFromBig9) 1 else 0)
    result = 31 * result + (seasons?.contentHashCode() ?: 0)
    return result
  }

  /**
   * contentToString prints the season elements rather than the array reference, and prints null
   * when there are no seasons.
   */
  override fun toString(): String {
    return "SeriesDetailsFragmentArgs(" +
      "cinemaId=$cinemaId, " +
      "cinemaTitle=$cinemaTitle, " +
      "cinemaDescription=$cinemaDescription, " +
      "cinemaSource=$cinemaSource, " +
      "thumbImage=$thumbImage, " +
      "isFromBig9=$isFromBig9, " +
      "seasons=${seasons.contentToString()}" +
      ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SeriesDetailsFragmentArgs {
      // The class loader is set before any read so the Bundle can unmarshal the app's own
      // Parcelable types such as ImageUrl and SeasonItem.
      bundle.classLoader = SeriesDetailsFragmentArgs::class.java.classLoader
      val cinemaId: Int
      // cinemaId is the only argument with no fallback; an absent key throws
      // IllegalArgumentException.
      if (bundle.containsKey("cinemaId")) {
        cinemaId = bundle.getInt("cinemaId")
      } else {
        throw IllegalArgumentException("Required argument \"cinemaId\" is missing and does not have an android:defaultValue")
      }
      val cinemaTitle: String?
      if (bundle.containsKey("cinemaTitle")) {
        cinemaTitle = bundle.getString("cinemaTitle")
        // A key that is present but holds null is rejected; only an absent key gets the
        // empty-string fallback, and the same rule applies to the other two strings.
        if (cinemaTitle == null) {
          throw IllegalArgumentException("Argument \"cinemaTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        cinemaTitle = ""
      }
      val cinemaDescription: String?
      if (bundle.containsKey("cinemaDescription")) {
        cinemaDescription = bundle.getString("cinemaDescription")
        if (cinemaDescription == null) {
          throw IllegalArgumentException("Argument \"cinemaDescription\" is marked as non-null but was passed a null value.")
        }
      } else {
        cinemaDescription = ""
      }
      val cinemaSource: String?
      if (bundle.containsKey("cinemaSource")) {
        cinemaSource = bundle.getString("cinemaSource")
        if (cinemaSource == null) {
          throw IllegalArgumentException("Argument \"cinemaSource\" is marked as non-null but was passed a null value.")
        }
      } else {
        cinemaSource = ""
      }
      val thumbImage: ImageUrl?
      if (bundle.containsKey("thumbImage")) {
        // The type check runs only when the key exists and throws UnsupportedOperationException if
        // ImageUrl can be stored neither as Parcelable nor as Serializable.
        if (!Parcelable::class.java.isAssignableFrom(ImageUrl::class.java) &&
          !Serializable::class.java.isAssignableFrom(ImageUrl::class.java)
        ) {
          throw UnsupportedOperationException(
            "${ImageUrl::class.java.name} must implement Parcelable or Serializable " +
              "or must be an Enum."
          )
        }
        // The cast allows null, so a present key holding null still gives a null thumbImage.
        thumbImage = bundle.get("thumbImage") as ImageUrl?
      } else {
        thumbImage = null
      }
      val isFromBig9: Boolean
      if (bundle.containsKey("isFromBig9")) {
        isFromBig9 = bundle.getBoolean("isFromBig9")
      } else {
        isFromBig9 = false
      }
      val seasons: Array<SeasonItem>?
      if (bundle.containsKey("seasons")) {
        // getParcelableArray returns an Array of Parcelable, so each element is cast to SeasonItem
        // one by one and copied into a new typed array; a null array stays null, and an element of
        // another type throws ClassCastException.
        seasons = bundle.getParcelableArray("seasons")?.map {
          @Suppress("UNCHECKED_CAST")
          it as SeasonItem
        }?.toTypedArray()
      } else {
        seasons = null
      }
      return SeriesDetailsFragmentArgs(
        cinemaId, cinemaTitle,
        cinemaDescription, cinemaSource, thumbImage, isFromBig9, seasons
      )
    }
  }
}
