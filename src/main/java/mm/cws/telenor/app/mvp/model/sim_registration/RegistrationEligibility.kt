/*
 * Gson wrapper that pairs a status string with a RegistrationEligibilityData payload; either may
 * be null.
 */
package mm.cws.telenor.app.mvp.model.sim_registration

import com.google.gson.annotations.SerializedName

data class RegistrationEligibility(
    @SerializedName("data")
    var data: RegistrationEligibilityData? = null,
    @SerializedName("status")
    var status: String? = null
)
