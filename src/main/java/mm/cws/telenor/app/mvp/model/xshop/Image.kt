package mm.cws.telenor.app.mvp.model.xshop

import d.d.c.y.c_2

/**
 * Kotlin names cannot begin with a digit, hence the jsonMember prefix.
 */
data class Image(

	@field:c_2("3x")
	val jsonMember3x: String? = null,

	@field:c_2("2x")
	val jsonMember2x: String? = null
)
