/*
 * Carries a page title and a list of cards parsed by Gson, and parcels them so the whole list
 * survives being passed between Android components.
 */
package mm.cws.telenor.app.api.model.responsemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

data class MultiGameAttribute(
    @SerializedName("pageTitle") 
    val pageTitle: String?=null,
    @SerializedName("getCards") 
    val data: List<GetCardsReDesignGetCardsReDesign>? = null
) : Parcelable {
    /**
     * The title needs no presence flag because writeString and readString carry a null themselves.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // presence flag, then size, then each card as a serializable
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // An empty list is written as flag 1 and size 0, so it reads back as an empty list
            // rather than as null.
            val list = ArrayList<GetCardsReDesignGetCardsReDesign>(size)
            for (i in 0 until size) {
                list.add(parcel.readSerializable() as GetCardsReDesignGetCardsReDesign)
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageTitle)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                parcel.writeSerializable(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up when it
     * rebuilds this class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<MultiGameAttribute> {
        override fun createFromParcel(parcel: Parcel): MultiGameAttribute {
            return MultiGameAttribute(parcel)
        }

        override fun newArray(size: Int): Array<MultiGameAttribute?> {
            return arrayOfNulls(size)
        }
    }

}
