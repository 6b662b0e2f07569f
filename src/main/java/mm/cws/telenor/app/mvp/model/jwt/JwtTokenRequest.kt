/*
 * Holds one optional code that Gson maps to the JSON key "code", and passes it between Android
 * components in a Parcel as a single string.
 */
package mm.cws.telenor.app.mvp.model.jwt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JwtTokenRequest(
    @SerializedName("code")
    val code: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JwtTokenRequest> {
        override fun createFromParcel(parcel: Parcel): JwtTokenRequest {
            // The one string written by writeToParcel is read back here, so a null code stays
            // null.
            return JwtTokenRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<JwtTokenRequest?> {
            return arrayOfNulls(size)
        }
    }
}
