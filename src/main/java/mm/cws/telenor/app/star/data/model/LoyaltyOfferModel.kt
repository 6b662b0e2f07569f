/*
 * Groups one response's loyalty offers into hot deals, categories and personal offers, read from
 * JSON by Gson and passed through a Parcel. Each of the three lists uses the same layout of
 * presence marker, size and items, in the order hot deals, categories, forMe. createFromParcel
 * must read them back in that exact order. Categories use LoyaltyOfferCategory's own parcel code,
 * so each category brings its own nested offer list into this layout.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class LoyaltyOfferModel(
    @Expose
    @SerializedName("hotDeals")
    var hotDeals: List<LoyaltyOffer>? = null,
    @Expose
    @SerializedName("all")
    val allOffers: List<LoyaltyOfferCategory>? = null,
    @Expose
    @SerializedName("forMe")
    var forMe: List<LoyaltyOffer>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as a 0/1 presence marker, its size and its items
        val hotDeals = this.hotDeals
        // For example, two hot deals write 1, 2, then the two offers; a null list writes only 0.
        if (hotDeals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hotDeals.size)
            for (offer in hotDeals) {
                offer.writeToParcel(parcel, flags)
            }
        }
        val allOffers = this.allOffers
        if (allOffers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allOffers.size)
            for (category in allOffers) {
                category.writeToParcel(parcel, flags)
            }
        }
        // forMe is mutable like hotDeals, so it is also copied into a local before the null check.
        val forMe = this.forMe
        if (forMe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(forMe.size)
            for (offer in forMe) {
                offer.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyOfferModel> {
        override fun createFromParcel(parcel: Parcel): LoyaltyOfferModel {
            // A marker of 0 leaves the list null, which keeps null and empty lists apart after the
            // round trip.
            var hotDeals: ArrayList<LoyaltyOffer>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                hotDeals = ArrayList(size)
                for (index in 0 until size) {
                    hotDeals.add(parcelableCreator<LoyaltyOffer>().createFromParcel(parcel))
                }
            }

            // This middle block reads whole categories, each of which reads its own offers before
            // the next category starts.
            var offers: ArrayList<LoyaltyOfferCategory>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                offers = ArrayList(size)
                for (index in 0 until size) {
                    offers.add(LoyaltyOfferCategory.CREATOR.createFromParcel(parcel))
                }
            }

            var forMe: ArrayList<LoyaltyOffer>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                forMe = ArrayList(size)
                for (index in 0 until size) {
                    forMe.add(parcelableCreator<LoyaltyOffer>().createFromParcel(parcel))
                }
            }

            // The local named offers fills the allOffers property.
            return LoyaltyOfferModel(hotDeals, offers, forMe)

        }

        override fun newArray(size: Int): Array<LoyaltyOfferModel?> {
            return arrayOfNulls(size)
        }
    }
}
