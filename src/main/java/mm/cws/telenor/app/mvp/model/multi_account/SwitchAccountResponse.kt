/*
 * Gson envelope pairing a status string with SwitchAccountData under the data key.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class SwitchAccountResponse(

	@field:SerializedName("data")
	var data: SwitchAccountData? = null,

	@field:SerializedName("status")
	var status: String? = null
)
