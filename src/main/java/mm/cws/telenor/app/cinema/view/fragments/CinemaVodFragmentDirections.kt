/*
 * Builds the navigation requests that leave the VOD screen: to a movie details destination, to a
 * series details destination, to a subscription destination with no arguments, and to a VOD
 * destination with a cinemaSource. Each static factory wraps its arguments in a private
 * NavDirections class. That class's getArguments writes them into a Bundle under the keys the
 * receiving destination reads, and its equals and hashCode cover every argument, comparing arrays
 * by content. The subscription route uses the library's ActionOnlyNavDirections, since it carries
 * only an action id.
 */
package mm.cws.telenor.app.cinema.view.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import mm.cws.telenor.app.R
import mm.cws.telenor.app.cinema.data.model.CinemaListItem
import mm.cws.telenor.app.cinema.data.model.SeasonItem
import mm.cws.telenor.app.data.model.ImageUrl

class CinemaVodFragmentDirections {
    companion object {
        /**
         * Only cinemaId is required; the other arguments default to empty strings, null, false, or
         * -1 for episodeId, so callers can name just what they have.
         */
        @JvmStatic
        fun actionToCinemaDetailsFragment(
            cinemaId: Int,
            cinemaTitle: String = "",
            cinemaDescription: String = "",
            cinemaSource: String = "",
            thumbImage: ImageUrl? = null,
            isFromBig9: Boolean = false,
            episodes: Array<CinemaListItem>? = null,
            episodeId: Int = -1
        ): NavDirections = ActionToCinemaDetailsFragment(
            cinemaId,
            cinemaTitle,
            cinemaDescription,
            cinemaSource,
            thumbImage,
            isFromBig9,
            episodes,
            episodeId
        )

        /**
         * Unlike the movie factory, this one needs every argument passed, though thumbImage and
         * seasons may be null.
         */
        @JvmStatic
        fun actionToSeriesDetailsFragment(
            cinemaId: Int,
            cinemaTitle: String,
            cinemaDescription: String,
            cinemaSource: String,
            thumbImage: ImageUrl?,
            isFromBig9: Boolean,
            seasons: Array<SeasonItem>?
        ): NavDirections =
            ActionToSeriesDetailsFragment(
                cinemaId,
                cinemaTitle,
                cinemaDescription,
                cinemaSource,
                thumbImage,
                isFromBig9,
                seasons
            )

        /**
         * ActionOnlyNavDirections carries an empty argument bundle, so the destination receives no
         * values from this route.
         */
        @JvmStatic
        fun actionToCinemaSubscriptionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_cinemaVodFragment_to_cinemaSubscriptionFragment)

        /**
         * An explicit null is kept rather than being replaced by the default.
         */
        @JvmStatic
        fun actionToVodFragment(cinemaSource: String? = "mahar"): NavDirections =
            ActionToVodFragment(cinemaSource)
    }

    /**
     * Holds the movie details arguments exactly as given; the episodes array reference is stored,
     * not copied, so it is shared with the caller.
     */
    private class ActionToCinemaDetailsFragment(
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

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("cinemaId", this.cinemaId)
            result.putString("cinemaTitle", this.cinemaTitle)
            result.putString("cinemaDescription", this.cinemaDescription)
            result.putString("cinemaSource", this.cinemaSource)
            // The branch is chosen by ImageUrl's runtime type. If it implements Parcelable, the
            // image is written as a parcelable; otherwise, if it is Serializable, as a
            // serializable. If it is neither, no thumbImage entry is written at all.
            if (Parcelable::class.java.isAssignableFrom(ImageUrl::class.java)) {
                result.putParcelable("thumbImage", this.thumbImage as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ImageUrl::class.java)) {
                result.putSerializable("thumbImage", this.thumbImage as Serializable?)
            }

            result.putBoolean("isFromBig9", this.isFromBig9)
            // This compiles only because CinemaListItem is a Parcelable; a null array is stored as
            // a null entry under the key rather than omitted.
            result.putParcelableArray("episodes", this.episodes)
            result.putInt("episodeId", this.episodeId)
            return result
        }

        /**
         * Two requests are equal only when all eight arguments match; the action id is fixed per
         * class, so it is not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionToCinemaDetailsFragment

            if (cinemaId != other.cinemaId) return false
            if (cinemaTitle != other.cinemaTitle) return false
            if (cinemaDescription != other.cinemaDescription) return false
            if (cinemaSource != other.cinemaSource) return false
            if (thumbImage != other.thumbImage) return false
            if (isFromBig9 != other.isFromBig9) return false
            // The array is compared and hashed by content.
            if (!episodes.contentEquals(other.episodes)) return false
            if (episodeId != other.episodeId) return false

            return true
        }

        /**
         * Folds the fields in declaration order with factor 31, starting from cinemaId itself. A
         * false flag, a null image or a null array each add 0 at their step, and Int overflow
         * simply wraps.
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
            // Arrays print through contentToString, so their items appear instead of an identity
            // string; a null array prints as null.
            return "ActionToCinemaDetailsFragment(cinemaId=$cinemaId, cinemaTitle=$cinemaTitle, " +
                    "cinemaDescription=$cinemaDescription, cinemaSource=$cinemaSource, " +
                    "thumbImage=$thumbImage, isFromBig9=$isFromBig9, episodes=${episodes?.contentToString()}, episodeId=$episodeId)"
        }
    }

    /**
     * Same shape as the movie action, minus episodeId and with seasons in place of episodes.
     */
    private class ActionToSeriesDetailsFragment(
        val cinemaId: Int,
        val cinemaTitle: String,
        val cinemaDescription: String,
        val cinemaSource: String,
        val thumbImage: ImageUrl?,
        val isFromBig9: Boolean,
        val seasons: Array<SeasonItem>?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_seriesDetailsFragment

        /**
         * Writes the same keys as the movie action, except that seasons replaces episodes and no
         * episodeId is written; thumbImage goes through the same type test.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("cinemaId", this.cinemaId)
            result.putString("cinemaTitle", this.cinemaTitle)
            result.putString("cinemaDescription", this.cinemaDescription)
            result.putString("cinemaSource", this.cinemaSource)
            if (Parcelable::class.java.isAssignableFrom(ImageUrl::class.java)) {
                result.putParcelable("thumbImage", this.thumbImage as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ImageUrl::class.java)) {
                result.putSerializable("thumbImage", this.thumbImage as Serializable?)
            }

            result.putBoolean("isFromBig9", this.isFromBig9)
            // This compiles only because SeasonItem is a Parcelable as well.
            result.putParcelableArray("seasons", this.seasons)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionToSeriesDetailsFragment

            if (cinemaId != other.cinemaId) return false
            if (cinemaTitle != other.cinemaTitle) return false
            if (cinemaDescription != other.cinemaDescription) return false
            if (cinemaSource != other.cinemaSource) return false
            if (thumbImage != other.thumbImage) return false
            if (isFromBig9 != other.isFromBig9) return false
            // Compared by content, as in the movie action.
            if (!seasons.contentEquals(other.seasons)) return false

            return true
        }

        /**
         * Must stay in step with equals: the same seven fields feed the hash, in declaration order
         * with factor 31.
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

        override fun toString(): String {
            return "ActionToSeriesDetailsFragment(cinemaId=$cinemaId, cinemaTitle=$cinemaTitle, " +
                    "cinemaDescription=$cinemaDescription, cinemaSource=$cinemaSource, " +
                    "thumbImage=$thumbImage, isFromBig9=$isFromBig9, seasons=${seasons?.contentToString()})"
        }
    }

    /**
     * Mirrors the VOD action in CinemaFragmentDirections but is bound to a different action id, so
     * the two are not interchangeable even with equal sources.
     */
    private class ActionToVodFragment(val cinemaSource: String? = "mahar") : NavDirections
    {
        override fun getActionId(): Int = R.id.actionToVodFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("cinemaSource", this.cinemaSource)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionToVodFragment

            if (cinemaSource != other.cinemaSource) return false

            return true
        }

        override fun hashCode(): Int {
            return cinemaSource?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionToVodFragment(cinemaSource=$cinemaSource)"
        }
    }
}
