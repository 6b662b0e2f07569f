/*
 * Gson model for a titled section listing linked accounts, with text, status and action-type
 * strings for its add-member button. Every field is nullable and mutable.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class LinkAccountInfo (

	@SerializedName("addMemberButtonStatus")
	var addMemberButtonStatus: String? = null,
	@SerializedName("addMemberActionType")
	var addMemberActionType: String? = null,
	@SerializedName("addMemberButtonText")
	var addMemberButtonText: String? = null,
	@SerializedName("list")
	var list: List<LinkedAccount>? = null,
	@SerializedName("title")
	var title: String? = null,
	@SerializedName("desc")
	var desc: String? = null
)
