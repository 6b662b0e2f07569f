/*
 * Holds one shop offer as read from JSON through Gson annotations, is Serializable, and serves as
 * a SimpleListItem whose id is built from four of its fields.
 */
package mm.cws.telenor.app.mvp.model.shop

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.adapter.SimpleListItem
import java.io.Serializable

/**
 * Every parameter has a default, so type starts at 0 and the rest at null; the JSON key isCmp
 * fills isSpecial.
 */
data class Pack(
    var type: Int? = 0,
    var id: Int? = null,
    var offerValiditySortKey: Int? = null,
    var offerId: String? = null,
    var offerName: String? = null,
    var offerDesc: String? = null,
    var offerType: String? = null,
    var offerValidity: Int? = null,
    var offerValidityUnit: String? = null,
    var offerValidityText: String? = null,
    var offerVolume: Double? = null,
    var offerVolumeUnit: String? = null,
    var offerPrice: Double? = null,
    var offerSubTitle: String? = null,
    var subTitleColor: String? = null,
    var offerPackVolume: String? = null,
    var offerLabel: String? = null,
    var offerCurrency: String? = null,
    var offerTaxLabel: String? = null,
    var offerTermsCondition: String? = null,
    @SerializedName(value = "isCmp") var isSpecial: Int? = null,
    var isGift: Int? = null,
    var isBuy: Int? = null,
    var isShakeNwin: Int? = null,
    var isHidden: Int? = null,
    var cardInfo: CardInfo? = null,
    var offerPackDetail: List<PackOffers>? = null,
    val addOnPacks: List<AddOnPack>?=null
) : Serializable, SimpleListItem{
    override val simpleListItemId: String
        get() {
           // Joins the four values with hyphens, and null prints as "null": type "data", id 5, no
           // offerId, name "Max" gives "data-5-null-Max", so packs sharing all four values share
           // an id.
           return "$offerType-$id-$offerId-$offerName"
        }
}
