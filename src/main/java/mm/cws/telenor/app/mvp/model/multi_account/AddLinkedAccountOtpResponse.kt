/*
 * Top-level Gson envelope pairing a status string with the OTP data payload; missing keys stay
 * null.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class AddLinkedAccountOtpResponse(

	@field:SerializedName("data")
	var data: AddLinkedAccountOtpData? = null,

	@field:SerializedName("status")
	var status: String? = null
)
