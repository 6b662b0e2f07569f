/*
 * One linked account entry from JSON: its msisdn, an FnfBalance, and the isRemove and
 * removeActionType strings.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class LinkedAccount(
    @SerializedName("balance")
    var balance: FnfBalance? = null,
    @SerializedName("isRemove")
    var isRemove: String? = null,
    @SerializedName("removeActionType")
    var removeActionType: String? = null,
    @SerializedName("msisdn")
    var msisdn: String? = null
)
