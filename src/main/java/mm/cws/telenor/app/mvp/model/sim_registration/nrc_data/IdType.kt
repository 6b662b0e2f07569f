/*
 * Gson maps an id and a name here; keys missing from JSON stay null.
 */
package mm.cws.telenor.app.mvp.model.sim_registration.nrc_data

import com.google.gson.annotations.SerializedName

data class IdType(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null
)
