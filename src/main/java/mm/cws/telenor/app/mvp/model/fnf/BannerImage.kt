/*
 * Holds banner image strings for 2x and 3x density; either may be null.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class BannerImage(
    @SerializedName("image2x")
    var image2x: String? = null,
    @SerializedName("image3x")
    var image3x: String? = null
)
