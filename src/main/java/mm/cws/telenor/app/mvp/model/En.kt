/*
 * Gson maps the JSON keys "2x" and "3x" onto two nullable image strings.
 */
package mm.cws.telenor.app.mvp.model

import com.google.gson.annotations.SerializedName

data class En(
    @SerializedName("2x")
    var image2x: String? = null,
    @SerializedName("3x")
    var image3x: String? = null
)
