/*
 * Groups one sub-category's packs with id, priority and card info as Gson parses them, and every
 * field is a mutable var.
 */
package mm.cws.telenor.app.mvp.model.shop

import com.google.gson.annotations.SerializedName

/**
 * isClicked has no annotation and stays false unless a JSON isClicked key or a caller sets it.
 */
data class PackWrapper(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("offers")
    var offers: ArrayList<Pack>? = null,

    @SerializedName("priority")
    var priority: Int? = null,

    @SerializedName("subCategory")
    var subCategory: String? = null,

    @SerializedName("cardInfo")
    var cardInfo: CardInfo? = null,
    var isClicked: Boolean = false
)
