/*
 * Builds the navigation action from the series details screen to the cinema details screen. The
 * companion factory wraps the eight values in a private NavDirections implementation and returns
 * it only through that interface. getArguments writes each value into a fresh Bundle under its own
 * key, and getActionId supplies R.id.action_to_cinemaDetailsFragment for the navigation
 * controller.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import mm.cws.telenor.app.R
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.data.model.ImageUrl

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class SeriesDetailsFragmentDirections private constructor() {
  private data class ActionToCinemaDetailsFragment(
    val cinemaId: Int,
    val cinemaTitle: String,
    val cinemaDescription: String,
    val cinemaSource: String,
    val thumbImage: ImageUrl?,
    val isFromBig9: Boolean,
    val episodes: Array<CinemaListItem>?,
    val episodeId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_cinemaDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("cinemaId", this.cinemaId)
      result.putString("cinemaTitle", this.cinemaTitle)
      result.putString("cinemaDescription", this.cinemaDescription)
      result.putString("cinemaSource", this.cinemaSource)
      // ImageUrl is written as Parcelable when it implements Parcelable, otherwise as
      // Serializable; if it implements neither, no thumbImage key is written at all.
      if (Parcelable::class.java.isAssignableFrom(ImageUrl::class.java)) {
        result.putParcelable("thumbImage", this.thumbImage as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ImageUrl::class.java)) {
        result.putSerializable("thumbImage", this.thumbImage as Serializable?)
      }
      result.putBoolean("isFromBig9", this.isFromBig9)
      // episodes goes in as a Parcelable array, and a null array is stored as a null value under
      // the key.
      result.putParcelableArray("episodes", this.episodes)
      result.putInt("episodeId", this.episodeId)
      return result
    }

    /**
     * Replaces the data-class equality, which would compare the episodes arrays by reference, with
     * a content comparison through contentEquals.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class.java != other::class.java) return false

      other as ActionToCinemaDetailsFragment

      if (cinemaId != other.cinemaId) return false
      if (cinemaTitle != other.cinemaTitle) return false
      if (cinemaDescription != other.cinemaDescription) return false
      if (cinemaSource != other.cinemaSource) return false
      if (thumbImage != other.thumbImage) return false
      if (isFromBig9 != other.isFromBig9) return false
      if (!episodes.contentEquals(other.episodes)) return false
      if (episodeId != other.episodeId) return false

      return true
    }

    /**
     * Uses contentHashCode for episodes so that instances equal by content also hash alike.
     */
    override fun hashCode(): Int {
      var result = cinemaId
      result = 31 * result + cinemaTitle.hashCode()
      result = 31 * result + cinemaDescription.hashCode()
      result = 31 * result + cinemaSource.hashCode()
      result = 31 * result + (thumbImage?.hashCode() ?: 0)
      result = 31 * result + (if (isFromBig9) 1 else 0)
      result = 31 * result + (episodes?.contentHashCode() ?: 0)
      result = 31 * result + episodeId
      return result
    }

    override fun toString(): String {
      return "ActionToCinemaDetailsFragment(" +
        "cinemaId=$cinemaId, " +
        "cinemaTitle=$cinemaTitle, " +
        "cinemaDescription=$cinemaDescription, " +
        "cinemaSource=$cinemaSource, " +
        "thumbImage=$thumbImage, " +
        "isFromBig9=$isFromBig9, " +
        "episodes=${episodes.contentToString()}, " +
        "episodeId=$episodeId" +
        ")"
    }
  }

  companion object {
    /**
     * JvmStatic lets Java callers invoke the factory as a static method on the class.
     */
    @JvmStatic
    fun actionToCinemaDetailsFragment(
      cinemaId: Int,
      cinemaTitle: String,
      cinemaDescription: String,
      cinemaSource: String,
      thumbImage: ImageUrl?,
      isFromBig9: Boolean,
      episodes: Array<CinemaListItem>?,
      episodeId: Int
    ): NavDirections = ActionToCinemaDetailsFragment(
        cinemaId, cinemaTitle,
        cinemaDescription, cinemaSource, thumbImage, isFromBig9, episodes, episodeId
    )
  }
}
