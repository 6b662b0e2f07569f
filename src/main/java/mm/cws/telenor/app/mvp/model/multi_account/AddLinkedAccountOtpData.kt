/*
 * Gson model of the data payload in a linked-account OTP reply, filled by the field-level
 * SerializedName keys.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

/**
 * appSettings is typed Any, so Gson fills it with untyped maps, lists or primitives.
 */
data class AddLinkedAccountOtpData(

		@field:SerializedName("appSettings")
	var appSettings: Any? = null,

		@field:SerializedName("attribute")
	var attribute: AddLinkedAccountOtpAttribute? = null,

		@field:SerializedName("responseLanguage")
	var responseLanguage: String? = null,

		@field:SerializedName("type")
	var type: String? = null
)
