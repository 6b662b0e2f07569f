/*
 * Strings parsed from the "title" key of the attribute block, each left null when absent.
 */
package mm.cws.telenor.app.mvp.model.account

import com.google.gson.annotations.SerializedName

data class Title (

	@SerializedName("nric") var nric : String? = null,
	@SerializedName("postfix") var postfix : String? = null,
	@SerializedName("prefix") var prefix : String? = null,
	@SerializedName("simInfo") var simInfo : String? = null
)
