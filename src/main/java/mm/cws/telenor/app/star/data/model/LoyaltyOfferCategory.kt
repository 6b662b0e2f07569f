/*
 * Holds one offer category as read from JSON by Gson and writes it to and reads it from a Parcel
 * by hand. writeToParcel and CREATOR.createFromParcel must keep the same field order: id, name,
 * image, then the offer list. The name needs no marker because writeString and readString carry
 * null themselves. Each offer is written by its own writeToParcel, so any change to LoyaltyOffer's
 * parcel layout also changes this one.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.adapter.SimpleListItem
import mm.cws.telenor.app.data.model.ImageUrl
import kotlinx.parcelize.parcelableCreator

data class LoyaltyOfferCategory(
        @Expose
        @SerializedName("categoryId")
        val categoryId: Int? = null,
        @Expose
        @SerializedName("catName")
        val catName: String? = null,
        @Expose
        @SerializedName("catImage")
        val catImage: ImageUrl? = null,
        @Expose
        @SerializedName("offers")
        val offers: List<LoyaltyOffer>? = null) : Parcelable, SimpleListItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence marker
        if (categoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        parcel.writeString(catName)
        if (catImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            catImage.writeToParcel(parcel, flags)
        }
        if (offers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many offers to pull back. An
            // empty list writes marker 1 and size 0 and reads back as an empty list, not null.
            parcel.writeInt(offers.size)
            for (offer in offers) {
                offer.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null categoryId turns into the text "null" here.
     */
    override val simpleListItemId: String get() {
        return categoryId.toString()
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyOfferCategory> {
        override fun createFromParcel(parcel: Parcel): LoyaltyOfferCategory {
            // Each read must use up exactly what the matching write produced. The int after the
            // marker is read only when the marker is 1; otherwise every later field would be
            // misread.
            val categoryId = if (parcel.readInt() == 0) null else parcel.readInt()
            val catName = parcel.readString()
            val catImage = if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel)
            var offers: ArrayList<LoyaltyOffer>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is created with the written size as its starting capacity, then filled
                // one offer at a time.
                offers = ArrayList(size)
                for (index in 0 until size) {
                    offers.add(parcelableCreator<LoyaltyOffer>().createFromParcel(parcel))
                }
            }
            return LoyaltyOfferCategory(categoryId, catName, catImage, offers)
        }

        override fun newArray(size: Int): Array<LoyaltyOfferCategory?> {
            return arrayOfNulls(size)
        }
    }
}
