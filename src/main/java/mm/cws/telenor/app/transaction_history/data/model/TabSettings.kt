/*
 * Carries the tab configuration: a cache key, a default tab and the list of TabsItem entries, read
 * from JSON by Gson and moved between components as a Parcelable. Each TabsItem is written and
 * read inline through TabsItem's own parcel code, so both sides must keep the same field order.
 */
package mm.cws.telenor.app.transaction_history.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TabSettings(
    @field:SerializedName("cacheKey") val cacheKey: String? = null,
    @field:SerializedName("defaultTab") val defaultTab: String? = null,
    @field:SerializedName("tabs") val tabs: List<TabsItem>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A zero flag marks a null list; otherwise the size and the items follow
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Reserves capacity for the written size, then reads that many items through
                // TabsItem.CREATOR. For example, flag 1 and size 3 give a three-item list, while
                // flag 1 and size 0 give an empty, non-null list.
                ArrayList<TabsItem>(size).also { list ->
                    repeat(size) { list.add(TabsItem.CREATOR.createFromParcel(parcel)) }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cacheKey)
        parcel.writeString(defaultTab)
        if (tabs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tabs.size)
            tabs.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TabSettings> {
        override fun createFromParcel(parcel: Parcel): TabSettings {
            return TabSettings(parcel)
        }

        override fun newArray(size: Int): Array<TabSettings?> {
            return arrayOfNulls(size)
        }
    }
}
