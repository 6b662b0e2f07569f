/*
 * Gson maps a name and a string value from JSON; both default to null.
 */
package mm.cws.telenor.app.mvp.model.sim_registration.nrc_data

import com.google.gson.annotations.SerializedName

data class TownShip(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("value")
    var value: String? = null
)
