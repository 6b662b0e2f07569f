package mm.cws.telenor.app.mvp.model.loyalty.offers

import com.google.gson.annotations.SerializedName

/**
 * One partner offer. It also travels between screens as JSON, so its keys are its field names.
 */
data class LoyaltyOffersDataAttributePartnerOffers(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("amountUnit")
    var amountUnit: String? = null,
    @SerializedName("details")
    var details: String? = null,
    @SerializedName("details2")
    var details2: String? = null,
    @SerializedName("eligibility")
    var eligibility: Int? = null,
    @SerializedName("gold")
    var gold: Int = 0,
    @SerializedName("tnc")
    var tnc: String? = null,
    @SerializedName("validity")
    var validity: Int = 0,
    @SerializedName("validityUnit")
    var validityUnit: String? = null,
    @SerializedName("offerImage")
    var images: ImageWrapper? = null
)
