/*
 * Gson model for a titled card holding a list of DataItem entries, with featured read as an
 * integer rather than a boolean.
 */
package mm.cws.telenor.app.mvp.model.xshop

import com.google.gson.annotations.SerializedName

data class CardsItem(

	@field:SerializedName("featured")
	val featured: Int? = null,

	@field:SerializedName("data")
	val data: List<DataItem>? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("type")
	val type: String? = null
)
