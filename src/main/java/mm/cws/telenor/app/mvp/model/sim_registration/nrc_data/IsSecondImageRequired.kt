/*
 * Gson fills these nullable fields from JSON; isRequired arrives as an Int, not a Boolean.
 */
package mm.cws.telenor.app.mvp.model.sim_registration.nrc_data

import com.google.gson.annotations.SerializedName

data class IsSecondImageRequired(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("isRequired")
    var isRequired: Int? = null,
    @SerializedName("name")
    var name: String? = null
)
