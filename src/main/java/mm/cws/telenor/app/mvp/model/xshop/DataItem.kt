/*
 * Gson model for one card entry: an Image, a link, and two flags (isAccess, link_in_app) that
 * arrive as integers rather than booleans.
 */
package mm.cws.telenor.app.mvp.model.xshop

import com.google.gson.annotations.SerializedName

data class DataItem(

	@field:SerializedName("image")
	val image: Image? = null,

	@field:SerializedName("link")
	val link: String? = null,

	@field:SerializedName("isAccess")
	val isAccess: Int? = null,

	@field:SerializedName("link_in_app")
	val linkInApp: Int? = null
)
