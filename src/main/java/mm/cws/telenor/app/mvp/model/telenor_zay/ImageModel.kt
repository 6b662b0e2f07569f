/*
 * Groups six image strings, 2x and 3x variants for a banner, a main image and a logo, filled by
 * Gson from identically named JSON keys.
 */
package mm.cws.telenor.app.mvp.model.telenor_zay

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so callers must handle any single density variant being absent.
 */
data class ImageModel(
    @SerializedName("bannerImage2x")
    var bannerImage2x: String? = null,
    @SerializedName("bannerImage3x")
    var bannerImage3x: String? = null,
    @SerializedName("image2x")
    var image2x: String? = null,
    @SerializedName("image3x")
    var image3x: String? = null,
    @SerializedName("logoImage2x")
    var logoImage2x: String? = null,
    @SerializedName("logoImage3x")
    var logoImage3x: String? = null
)
