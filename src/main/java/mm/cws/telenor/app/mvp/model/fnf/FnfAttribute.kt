/*
 * Gson model grouping account management details, a list of FnfOffer entries and a registration
 * status string, all nullable.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class FnfAttribute (
    @SerializedName("accountManage")
    var accountManage: AccountManage? = null,

    @SerializedName("fnfOfferList")
    var fnfOfferList: List<FnfOffer>? = null,

    @SerializedName("regStatus")
    var regStatus: String? = null
)
