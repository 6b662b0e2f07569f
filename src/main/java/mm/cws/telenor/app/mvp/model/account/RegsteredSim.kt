/*
 * One entry of the attribute list, whose revenue parses as a nullable Double.
 */
package mm.cws.telenor.app.mvp.model.account

import com.google.gson.annotations.SerializedName

data class RegsteredSim (

		@SerializedName("cafStatus") var cafStatus: String? = null,
		@SerializedName("msisdn") var msisdn: String? = null,
		@SerializedName("revenue") var revenue: Double? = null
)
