/*
 * Same shape as En: nullable strings read from the JSON keys "2x" and "3x".
 */
package mm.cws.telenor.app.mvp.model

import com.google.gson.annotations.SerializedName

data class My(
    @SerializedName("2x")
    var image2x: String? = null,
    @SerializedName("3x")
    var image3x: String? = null
)
