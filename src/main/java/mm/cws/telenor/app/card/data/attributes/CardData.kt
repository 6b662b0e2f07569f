/*
 * Describes one dashboard card parsed by Gson and parcels it by hand. Nullable ints and each list
 * element carry a 0/1 presence flag, the list carries a flag plus its size, and the strings are
 * written directly. The Parcel constructor reads everything back in the same order that
 * writeToParcel writes it.
 */
package mm.cws.telenor.app.card.data.attributes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardData(
    @SerializedName("featured") val featured: Int? = null,
    @SerializedName("data") val items: List<DataItem?>? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.takeIf { it.readInt() != 0 }?.readInt(),
        parcel.takeIf { it.readInt() != 0 }?.let {
            MutableList(it.readInt()) {
                // Each element has its own flag, so null items survive the round trip; the list
                // [A, null] is written as 1, 2, 1, A, 0.
                parcel.takeIf { it.readInt() != 0 }?.run(DataItem.CREATOR::createFromParcel)
            }
        },
        parcel.takeIf { it.readInt() != 0 }?.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (featured == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(featured)
        }
        if (items == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach { item ->
                if (item == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardData> {
        override fun createFromParcel(parcel: Parcel) = CardData(parcel)

        override fun newArray(size: Int): Array<CardData?> = arrayOfNulls(size)
    }
}
