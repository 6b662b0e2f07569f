/*
 * Wraps the dashboard card list, which Gson reads from "getCardsReDesign", and parcels it as a
 * presence flag, then a count, then each CardData in order.
 */
package mm.cws.telenor.app.card.data.attributes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardAttribute(
    @SerializedName("getCardsReDesign") val cards: List<CardData>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.takeIf { parcel.readInt() != 0 }?.run {
            MutableList(parcel.readInt()) { CardData.createFromParcel(parcel) }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cards == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(cards.size)
            cards.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CardAttribute> {
        override fun createFromParcel(parcel: Parcel) = CardAttribute(parcel)
        override fun newArray(size: Int): Array<CardAttribute?> = arrayOfNulls(size)
    }
}
