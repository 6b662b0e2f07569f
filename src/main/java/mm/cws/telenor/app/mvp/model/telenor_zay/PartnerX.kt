/*
 * Holds one partner entry parsed by Gson: its name, id, image set, link, offer details, and
 * optional charging consent pop-up data.
 */
package mm.cws.telenor.app.mvp.model.telenor_zay

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.ConsentPopUpForCharging

/**
 * isExternal is an Int rather than a Boolean, so its meaning rests on the numbers the JSON sends;
 * validity and claimText are plain strings, not parsed values.
 */
data class PartnerX(
    @SerializedName("isExternal")
    var isExternal: Int? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("partnerId")
    var partnerId: Int? = null,
    @SerializedName("partnerImage")
    var partnerImage: ImageModel? = null,
    @SerializedName("consentPopUpForCharging")
    var consentPopUpForCharging: ConsentPopUpForCharging? = null,
    @SerializedName("offerName")
    var offerName: String? = null,
    @SerializedName("validity")
    var validity: String? = null,
    @SerializedName("claimText")
    var claimText: String? = null
)
