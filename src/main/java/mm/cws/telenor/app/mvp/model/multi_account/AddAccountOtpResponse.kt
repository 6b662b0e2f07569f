/*
 * Gson fills this with the nullable message and title of a validation reply.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class AddAccountOtpResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("title") var title: String? = null,
)
