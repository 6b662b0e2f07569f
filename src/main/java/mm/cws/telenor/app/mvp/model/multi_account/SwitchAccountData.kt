/*
 * Gson model of the data payload in a switch-account reply.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.jwt.Attribute

/**
 * Matches AddLinkedAccountOtpData key for key, but attribute maps to the jwt package's Attribute
 * type.
 */
data class SwitchAccountData(

	@field:SerializedName("appSettings")
	var appSettings: Any? = null,

	@field:SerializedName("attribute")
	var attribute: Attribute? = null,

	@field:SerializedName("responseLanguage")
	var responseLanguage: String? = null,

	@field:SerializedName("type")
	var type: String? = null
)
