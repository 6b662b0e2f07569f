package mm.cws.telenor.app.data.model

import com.google.gson.Gson
import com.google.gson.JsonParser
import mm.cws.telenor.app.utils.AppUtilsKt

data class Failed(val reason: String, val code: Int) : Stateful() {

    /**
     * Gson yields null for an empty reason and throws on malformed JSON; both end as null.
     * Otherwise this code is copied in.
     */
    fun apiError(): ApiError? {
        return try {
            Gson().fromJson(reason, ApiError::class.java)?.apply {
                setCode(this@Failed.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Falls back to the raw reason if it isn't JSON or formatting returns null.
     */
    fun prettyReason(): String {
        return try {
            AppUtilsKt.formatJson(JsonParser.parseString(reason)) ?: reason
        } catch (ignored: Exception) {
            reason
        }
    }
}
