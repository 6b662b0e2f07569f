/*
 * Gson model of the xshop payload: app settings, response language and a type string alongside the
 * Attribute that holds the card, game and voucher lists.
 */
package mm.cws.telenor.app.mvp.model.xshop

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class Data(

	@field:SerializedName("appSettings")
	val appSettings: CommonApiSettings? = null,

	@field:SerializedName("responseLanguage")
	val responseLanguage: String? = null,

	@field:SerializedName("attribute")
	val attribute: Attribute? = null,

	@field:SerializedName("type")
	val type: String? = null
)
