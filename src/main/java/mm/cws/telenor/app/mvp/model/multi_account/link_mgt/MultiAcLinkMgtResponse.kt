package mm.cws.telenor.app.mvp.model.multi_account.link_mgt

import com.google.gson.annotations.SerializedName

/**
 * Body of GET link-account/manage: the linked accounts, the parent accounts and the add limit.
 */
data class MultiAcLinkMgtResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("status")
    val status: String? = null
)
