/*
 * Holds the msisdn, code and expiry that getHeCode and getHeMsisdn return. It can travel between
 * Android components as a Parcel, and the CREATOR and writeToParcel must use the same field order.
 */
package mm.cws.telenor.app.local_auth.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HeAttribute(
        @SerializedName("msisdn") val msisdn: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("expire_within") private val expireWithin: Double?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeAttribute> = object : Parcelable.Creator<HeAttribute> {
            // Reads the fields in exactly the order writeToParcel writes them; reordering either
            // side shifts every later value.
            override fun createFromParcel(source: Parcel): HeAttribute = HeAttribute(
                    source.readString(),
                    source.readString(),
                    // a leading 0 marks a null value
                    if (source.readInt() == 0) null else source.readDouble()
            )
            override fun newArray(size: Int): Array<HeAttribute?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(msisdn)
        writeString(code)
        // The int flag comes before the value: 30.0 is written as 1 then 30.0, and null as a lone
        // 0, so the reader skips readDouble.
        if (expireWithin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(expireWithin)
        }
    }
}
