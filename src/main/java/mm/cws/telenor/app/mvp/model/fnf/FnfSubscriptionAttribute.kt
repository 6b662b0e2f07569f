/*
 * Holds a title and message pair that Gson fills from the JSON keys of the same names, and that
 * can pass through an Android Parcel as two strings written and read in a fixed order.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FnfSubscriptionAttribute (
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FnfSubscriptionAttribute> {
        /**
         * Reads the strings back in the order writeToParcel wrote them, title and then message, so
         * swapping either side would mix up the fields.
         */
        override fun createFromParcel(parcel: Parcel): FnfSubscriptionAttribute {
            return FnfSubscriptionAttribute(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FnfSubscriptionAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
