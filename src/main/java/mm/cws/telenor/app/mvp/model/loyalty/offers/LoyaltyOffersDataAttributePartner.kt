package mm.cws.telenor.app.mvp.model.loyalty.offers

import com.google.gson.annotations.SerializedName

/**
 * A partner within a category and the offers it gives.
 */
data class LoyaltyOffersDataAttributePartner(
    @SerializedName("partnerId")
    var partnerId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("details")
    var details: String? = null,
    @SerializedName("shortCode")
    var shortCode: String? = null,
    @SerializedName("partnerImage")
    var partnerImage: ImageWrapper? = null,
    @SerializedName("offers")
    var offers: ArrayList<LoyaltyOffersDataAttributePartnerOffers>? = null
)
