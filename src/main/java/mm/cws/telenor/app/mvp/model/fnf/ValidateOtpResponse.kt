/*
 * Top layer Gson parses: a status string beside the data object that holds everything else.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class ValidateOtpResponse(
    @SerializedName("data")
    var data: ValidateOtpData? = null,
    @SerializedName("status")
    var status: String? = null
)
