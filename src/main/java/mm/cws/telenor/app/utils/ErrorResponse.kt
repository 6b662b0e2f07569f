/*
 * Gson model of an error body with "errors" and "status" keys. Both stay null when absent, and
 * only errors has a getter.
 */
package mm.cws.telenor.app.utils

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.data.model.Errors

data class ErrorResponse(
    @SerializedName("errors") private val errors: Errors? = null,
    @SerializedName("status") private val status: String? = null) {
    fun getErrors(): Errors? {
        return errors
    }
}
