/*
 * Holds the title and message text found under GiftAttribute.response.
 */
package mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan

import com.google.gson.annotations.SerializedName

data class Response(

	@SerializedName("message")
	var message: String? = null,

	@SerializedName("title")
	var title: String? = null
)
