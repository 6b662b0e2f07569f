/*
 * Block parsed from the "more" key, holding three strings and an integer inApp, all defaulting to
 * null.
 */
package mm.cws.telenor.app.mvp.model.account

import com.google.gson.annotations.SerializedName

data class More (

	@SerializedName("description") var description : String? = null,
	@SerializedName("inApp") var inApp : Int? = null,
	@SerializedName("link") var link : String? = null,
	@SerializedName("title") var title : String? = null
)
