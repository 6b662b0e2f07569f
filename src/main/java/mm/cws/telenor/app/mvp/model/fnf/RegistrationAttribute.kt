/*
 * The JSON message key fills response and the title key fills status, so the field names differ
 * from the JSON keys.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class RegistrationAttribute(
    @SerializedName("message")
    var response: String? = null,
    @SerializedName("title")
    var status: String? = null
)
