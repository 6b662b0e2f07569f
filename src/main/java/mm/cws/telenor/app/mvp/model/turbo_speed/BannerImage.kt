/*
 * Holds two banner image strings, read from the JSON keys 2x and 3x into image2x and image3x.
 */
package mm.cws.telenor.app.mvp.model.turbo_speed

import com.google.gson.annotations.SerializedName

data class BannerImage(@SerializedName("2x")
                       var image2x: String? = null,
                       @SerializedName("3x")
                       var image3x: String? = null)
