/*
 * Gson wrapper that pairs a status string with an OcrData payload, both nullable.
 */
package mm.cws.telenor.app.mvp.model.sim_registration

import com.google.gson.annotations.SerializedName

data class OcrValidation(
    @SerializedName("data")
    var data: OcrData? = null,
    @SerializedName("status")
    var status: String? = null
)
