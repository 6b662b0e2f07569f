/*
 * Models the data object of an OTP request reply, holding the shared app settings and a
 * GiftAttribute.
 */
package mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Gson fills each field from its annotated key; missing keys stay null.
 */
data class GiftData(
	@SerializedName("appSettings")
	var appSettings: CommonApiSettings? = null,
	@SerializedName("attribute")
	var attribute: GiftAttribute? = null,
	@SerializedName("responseLanguage")
	var responseLanguage: String? = null,
	@SerializedName("type")
	var type: String? = null
)
