/*
 * Describes one partner deal, with its offers and partner image, as Gson reads it from JSON.
 */
package mm.cws.telenor.app.mvp.model.loyalty

import com.google.gson.annotations.SerializedName

data class HotDeal(

    @SerializedName("details")
    var details: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("offers")
    var offers: List<HotDealOffer>? = null,
    @SerializedName("partnerId")
    var partnerId: Int? = null,
    @SerializedName("partnerImage")
    var partnerImage: HotDealPartnerImage? = null,
    @SerializedName("shortCode")
    var shortCode: String? = null,

    var isLiked:Boolean = false
)
