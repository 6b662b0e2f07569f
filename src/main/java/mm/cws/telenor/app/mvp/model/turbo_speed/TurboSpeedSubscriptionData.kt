/*
 * Gson-mapped payload found under the data key of TurboSpeedSubscriptionResponse.
 */
package mm.cws.telenor.app.mvp.model.turbo_speed

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Every property is nullable with a null default, so any JSON key missing from the reply leaves
 * its property null.
 */
data class TurboSpeedSubscriptionData(
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,

    @SerializedName("attribute")
    var attribute: TurboSpeedSubscriptionAttribute? = null,

    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,

    @SerializedName("type")
    var type: String? = null
)
