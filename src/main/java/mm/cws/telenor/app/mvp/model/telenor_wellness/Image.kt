/*
 * Unlike CatImage, Gson reads these two strings from JSON keys named 2x and 3x.
 */
package mm.cws.telenor.app.mvp.model.telenor_wellness

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("2x")
    var image2x: String? = null,
    @SerializedName("3x")
    var image3x: String? = null
)
