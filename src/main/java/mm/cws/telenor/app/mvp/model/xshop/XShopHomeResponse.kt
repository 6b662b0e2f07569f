/*
 * Gson model for a response that holds a data payload and a status string.
 */
package mm.cws.telenor.app.mvp.model.xshop

import com.google.gson.annotations.SerializedName

data class XShopHomeResponse(

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("status")
	val status: String? = null
)
