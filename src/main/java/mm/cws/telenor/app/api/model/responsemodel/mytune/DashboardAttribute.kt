/*
 * Bundles the dashboard response, made of cards, recommended songs and categories, each an
 * optional list deserialised by Gson, and parcels it for passing between Android components.
 * writeToParcel encodes the three lists in a fixed order, each as a presence flag, a size and its
 * items, and CREATOR.createFromParcel decodes them in that order. Cards go through Java
 * serialization with writeSerializable, while songs and categories use their own writeToParcel and
 * CREATOR. The cursor position after one list therefore depends on every item of the previous list
 * being read fully.
 */
package mm.cws.telenor.app.api.model.responsemodel.mytune

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign

data class DashboardAttribute(
    @SerializedName("cards") var cards: List<GetCardsReDesignGetCardsReDesign>? = null,
    @SerializedName("recommendedSongs") var recommendedSongs: List<MyTuneSong>? = null,
    @SerializedName("categories") var categories: List<Category>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list: presence flag, then size and items
        val cardList = cards
        if (cardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardList.size)
            for (card in cardList) {
                // writeSerializable requires each card to be Serializable and writes it as one
                // self-contained value, unlike the Parcelable items below.
                parcel.writeSerializable(card)
            }
        }
        val songList = recommendedSongs
        if (songList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(songList.size)
            for (song in songList) {
                song.writeToParcel(parcel, flags)
            }
        }
        val categoryList = categories
        if (categoryList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryList.size)
            for (category in categoryList) {
                category.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardAttribute> = object : Parcelable.Creator<DashboardAttribute> {
            override fun createFromParcel(parcel: Parcel): DashboardAttribute {
                val cardList: ArrayList<GetCardsReDesignGetCardsReDesign>?
                if (parcel.readInt() == 0) {
                    cardList = null
                } else {
                    val size = parcel.readInt()
                    cardList = ArrayList(size)
                    for (i in 0 until size) {
                        // readSerializable yields a Serializable, so the cast restores the card
                        // type and throws ClassCastException if the value read is of another type.
                        cardList.add(parcel.readSerializable() as GetCardsReDesignGetCardsReDesign)
                    }
                }
                val songList: ArrayList<MyTuneSong>?
                if (parcel.readInt() == 0) {
                    songList = null
                } else {
                    val size = parcel.readInt()
                    songList = ArrayList(size)
                    for (i in 0 until size) {
                        songList.add(MyTuneSong.CREATOR.createFromParcel(parcel))
                    }
                }
                // Starts null and is replaced only when the flag is non-zero, which matches the
                // explicit branches above: flag 0 gives null, and flag 1 with size 0 gives an
                // empty list.
                var categoryList: ArrayList<Category>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    categoryList = ArrayList(size)
                    for (i in 0 until size) {
                        categoryList.add(Category.CREATOR.createFromParcel(parcel))
                    }
                }
                return DashboardAttribute(cardList, songList, categoryList)
            }

            override fun newArray(size: Int): Array<DashboardAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}
