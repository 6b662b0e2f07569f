/*
 * Pairs an offer category with an optional offer so that one list can hold both header rows (no
 * offer) and offer rows, and carries that pair through an Android Parcel. Writing hands the
 * category to its own writeToParcel and then writes the offer behind a presence marker. CREATOR
 * reads in that same order, so the two sides must change together.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable
import mm.cws.telenor.app.adapter.HeaderListItem
import mm.cws.telenor.app.data.model.ImageUrl
import kotlinx.parcelize.parcelableCreator

data class LoyaltyCategorizedOffer(val loyaltyOfferCategory: LoyaltyOfferCategory,
                                   val loyaltyOffer: LoyaltyOffer? = null) : Parcelable, HeaderListItem {

    /**
     * A row is a header exactly when it carries no offer, so building one with only a category,
     * using the default null offer, makes a header row.
     */
    override fun getIsHeader(): Boolean {
        return this.loyaltyOffer == null
    }

    fun getCategoryName(): String? {
        return this.loyaltyOfferCategory?.catName
    }

    fun getCatImage(): ImageUrl? {
        return loyaltyOfferCategory?.catImage
    }

    override val simpleListItemId: String get() {
        // The category id is joined with the offer's id by a colon. For example, category 7 with offer id
        // "12" gives "7:12", and the header row gives just "7".
        return "${loyaltyOfferCategory.categoryId}${loyaltyOffer?.let { ":" + it.simpleListItemId } ?: ""}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        loyaltyOfferCategory.writeToParcel(parcel, flags)
        // A leading 0/1 marks whether the offer is present
        if (loyaltyOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loyaltyOffer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyCategorizedOffer> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCategorizedOffer {
            // Kotlin evaluates arguments left to right, so the category is read first and the
            // marker second, matching the write order. The offer is then read through the creator
            // that kotlinx.parcelize supplies for LoyaltyOffer.
            return LoyaltyCategorizedOffer(
                    LoyaltyOfferCategory.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<LoyaltyOffer>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LoyaltyCategorizedOffer?> {
            return arrayOfNulls(size)
        }
    }

}
