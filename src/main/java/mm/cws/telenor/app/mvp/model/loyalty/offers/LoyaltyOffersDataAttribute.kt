package mm.cws.telenor.app.mvp.model.loyalty.offers

import com.google.gson.annotations.SerializedName

/**
 * One offer category with its partners.
 */
data class LoyaltyOffersDataAttribute(
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("catName")
    var catName: String? = null,
    @SerializedName("catImage")
    var catImage: LoyaltyOffersDataAttributeCatImage? = null,
    @SerializedName("partner")
    var partner: ArrayList<LoyaltyOffersDataAttributePartner>? = null
)
