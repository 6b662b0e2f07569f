/*
 * Gson model of msisdn, token and user id; userId is a nullable Int, so a missing user_id key
 * leaves null, not zero.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class SwitchAccountDataAttribute(

	@field:SerializedName("msisdn")
	var msisdn: String? = null,

	@field:SerializedName("token")
	var token: String? = null,

	@field:SerializedName("user_id")
	var userId: Int? = null
)
