/*
 * Gson model pairing an optional list of AccountListItem entries with a defautlName string that
 * defaults to empty.
 */
package mm.cws.telenor.app.mvp.model.multi_account.parent_mgt

import com.google.gson.annotations.SerializedName

data class Attribute(
    @SerializedName("accountList")
    val accountList: List<AccountListItem>? = null,
    @SerializedName("defautlName")
    val defautlName: String = ""
)
