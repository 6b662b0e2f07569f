/*
 * Holds one summary row, made of a volume, its unit, a title and an icon type, filled from JSON by
 * Gson and passed between components as a Parcelable. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package mm.cws.telenor.app.transaction_history.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SummaryItem(
    @field:SerializedName("volume") val volume: Double? = null,
    @field:SerializedName("volumeUnit") val volumeUnit: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("iconType") val iconType: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null volume is written as a lone 0. A value such as 2.5 is written as 1 then 2.5, so
        // the reader knows whether a double follows.
        if (volume == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(volume)
        }
        parcel.writeString(volumeUnit)
        parcel.writeString(title)
        parcel.writeString(iconType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryItem> {
        override fun createFromParcel(parcel: Parcel): SummaryItem {
            return SummaryItem(parcel)
        }

        override fun newArray(size: Int): Array<SummaryItem?> {
            return arrayOfNulls(size)
        }
    }
}
