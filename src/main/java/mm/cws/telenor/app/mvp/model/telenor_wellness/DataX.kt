/*
 * Gson maps one JSON object onto these nullable properties, and any key missing from the JSON
 * leaves its property null.
 */
package mm.cws.telenor.app.mvp.model.telenor_wellness

import com.google.gson.annotations.SerializedName

data class DataX(
    @SerializedName("consentPopUpForCharging")
    var consentPopUpForCharging: Any? = null,
    @SerializedName("image")
    var image: Image? = null,
    @SerializedName("isAccess")
    var isAccess: Int? = null,
    @SerializedName("link")
    var link: Any? = null,
    @SerializedName("link_in_app")
    var linkInApp: Int? = null,
    @SerializedName("shakeNwinButton")
    var shakeNwinButton: List<ShakeNwinButton?>? = null
)
