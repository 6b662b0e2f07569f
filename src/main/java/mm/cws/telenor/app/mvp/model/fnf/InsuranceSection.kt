/*
 * A mutable title and description pair that Gson fills from JSON.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class InsuranceSection (

	@SerializedName("desc")
	var desc: String? = null,
	@SerializedName("title")
	var title: String? = null
)
