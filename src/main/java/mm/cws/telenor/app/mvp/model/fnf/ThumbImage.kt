/*
 * Gson fills these two nullable image strings from the image2x and image3x keys.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class ThumbImage(
    @SerializedName("image2x")
    var image2x: String? = null,
    @SerializedName("image3x")
    var image3x: String? = null
)
