/*
 * Request body holding the refresh_token value for Gson, which can also be parceled.
 */
package mm.cws.telenor.app.mvp.model.jwt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JwtRefreshTokenRequest(
        @SerializedName("refresh_token")
        val refreshToken: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The single nullable string is the whole parcel, and writeString handles null directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refreshToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JwtRefreshTokenRequest> {
            // Reads back the one string written by writeToParcel, so a null token stays null.
            override fun createFromParcel(parcel: Parcel): JwtRefreshTokenRequest {
                return JwtRefreshTokenRequest(
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<JwtRefreshTokenRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
