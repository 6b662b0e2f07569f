package mm.cws.telenor.app.utils

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields by their JSON names. A field stays null when its key is absent.
 */
data class ErrorResponse(
    @SerializedName("errors") private val errors: UtilsPlaceholder? = null,
    @SerializedName("status") private val status: String? = null) {
    fun getErrors(): UtilsPlaceholder? {
        return errors
    }
}
