/*
 * Gson request body holding one nullable integer, sent under the JSON key allow.
 */
package mm.cws.telenor.app.mvp.model.multi_account.allow_linking

import com.google.gson.annotations.SerializedName

data class AllowLinkingRequestBody(
    @SerializedName("allow")
    val allow: Int? = null
)
