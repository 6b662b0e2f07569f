/*
 * Top-level invoice response holding the Data payload and a status string, parcelled as a presence
 * flag and the inline Data, then the status.
 */
package mm.cws.telenor.app.tpay.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TPayInvoiceResponse(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("status") val status: String? = null
) : Parcelable {

    /**
     * The flag decides whether Data reads its nested fields from this parcel; for a 0 flag the
     * next read is the status string.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel), parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TPayInvoiceResponse> {

        override fun createFromParcel(parcel: Parcel): TPayInvoiceResponse = TPayInvoiceResponse(parcel)

        override fun newArray(size: Int): Array<TPayInvoiceResponse?> = arrayOfNulls(size)
    }
}
