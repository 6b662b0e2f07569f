/*
 * Carries two ad image links, a pack id and a type as an Android Parcelable, so the record can be
 * written to a Parcel and rebuilt from one.
 */
package mm.cws.telenor.app.mvp.model.churn_campaign

import android.os.Parcel
import android.os.Parcelable

data class ChurnCampaignData(val adImageLink2x: String?,
                             val packId: String?,
                             val type: String?,
                             val adImageLink3x: String? = null) : Parcelable {

    /**
     * Writes the four strings in constructor order, nulls included, and createFromParcel relies on
     * that order when reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adImageLink2x)
        parcel.writeString(packId)
        parcel.writeString(type)
        parcel.writeString(adImageLink3x)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChurnCampaignData> {
        override fun createFromParcel(parcel: Parcel): ChurnCampaignData {
            // Reads by position, so any change to the write order must be matched here or the
            // fields will swap.
            return ChurnCampaignData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ChurnCampaignData?> {
            return arrayOfNulls(size)
        }
    }
}
