/*
 * Groups a star summary's strings with nested activity, progress and tier objects, all optional,
 * and parcels them field by field. Strings go in with writeString, which carries null itself. Each
 * nested Parcelable is preceded by a 0 or 1 flag, so createFromParcel knows whether to call the
 * matching creator. writeToParcel and createFromParcel must visit fields in the same order,
 * because the parcel holds no names.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StarDetails(

    @SerializedName("pointBalanceSummary")
    val pointBalanceSummary: String? = null,

    @SerializedName("starLabel")
    val starLabel: String? = null,

    @SerializedName("starPointActivity")
    val starPointActivity: StarPointActivity? = null,

    @SerializedName("progressBar")
    val progressBar: ProgressBar? = null,

    @SerializedName("pointValidity")
    val pointValidity: String? = null,

    @SerializedName("aboutStarTier")
    val aboutStarTier: StarStatusTier? = null,

    @SerializedName("pointStatus")
    val pointStatus: String? = null,

    @SerializedName("recommended")
    val recommended: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pointBalanceSummary)
        parcel.writeString(starLabel)
        // The flag comes before the nested fields, so reading can stop at 0 without consuming any
        // of StarPointActivity's data.
        if (starPointActivity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            starPointActivity.writeToParcel(parcel, flags)
        }
        if (progressBar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            progressBar.writeToParcel(parcel, flags)
        }
        parcel.writeString(pointValidity)
        // aboutStarTier sits between pointValidity and pointStatus in the stream. Moving it in
        // only one of the two methods would shift every later read.
        if (aboutStarTier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aboutStarTier.writeToParcel(parcel, flags)
        }
        parcel.writeString(pointStatus)
        parcel.writeString(recommended)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StarDetails> {
        override fun createFromParcel(parcel: Parcel): StarDetails {
            return StarDetails(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else StarPointActivity.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else ProgressBar.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else StarStatusTier.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StarDetails?> {
            return arrayOfNulls(size)
        }
    }
}
