/*
 * Top-level validation body; its status is a String, unlike the attribute's Boolean status.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName

data class AddAccountOtpValidationResponse(
    @SerializedName("data") var data: AddAccountOtpValidationData? = null,
    @SerializedName("status") var status: String? = null,
)
