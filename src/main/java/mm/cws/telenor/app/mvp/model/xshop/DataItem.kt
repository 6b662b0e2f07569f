package mm.cws.telenor.app.mvp.model.xshop

import d.d.c.y.c_2

/**
 * isAccess and linkInApp are plain Ints, not Booleans; both may be null.
 */
data class DataItem(

	@field:c_2("image")
	val image: Image? = null,

	@field:c_2("link")
	val link: String? = null,

	@field:c_2("isAccess")
	val isAccess: Int? = null,

	@field:c_2("link_in_app")
	val linkInApp: Int? = null
)
