/*
 * Holds subscription details that Gson fills from the annotated JSON keys and passes between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order. Each nullable Int and the nested ConfirmPopup is preceded by a 0/1
 * presence flag, so null survives the round trip.
 */
package mm.cws.telenor.app.cinema.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CinemaSubscriptionAttribute(
    @SerializedName("subscriptionSource")
    val subscriptionSource: String? = null,
    @SerializedName("actionType")
    val actionType: Int? = null,
    @SerializedName("popupType")
    val popupType: Int? = null,
    @SerializedName("confirmPopup")
    val confirmPopup: ConfirmPopup? = null,
    @SerializedName("subscriptionType")
    val subscriptionType: String? = null,
    @SerializedName("expTime")
    val expTime: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null
   ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel format: subscriptionSource, actionType, popupType,
     * confirmPopup, then the four remaining strings. Reordering or adding a field needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscriptionSource)
        // writeInt cannot take null, so 0 marks an absent value. For example, actionType = 3
        // writes 1 then 3, while null writes only 0.
        if (actionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actionType)
        }
        if (popupType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popupType)
        }
        if (confirmPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The popup's strings go inline into this same parcel, so they are read back with
            // ConfirmPopup.createFromParcel rather than readParcelable.
            confirmPopup.writeToParcel(parcel, flags)
        }
        parcel.writeString(subscriptionType)
        parcel.writeString(expTime)
        parcel.writeString(title)
        parcel.writeString(message)
    }
    companion object CREATOR : Parcelable.Creator<CinemaSubscriptionAttribute> {
        override fun createFromParcel(parcel: Parcel): CinemaSubscriptionAttribute {
            val subscriptionSource = parcel.readString()
            // The marker is read first, and the next int is consumed only when the marker is
            // nonzero. This keeps the read position aligned with what writeToParcel produced.
            val actionType = if(parcel.readInt() == 0) null else parcel.readInt()
            val popupType = if(parcel.readInt() == 0) null else parcel.readInt()
            val confirmPopup = if(parcel.readInt() == 0) null else  ConfirmPopup.createFromParcel(parcel)
            val subscriptionType = parcel.readString()
            val expTime = parcel.readString()
            val title = parcel.readString()
            val message = parcel.readString()
            return CinemaSubscriptionAttribute(subscriptionSource, actionType, popupType, confirmPopup, subscriptionType, expTime, title, message)
        }

        override fun newArray(size: Int): Array<CinemaSubscriptionAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
