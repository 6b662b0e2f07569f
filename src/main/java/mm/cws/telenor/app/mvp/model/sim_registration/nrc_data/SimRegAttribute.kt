/*
 * Gson builds this from one JSON object holding lists of IdType, TownShip, Attribute, OcrEnable
 * and IsSecondImageRequired; the last is read from key isSecondImageRequired into
 * isSecondImageRequiredList, and absent keys stay null.
 */
package mm.cws.telenor.app.mvp.model.sim_registration.nrc_data

import com.google.gson.annotations.SerializedName

data class SimRegAttribute(
    @SerializedName("idType")
    var idType: List<IdType>? = null,
    @SerializedName("townShip")
    var townShip: List<TownShip>? = null,
    @SerializedName("nrcData")
    var nrcData: List<Attribute>? = null,
    @SerializedName("ocrEnable")
    var ocrEnable: List<OcrEnable>? = null,
    @SerializedName("isVisaImageRequired")
    var isVisaImageRequired: Int? = null,
    @SerializedName("isSecondImageRequired")
    var isSecondImageRequiredList: List<IsSecondImageRequired>? = null
)
