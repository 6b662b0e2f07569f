/*
 * Wraps a token response of data, status and errors that Gson maps from JSON and that can be
 * flattened into a Parcel. writeToParcel and createFromParcel must keep the same field order:
 * data, status, errors.
 */
package mm.cws.telenor.app.mvp.model.jwt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JwtTokenResponse(
    @SerializedName("data")
    val `data`: Data? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("errors")
    val errors: Error? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable parcelables are written as a presence flag followed by their contents
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // Status is written directly because writeString stores a null as well.
        parcel.writeString(status)
        val errors = this.errors
        if (errors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            errors.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JwtTokenResponse> {
        override fun createFromParcel(parcel: Parcel): JwtTokenResponse {
            // Arguments are evaluated in order, matching the write sequence; each nested object is
            // read only when its flag is nonzero, so a 0 flag gives null and reads nothing more.
            return JwtTokenResponse(
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) Error.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<JwtTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
