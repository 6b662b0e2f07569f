/*
 * Describes one usage-history record with its volume, timing, offer and display text, filled by
 * Gson from the keys shown and passed between components as a Parcelable. It also acts as a
 * SimpleListItem, supplying an id built from several fields. Each of the four nullable numbers is
 * written as a presence flag followed by the value, and eight strings follow. The Parcel
 * constructor reads in exactly this order, so fields cannot be reordered on one side alone.
 */
package mm.cws.telenor.app.transaction_history.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.adapter.SimpleListItem

data class HistoryItem(
    @SerializedName("volume") val volume: Double? = null,
    @SerializedName("color") val color: Int? = null,
    @SerializedName("buyAgain") val buyAgain: Int? = null,
    @SerializedName("requestedTime") val requestedTime: Long? = null,
    @SerializedName("volumeUnit") val volumeUnit: String? = null,
    @SerializedName("requestedDate") val requestedDate: String? = null,
    @SerializedName("validity") val validity: String? = null,
    @SerializedName("offerId") val offerId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("iconType") val iconType: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("desc") val desc: String? = null,
) : Parcelable, SimpleListItem {
    /**
     * Arguments follow primary-constructor order: volume, color, buyAgain, requestedTime, then the
     * strings from volumeUnit through desc. Each if reads its flag first, so the flag is consumed
     * even when the value is null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: volume 1.5 writes 1 then 1.5. A null volume writes only 0, and the reader then
        // skips readDouble.
        if (volume == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(volume)
        }
        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(color)
        }
        if (buyAgain == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buyAgain)
        }
        if (requestedTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(requestedTime)
        }
        // The strings need no flag because writeString records null itself and readString returns
        // it.
        parcel.writeString(volumeUnit)
        parcel.writeString(requestedDate)
        parcel.writeString(validity)
        parcel.writeString(offerId)
        parcel.writeString(title)
        parcel.writeString(iconType)
        parcel.writeString(type)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id joins title, desc, volume, offerId and requestedTime with no separator, and null
     * fields print as "null". For example, title "A", desc "B", volume 2.0, offerId "X" and
     * requestedTime 5 give "AB2.0X5".
     */
    override val simpleListItemId: String get() {
        return "$title$desc$volume$offerId$requestedTime"
    }

    /**
     * The printed label is DetailsItem, not the class name.
     */
    override fun toString(): String {
        return "DetailsItem(volume=$volume, color=$color, buyAgain=$buyAgain, requestedTime=$requestedTime, " +
            "volumeUnit=$volumeUnit, requestedDate=$requestedDate, validity=$validity, offerId=$offerId, " +
            "title=$title, iconType=$iconType, type=$type, desc=$desc)"
    }

    companion object CREATOR : Parcelable.Creator<HistoryItem> {
        override fun createFromParcel(parcel: Parcel): HistoryItem {
            return HistoryItem(parcel)
        }

        override fun newArray(size: Int): Array<HistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
