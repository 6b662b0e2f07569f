/*
 * Describes one tab: its tab value and name, two HistoryService lists for date ranges and
 * services, and two optional integer indices. Gson fills it from JSON. The parcel constructor and
 * writeToParcel mirror each other field by field, so any added field must be written and read at
 * the same position.
 */
package mm.cws.telenor.app.transaction_history.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.view.shop.packs.PackTab

data class TabsItem(
    @field:SerializedName("tab") val tab: String? = null,
    @field:SerializedName("dateRange") val dateRange: List<HistoryService>? = null,
    @field:SerializedName("service") val service: List<HistoryService>? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("defaultServiceIndex") val defaultServiceIndex: Int? = null,
    @field:SerializedName("defaultDateRangeIndex") val defaultDateRangeIndex: Int? = null
) : Parcelable {
    /**
     * Returns a PackTab built from tab and name only when both are present. If either is null, the
     * result is null rather than a partial value.
     */
    fun toTabIdentifier(): PackTab? {
        if (this.tab == null || this.name == null) return null
        return PackTab(this.tab, this.name)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A zero flag marks a null list; otherwise the size and the items follow
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<HistoryService>(size).also { list ->
                    repeat(size) { list.add(HistoryService.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<HistoryService>(size).also { list ->
                    repeat(size) { list.add(HistoryService.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tab)
        // Nulls are written as a single 0 and values as 1 followed by the data, matching the
        // constructor's reads. Writing both lists before name keeps the order the constructor
        // expects.
        if (dateRange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dateRange.size)
            dateRange.forEach { it.writeToParcel(parcel, flags) }
        }
        if (service == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(service.size)
            service.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(name)
        if (defaultServiceIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(defaultServiceIndex)
        }
        if (defaultDateRangeIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(defaultDateRangeIndex)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TabsItem> {
        override fun createFromParcel(parcel: Parcel): TabsItem {
            return TabsItem(parcel)
        }

        override fun newArray(size: Int): Array<TabsItem?> {
            return arrayOfNulls(size)
        }
    }
}
