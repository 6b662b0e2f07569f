/*
 * Describes one history filter entry: a day count, display name, query parameter, type and a set
 * of enabled service names, read by Gson and carried through a Parcel. The day count and the set
 * each go out behind a presence flag, and the set also carries its size followed by each string.
 * The Parcel constructor reads the fields in the order they are written.
 */
package mm.cws.telenor.app.transaction_history.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HistoryService(
    @SerializedName("dayCount") val dayCount: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("queryParam") val queryParam: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("serviceEnabled") val serviceEnabled: Set<String>? = null,
) : Parcelable {

    val queryParamText: String?
        get() {
            return queryParam
        }

    constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            // Flag 0 gives a null set; otherwise size strings are read into a new set. Example:
            // serviceEnabled {"a","b"} writes 1, 2, "a", "b" and reads back with both entries.
            if (readInt() == 0) null else {
                val size = readInt()
                val set = mutableSetOf<String?>()
                for (i in 0 until size) {
                    set.add(readString())
                }
                // The unchecked cast changes only the static type; no element is checked for null.
                @Suppress("UNCHECKED_CAST")
                set as Set<String>
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dayCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dayCount)
        }
        parcel.writeString(name)
        parcel.writeString(queryParam)
        parcel.writeString(type)
        if (serviceEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceEnabled.size)
            // Strings go out in the set's iteration order. The reader's insertion-ordered set
            // receives them in that same order.
            serviceEnabled.forEach {
                parcel.writeString(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The printed label is FilterItem, not the class name.
     */
    override fun toString(): String {
        return "FilterItem(dayCount=$dayCount, name=$name, queryParam=$queryParam, type=$type, " +
            "serviceEnabled=$serviceEnabled)"
    }

    companion object CREATOR : Parcelable.Creator<HistoryService> {
        override fun createFromParcel(parcel: Parcel): HistoryService {
            return HistoryService(parcel)
        }

        override fun newArray(size: Int): Array<HistoryService?> {
            return arrayOfNulls(size)
        }
    }
}
