/*
 * Gson model of one entry in an account list, holding a nullable msisdn.
 */
package mm.cws.telenor.app.mvp.model.multi_account.parent_mgt

import com.google.gson.annotations.SerializedName

data class AccountListItem(
    @SerializedName("msisdn")
    var msisdn: String? = null
)
