/*
 * Same envelope shape for adding a linked account, wrapping AddLinkedAccountData under the data
 * key.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class AddLinkedAccountResponse(

	@field:SerializedName("data")
	var data: AddLinkedAccountData? = null,

	@field:SerializedName("status")
	var status: String? = null
)
