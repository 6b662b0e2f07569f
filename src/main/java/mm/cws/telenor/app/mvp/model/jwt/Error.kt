/*
 * Wraps a single message string that Gson maps from the "message" key, and parcels it as one
 * nullable string.
 */
package mm.cws.telenor.app.mvp.model.jwt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Error(
        @SerializedName("message")
        val message: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so no presence flag is needed.
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Error> {
            // Reads the one string written by writeToParcel; a null message comes back as null.
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }
}
