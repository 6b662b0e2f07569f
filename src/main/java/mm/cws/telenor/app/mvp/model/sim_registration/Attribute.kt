/*
 * Gson model of an ID number and a name, where absent JSON keys leave the fields null.
 */
package mm.cws.telenor.app.mvp.model.sim_registration

import com.google.gson.annotations.SerializedName

data class Attribute(
    @SerializedName("idNumber")
    var idNumber: String? = null,
    @SerializedName("name")
    var name: String? = null
)
