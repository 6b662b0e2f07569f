/*
 * Maps the JSON keys "3x" and "2x", which are not valid Kotlin names, onto the jsonMember
 * properties.
 */
package mm.cws.telenor.app.mvp.model.xshop

import com.google.gson.annotations.SerializedName

data class Image(

	@field:SerializedName("3x")
	val jsonMember3x: String? = null,

	@field:SerializedName("2x")
	val jsonMember2x: String? = null
)
