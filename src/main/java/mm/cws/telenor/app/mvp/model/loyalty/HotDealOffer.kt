/*
 * Gson model of one hot-deal offer. Every property is nullable with a null default, so any key
 * missing from the reply leaves that property null, and each Int must be null-checked before it is
 * used as a number.
 */
package mm.cws.telenor.app.mvp.model.loyalty

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.loyalty.offers.ImageWrapper

/**
 * offerImage is a nested ImageWrapper parsed from its own JSON object; tnc, details and the unit
 * fields are raw strings.
 */
data class HotDealOffer(
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("amountUnit")
    var amountUnit: String? = null,
    @SerializedName("details")
    var details: String? = null,
    @SerializedName("eligibility")
    var eligibility: Int? = null,
    @SerializedName("featured")
    var featured: Int? = null,
    @SerializedName("gold")
    var gold: Int? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("offerImage")
    var offerImage: ImageWrapper? = null,
    @SerializedName("platinum")
    var platinum: Int? = null,
    @SerializedName("silver")
    var silver: Int? = null,
    @SerializedName("telenor")
    var telenor: Int? = null,
    @SerializedName("tnc")
    var tnc: String? = null,
    @SerializedName("validity")
    var validity: Int? = null,
    @SerializedName("validityUnit")
    var validityUnit: String? = null
)
