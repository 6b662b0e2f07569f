/*
 * Top-level Gson-mapped removal response that combines a status string, a Data payload and an
 * Errors object, each of them nullable.
 */
package mm.cws.telenor.app.mvp.model.multi_account.remove

import com.google.gson.annotations.SerializedName

data class RemoveMultiAcResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("errors")
    val errors: Errors? = null,
    @SerializedName("status")
    val status: String? = null
)
