/*
 * Gson targets for the loyalty offers response: LoyaltyOffers wraps a status and a
 * LoyaltyOffersData, whose attribute list holds the categories; every field defaults to null, so
 * absent keys stay null.
 */
package mm.cws.telenor.app.mvp.model.loyalty.offers

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Loyalty offers grouped by category, then by partner.
 */
data class LoyaltyOffers(
    @SerializedName("data")
    var data: LoyaltyOffersData? = null,
    @SerializedName("status")
    var status: String? = null
)

/**
 * Payload holding app settings, the category list, the response language and a type.
 */
data class LoyaltyOffersData(
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute")
    var attribute: ArrayList<LoyaltyOffersDataAttribute>? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null
)
