/*
 * Holds a usage history result: a summary title, a list of HistoryDateRange summaries and a list
 * of HistoryEntry details. Gson fills it from JSON, with the "summary" key mapped to summaries,
 * and it is passed between components as a Parcelable. Unlike SummaryItem, TabSettings and
 * TabsItem, its creator is a separate UsageHistoryCreator class exposed through a static field,
 * and that creator simply calls the parcel constructor here.
 */
package mm.cws.telenor.app.transaction_history.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UsageHistory(
    @field:SerializedName("summaryTitle") val summaryTitle: String? = null,
    @field:SerializedName("summary") val summaries: List<HistoryDateRange>? = null,
    @field:SerializedName("details") val details: List<HistoryEntry>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A zero flag marks a null list; otherwise the size and the items follow
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<HistoryDateRange>(size).also { list ->
                    repeat(size) { list.add(HistoryDateRange.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<HistoryEntry>(size).also { list ->
                    repeat(size) { list.add(HistoryEntry.CREATOR.createFromParcel(parcel)) }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(summaryTitle)
        if (summaries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(summaries.size)
            summaries.forEach { it.writeToParcel(parcel, flags) }
        }
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            details.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsageHistory> = UsageHistoryCreator()
    }
}
