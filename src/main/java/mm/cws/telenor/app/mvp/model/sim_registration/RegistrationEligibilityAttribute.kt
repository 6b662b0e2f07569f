/*
 * Gson model of an eligibility flag, kept as a nullable Int, plus a message string.
 */
package mm.cws.telenor.app.mvp.model.sim_registration

import com.google.gson.annotations.SerializedName

data class RegistrationEligibilityAttribute(
    @SerializedName("eligible")
    var eligible: Int? = null,
    @SerializedName("message")
    var message: String? = null
)
