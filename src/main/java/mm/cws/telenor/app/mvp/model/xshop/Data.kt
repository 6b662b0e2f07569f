package mm.cws.telenor.app.mvp.model.xshop

import d.d.c.y.c_2

import mm.cws.telenor.app.mvp.model.CommonApiSettings

/**
 * Every field is nullable with a null default, so an empty instance is valid.
 */
data class Data(

	@field:c_2("appSettings")
	val appSettings: CommonApiSettings? = null,

	@field:c_2("responseLanguage")
	val responseLanguage: String? = null,

	@field:c_2("attribute")
	val attribute: Attribute? = null,

	@field:c_2("type")
	val type: String? = null
)
