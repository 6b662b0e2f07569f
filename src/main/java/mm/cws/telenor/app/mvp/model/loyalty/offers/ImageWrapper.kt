package mm.cws.telenor.app.mvp.model.loyalty.offers

import com.google.gson.annotations.SerializedName

/**
 * An image at two screen densities; either key may be absent.
 */
data class ImageWrapper(
    @SerializedName("image2x")
    var image2x: String? = null,
    @SerializedName("image3x")
    var image3x: String? = null
)
