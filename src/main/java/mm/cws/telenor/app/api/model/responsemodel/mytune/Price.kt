/*
 * Holds an optional price amount and unit, parsed from JSON by Gson and carried in parcels inside
 * MyTuneSong, which also embeds it as Room columns.
 */
package mm.cws.telenor.app.api.model.responsemodel.mytune

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.utils.formatNumber

data class Price(
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("unit") val unit: String? = null
) : Parcelable {

    /**
     * A nullable Double needs a 0/1 marker first: 1 means a double follows, and 0 gives a null
     * amount with no double read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )

    /**
     * Returns null instead of a formatted string when the amount is absent.
     */
    fun getAmountString(): String? {
        return amount?.let { formatNumber(it) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "${getAmountString()} $unit"
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
