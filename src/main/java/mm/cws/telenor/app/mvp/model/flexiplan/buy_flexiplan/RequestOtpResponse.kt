/*
 * Top-level Gson model of the OTP request reply: a status string plus a GiftData payload.
 */
package mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan

import com.google.gson.annotations.SerializedName

data class RequestOtpResponse(

	@SerializedName("data")
	var data: GiftData? = null,

	@SerializedName("status")
	var status: String? = null
)
