/*
 * Holds the attribute block of an OTP request reply, with a nested Response carrying title and
 * message.
 */
package mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so absent keys arrive as nulls for callers to
 * check.
 */
data class GiftAttribute(

	@SerializedName("isConsentPopup")
	var isConsentPopup: Int? = null,

	@SerializedName("requestId")
	var requestId: Int? = null,

	@SerializedName("requestType")
	var requestType: String? = null,

	@SerializedName("resendInterval")
	var resendInterval: Int? = null,

	@SerializedName("response")
	var response: Response? = null,

	@SerializedName("status")
	var status: Boolean? = null
)
