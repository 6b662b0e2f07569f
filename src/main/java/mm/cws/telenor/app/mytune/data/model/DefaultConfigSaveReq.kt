/*
 * Gson request body that pairs the previous and updated tone id lists with the service type they
 * apply to.
 */
package mm.cws.telenor.app.mytune.data.model

import com.google.gson.annotations.SerializedName

data class DefaultConfigSaveReq(
    @SerializedName("previousToneIds") val previousToneIds: List<String>,
    @SerializedName("serviceType") val serviceType: ServiceTypes,
    @SerializedName("updatedToneIds") val updatedToneIds: List<String>
)
