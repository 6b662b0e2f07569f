/*
 * Gson model for login slides; every field is nullable, and the flags are Ints rather than
 * Booleans, as read from JSON.
 */
package mm.cws.telenor.app.mvp.model

import com.google.gson.annotations.SerializedName

data class OnLoginSlides(
    @SerializedName("autoScrollInterval")
    var autoScrollInterval: Int? = null,
    @SerializedName("featureStatus")
    var featureStatus: Int? = null,
    @SerializedName("isAutoScroll")
    var isAutoScroll: Int? = null,
    @SerializedName("sliders")
    var sliders: List<Slider>? = null
)
