/*
 * Request body pairing a SpecialCallerActions value with an msisdn and a tone ID, plus an optional
 * updatedToneId, serialized by Gson.
 */
package mm.cws.telenor.app.mytune.data.model

import com.google.gson.annotations.SerializedName

data class SpecialCallerAddUpdateRequest(
    @SerializedName("action") private val action: SpecialCallerActions,
    @SerializedName("msisdn") private val msisdn: String,
    @SerializedName("toneId") private val toneId: String,
    @SerializedName("updatedToneId") private val updatedToneId: String? = null
)
