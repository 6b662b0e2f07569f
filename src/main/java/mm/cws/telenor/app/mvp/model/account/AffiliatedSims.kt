/*
 * Top-level Gson response pairing a nested payload with a status string, both null when absent.
 */
package mm.cws.telenor.app.mvp.model.account

import com.google.gson.annotations.SerializedName

data class AffiliatedSims (

	@SerializedName("data") var data : AffiliatedSimsData? = null,
	@SerializedName("status") var status : String? = null
)
