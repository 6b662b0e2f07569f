/*
 * Holds campaign terms-and-conditions text from JSON and parcels it as a single nullable string.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CampaignStatus(
    @SerializedName("termsConditions")
    var termsConditions: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(termsConditions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignStatus> {
        /**
         * Reads the one string written by writeToParcel, so a null termsConditions comes back as
         * null; CouponBalanceAttribute calls this only after reading its own presence flag.
         */
        override fun createFromParcel(parcel: Parcel): CampaignStatus {
            return CampaignStatus(parcel.readString())
        }

        override fun newArray(size: Int): Array<CampaignStatus?> {
            return arrayOfNulls(size)
        }
    }
}
