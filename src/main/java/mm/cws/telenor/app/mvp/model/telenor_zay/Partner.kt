/*
 * Describes one partner category: its image wrapper, name, numeric id and the PartnerX entries it
 * lists.
 */
package mm.cws.telenor.app.mvp.model.telenor_zay

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.loyalty.offers.ImageWrapper

/**
 * The JSON key partner holds a list, not one object.
 */
data class Partner(
    @SerializedName("catImage")
    var catImage: ImageWrapper? = null,
    @SerializedName("catName")
    var catName: String? = null,
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("partner")
    var partner: List<PartnerX>? = null
)
