/*
 * Broadband entry of the link-management attribute, holding a button title and an icon string,
 * both nullable.
 */
package mm.cws.telenor.app.mvp.model.multi_account.link_mgt

import com.google.gson.annotations.SerializedName

data class Broadband(
    @SerializedName("buttonTitle")
    val buttonTitle: String? = null,
    @SerializedName("icon")
    val icon: String? = null
)
