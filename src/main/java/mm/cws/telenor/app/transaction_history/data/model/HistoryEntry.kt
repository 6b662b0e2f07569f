/*
 * Bundles a list of HistoryItem records with a type string, mapped from the JSON keys value and
 * type, and serializes it to a Parcel. writeToParcel and the Parcel constructor share one layout,
 * nested items included. A change to either one must be matched in the other, and in HistoryItem's
 * own parcel methods for the items.
 */
package mm.cws.telenor.app.transaction_history.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HistoryEntry(
    @SerializedName("value") val value: List<HistoryItem>? = null,
    @SerializedName("type") val type: String? = null,
) : Parcelable {
    /**
     * Mirrors writeToParcel. Flag 0 means a null list; otherwise a count follows, then each item
     * in HistoryItem's own layout, then type. An empty list (flag 1, count 0) reads back as
     * empty, not null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<HistoryItem>(size)
            for (i in 0 until size) {
                list.add(HistoryItem.CREATOR.createFromParcel(parcel))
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
            // Items are written in list order with the same flags, so the constructor rebuilds
            // them in that order.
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
     * The printed label is Details, not the class name.
     */
    override fun toString(): String {
        return "Details(value=$value, type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<HistoryEntry> {
        override fun createFromParcel(parcel: Parcel): HistoryEntry {
            return HistoryEntry(parcel)
        }

        override fun newArray(size: Int): Array<HistoryEntry?> {
            return arrayOfNulls(size)
        }
    }
}
