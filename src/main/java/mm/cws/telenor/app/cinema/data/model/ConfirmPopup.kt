/*
 * Holds a popup title and message filled by Gson, and writes them inline into a parcel, as
 * CinemaSubscriptionAttribute does when it nests one.
 */
package mm.cws.telenor.app.cinema.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConfirmPopup(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }
    companion object CREATOR : Parcelable.Creator<ConfirmPopup> {
        override fun createFromParcel(parcel: Parcel): ConfirmPopup {
            // Kotlin evaluates arguments left to right, so title is read before message, matching
            // the write order.
            return ConfirmPopup(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ConfirmPopup?> {
            return arrayOfNulls(size)
        }
    }
}
