/*
 * Top-level Gson response holding a status string and a nullable Data payload, which nests the
 * Attribute and its account list.
 */
package mm.cws.telenor.app.mvp.model.multi_account.parent_mgt

import com.google.gson.annotations.SerializedName

data class MultiAcParentMgtResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("status")
    val status: String? = null
)
