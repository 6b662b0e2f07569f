/*
 * Holds the response object nested in TurboSpeedAttribute: a BannerImage plus four nullable string
 * fields.
 */
package mm.cws.telenor.app.mvp.model.turbo_speed

import com.google.gson.annotations.SerializedName

/**
 * Only bannerImage has a Kotlin name differing from its JSON key, banner_image.
 */
data class Response(@SerializedName("banner_image")
                    var bannerImage: BannerImage? = null,
                    @SerializedName("buttonState")
                    var buttonState: String? = null,
                    @SerializedName("description")
                    var description: String? = null,
                    @SerializedName("subscribeLater")
                    var subscribeLater: String? = null,
                    @SerializedName("popUp")
                    var popUp: String? = null)
