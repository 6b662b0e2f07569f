/*
 * Failure state holding a raw response body and a numeric code, with helpers that parse the body
 * as an ApiError or reformat it as JSON.
 */
package mm.cws.telenor.app.data.model

import com.google.gson.Gson
import com.google.gson.JsonParser
import mm.cws.telenor.app.utils.formatJson

data class Failed(val reason: String, val code: Int) : Stateful<Nothing>() {

    fun apiError(): ApiError? {
        return try {
            // The code is copied only onto a non-null parsed ApiError.
            Gson().fromJson(reason, ApiError::class.java)?.apply {
                code = this@Failed.code
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun prettyReason(): String {
        return try {
            // Falls back to the raw reason when formatting yields null or parsing throws.
            formatJson(JsonParser.parseString(reason)) ?: reason
        } catch (ignored: Exception) {
            reason
        }
    }
}
