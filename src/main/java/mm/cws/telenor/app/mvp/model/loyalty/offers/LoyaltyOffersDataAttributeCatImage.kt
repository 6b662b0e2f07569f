package mm.cws.telenor.app.mvp.model.loyalty.offers

import com.google.gson.annotations.SerializedName

/**
 * A category's image at two screen densities.
 */
data class LoyaltyOffersDataAttributeCatImage(
    @SerializedName("image2x")
    var image2x: String? = null,
    @SerializedName("image3x")
    var image3x: String? = null
)
