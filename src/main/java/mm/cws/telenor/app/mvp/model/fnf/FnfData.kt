/*
 * Holds the payload of an FnF response as mapped by Gson. It pairs the FnfAttribute content with
 * common app settings, the response language and a type string, and every field is nullable.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class FnfData(

	@field:SerializedName("appSettings")
	var appSettings: CommonApiSettings? = null,

	@field:SerializedName("attribute")
	var attribute: FnfAttribute? = null,

	@field:SerializedName("responseLanguage")
	var responseLanguage: String? = null,

	@field:SerializedName("type")
	var type: String? = null
)
