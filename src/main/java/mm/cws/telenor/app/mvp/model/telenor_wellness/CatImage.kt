/*
 * Gson fills these two nullable image strings from the JSON keys image2x and image3x.
 */
package mm.cws.telenor.app.mvp.model.telenor_wellness

import com.google.gson.annotations.SerializedName

data class CatImage(
    @SerializedName("image2x")
    var image2x: String? = null,
    @SerializedName("image3x")
    var image3x: String? = null
)
