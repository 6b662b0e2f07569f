/*
 * Gson response wrapper that pairs a status string with a nested Data payload, and either may be
 * null.
 */
package mm.cws.telenor.app.mvp.model.multi_account.allow_linking

import com.google.gson.annotations.SerializedName

data class AllowLinkingResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("status")
    val status: String? = null
)
