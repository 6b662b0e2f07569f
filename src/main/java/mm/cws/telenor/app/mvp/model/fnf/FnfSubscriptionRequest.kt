/*
 * Carries the fields of an fnf subscription request, which Gson serializes under the listed keys.
 * It is Parcelable so it can travel between Android components. writeToParcel and createFromParcel
 * must keep the same field order.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FnfSubscriptionRequest(
    @SerializedName("nameForInsurance")
    val nameForInsurance: String? = null,
    @SerializedName("subscriptionType")
    val subscriptionType: String? = null,
    @SerializedName("secondaryMsisdns")
    val secondaryMsisdns: List<String>? = null,
    @SerializedName("fnfType")
    val fnfType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameForInsurance)
        parcel.writeString(subscriptionType)
        // Written as a string list so that createStringArrayList reads it back as an ArrayList. A
        // null list is written as a null marker and comes back as null.
        parcel.writeStringList(secondaryMsisdns)
        parcel.writeString(fnfType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FnfSubscriptionRequest> {
        override fun createFromParcel(parcel: Parcel): FnfSubscriptionRequest {
            return FnfSubscriptionRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FnfSubscriptionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
