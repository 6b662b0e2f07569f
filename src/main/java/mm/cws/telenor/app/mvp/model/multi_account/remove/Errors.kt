/*
 * Gson-mapped error body whose message is nullable and defaults to null.
 */
package mm.cws.telenor.app.mvp.model.multi_account.remove

import com.google.gson.annotations.SerializedName

data class Errors(
    @SerializedName("message")
    val message: String? = null
)
