/*
 * Holds a title and message that Gson reads from JSON keys of the same names, and writes them to
 * and reads them from an Android Parcel.
 */
package mm.cws.telenor.app.mvp.model.fnf

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShareOtpResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareOtpResponse> {
        override fun createFromParcel(parcel: Parcel): ShareOtpResponse {
            // Reads the two strings in the order writeToParcel wrote them, so swapping either side
            // would swap title and message.
            return ShareOtpResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ShareOtpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
