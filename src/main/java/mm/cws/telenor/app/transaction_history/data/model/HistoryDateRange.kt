/*
 * Holds a list of SummaryItem values with a type string, read from the JSON keys value and type,
 * and moves it through a Parcel. The list goes out as a presence flag, a count, then each item in
 * SummaryItem's own layout, followed by type. The Parcel constructor reads exactly that sequence
 * and hands each item to SummaryItem.CREATOR.
 */
package mm.cws.telenor.app.transaction_history.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HistoryDateRange(
    @SerializedName("value") val value: List<SummaryItem>? = null,
    @SerializedName("type") val type: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // Example: two items are written as 1, 2, item, item. Here size 2 pre-sizes the list
            // and the loop reads both items.
            val size = parcel.readInt()
            val list = ArrayList<SummaryItem>(size)
            for (i in 0 until size) {
                list.add(SummaryItem.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value.size)
            for (item in value) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The printed label is Summary, not the class name.
     */
    override fun toString(): String {
        return "Summary(value=$value, type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<HistoryDateRange> {
        override fun createFromParcel(parcel: Parcel): HistoryDateRange {
            return HistoryDateRange(parcel)
        }

        override fun newArray(size: Int): Array<HistoryDateRange?> {
            return arrayOfNulls(size)
        }
    }
}
