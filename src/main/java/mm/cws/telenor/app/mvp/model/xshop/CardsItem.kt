package mm.cws.telenor.app.mvp.model.xshop

import d.d.c.y.c_2

/**
 * All fields default to null; check each before use.
 */
data class CardsItem(

	@field:c_2("featured")
	val featured: Int? = null,

	@field:c_2("data")
	val data: List<DataItem>? = null,

	@field:c_2("title")
	val title: String? = null,

	@field:c_2("type")
	val type: String? = null
)
