/*
 * Holds a Gson-mapped FnF data share history response: a status string plus ShareHistoryData.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class FnfDataShareHistory(

	@field:SerializedName("data")
	var data: ShareHistoryData? = null,

	@field:SerializedName("status")
	var status: String? = null

)
