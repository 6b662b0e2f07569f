/*
 * Carries the msisdn, code, otp and expiry: it is the result of sendOtp and the request body of
 * verifyOtp. All fields are private, so other code can only pass it along whole, through Gson or a
 * Parcel.
 */
package mm.cws.telenor.app.local_auth.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtpAttribute(
        @SerializedName("msisdn") private val msisdn: String?,
        @SerializedName("code") private val code: String?,
        @SerializedName("otp") private val otp: String?,
        @SerializedName("expire_within") private val expireWithin: Double?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpAttribute> = object : Parcelable.Creator<OtpAttribute> {
            // The three strings are read in the order msisdn, code, otp, matching the write order
            // below; swapping two of them would still compile but would mix up the values.
            override fun createFromParcel(source: Parcel): OtpAttribute = OtpAttribute(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    // a leading 0 marks a null value
                    if (source.readInt() == 0) null else source.readDouble()
            )
            override fun newArray(size: Int): Array<OtpAttribute?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(msisdn)
        writeString(code)
        writeString(otp)
        // A 0 alone stands for a null expireWithin; a 1 comes first when a double follows.
        if (expireWithin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(expireWithin)
        }
    }
}
