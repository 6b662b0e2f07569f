/*
 * Gson model of the eligibility payload, where appSettings is typed Any, so Gson leaves it as a
 * generic map, list or primitive.
 */
package mm.cws.telenor.app.mvp.model.sim_registration

import com.google.gson.annotations.SerializedName

data class RegistrationEligibilityData(
    @SerializedName("appSettings")
    var appSettings: Any? = null,
    @SerializedName("attribute")
    var attribute: RegistrationEligibilityAttribute? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null
)
