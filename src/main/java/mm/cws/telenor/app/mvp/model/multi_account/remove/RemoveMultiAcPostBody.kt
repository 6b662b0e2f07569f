/*
 * Request body naming the msisdn to remove, with isParent sent as a nullable Int.
 */
package mm.cws.telenor.app.mvp.model.multi_account.remove

import com.google.gson.annotations.SerializedName

data class RemoveMultiAcPostBody(
    @SerializedName("isParent")
    val isParent: Int? = null,
    @SerializedName("msisdn")
    val msisdn: String? = null
)
