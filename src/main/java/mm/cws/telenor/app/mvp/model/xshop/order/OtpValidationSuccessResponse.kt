/*
 * Gson envelope for the reply: a "status" string and an OtpValidationSuccessData under "data",
 * each left null when its key is missing.
 */
package mm.cws.telenor.app.mvp.model.xshop.order

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OtpValidationSuccessResponse (
    @SerializedName("data")
    var `data`: OtpValidationSuccessData? = null,

    @SerializedName("status")
    var status: String? = null
): Serializable
