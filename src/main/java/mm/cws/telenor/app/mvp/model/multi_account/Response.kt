/*
 * Carries the same title and message keys as LinkedAccountOtpResponse, with identical Gson
 * mapping.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class Response(

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("title")
	var title: String? = null
)
