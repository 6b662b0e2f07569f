/*
 * Link-management attribute block with linked accounts, parent accounts, a maximum limit, a
 * broadband button and an integer flag.
 */
package mm.cws.telenor.app.mvp.model.multi_account.link_mgt

import com.google.gson.annotations.SerializedName

/**
 * accountChildEnable reads the key multiLinkEnable, and list elements are nullable, so JSON nulls
 * inside either list stay as null entries.
 */
data class Attribute(
    @SerializedName("linkAccounts")
    val linkAccounts: List<LinkAccountsItem?>? = null,
    @SerializedName("multiLinkEnable")
    val accountChildEnable: Int? = null,
    @SerializedName("maxLimit")
    val maxLimit: Int? = null,
    @SerializedName("broadband")
    val broadband: Broadband? = null,
    @SerializedName("myParentAccount")
    val myParentAccount: List<MyParentAccountItem?>? = null
)
