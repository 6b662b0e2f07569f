/*
 * Gson model of one offer; every property defaults to null, so a missing key stays null.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class FnfOfferItem(
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("type")
    var type: String? = null
)
