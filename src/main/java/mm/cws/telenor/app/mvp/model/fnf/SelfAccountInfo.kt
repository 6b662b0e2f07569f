/*
 * Gson fills this own-account record from the annotated JSON keys; a missing key leaves its field
 * null, and data sharing arrives as a string flag.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class SelfAccountInfo(
    @SerializedName("balance")
    var balance: FnfBalance? = null,
    @SerializedName("dataShareSettings")
    var dataShareSettings: DataShareSettings? = null,
    @SerializedName("isDataShareEnable")
    var isDataShareEnable: String? = null,
    @SerializedName("msisdn")
    var msisdn: String? = null
)
