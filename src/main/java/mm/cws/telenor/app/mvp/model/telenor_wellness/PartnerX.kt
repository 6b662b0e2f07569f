/*
 * Gson maps one partner entry from JSON, and every property is nullable and stays null when its
 * key is absent.
 */
package mm.cws.telenor.app.mvp.model.telenor_wellness

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.ConsentPopUpForCharging

data class PartnerX(
    @SerializedName("consentPopUpForCharging")
    var consentPopUpForCharging: ConsentPopUpForCharging? = null,
    @SerializedName("details")
    var details: String? = null,
    @SerializedName("isExternal")
    var isExternal: Int? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("partnerId")
    var partnerId: Int? = null,
    @SerializedName("partnerImage")
    var partnerImage: PartnerImage? = null
)
