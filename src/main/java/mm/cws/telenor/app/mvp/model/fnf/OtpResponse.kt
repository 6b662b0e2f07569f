/*
 * Gson-parsed message and title strings, each null when the JSON omits it.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class OtpResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("title")
    var title: String? = null
)
