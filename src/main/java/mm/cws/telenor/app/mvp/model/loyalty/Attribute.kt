/*
 * Groups three loyalty offer lists that Gson reads from the keys all, forMe and hotDeals; forMe
 * and hotDeals share the HotDeal shape.
 */
package mm.cws.telenor.app.mvp.model.loyalty

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttribute

data class Attribute(

    @SerializedName("all")
    var all: List<LoyaltyOffersDataAttribute>? = null,
    @SerializedName("forMe")
    var forMe: List<HotDeal>? = null,
    @SerializedName("hotDeals")
    var hotDeals: List<HotDeal>? = null

)
