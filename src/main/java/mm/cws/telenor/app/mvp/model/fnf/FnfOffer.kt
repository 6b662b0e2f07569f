/*
 * Gson model for one friends-and-family offer: its price, bundled data, SMS and voice volumes,
 * validity, images, confirmation text, terms and a list of FnfOfferItem entries. Every property is
 * nullable and defaults to null, so a key missing from the JSON stays null and readers must
 * null-check each field.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

/**
 * Each amount is paired with a separate unit string (price with priceUnit, validity with
 * validityUnit), and nothing here converts between units. dataTotalVolume is an Int, but the SMS
 * and voice volumes are Strings, so they need parsing before any arithmetic.
 */
data class FnfOffer(

    @SerializedName("bannerImage")
    var bannerImage: BannerImage? = null,

    @SerializedName("confirmText")
    var confirmText: String? = null,

    @SerializedName("dataTotalVolume")
    var dataTotalVolume: Int? = null,

    @SerializedName("dataTotalVolumeUnit")
    var dataTotalVolumeUnit: String? = null,

    @SerializedName("fnfType")
    var fnfType: String? = null,

    @SerializedName("insuranceDetail")
    var insuranceDetail: String? = null,

    @SerializedName("insuranceTitle")
    var insuranceTitle: String? = null,

    @SerializedName("list")
    var list: List<FnfOfferItem>? = null,

    @SerializedName("price")
    var price: Int? = null,

    @SerializedName("priceUnit")
    var priceUnit: String? = null,

    @SerializedName("smsTotalVolume")
    var smsTotalVolume: String? = null,

    @SerializedName("thumbImage")
    var thumbImage: ThumbImage? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("tnc")
    var tnc: String? = null,

    @SerializedName("validity")
    var validity: String? = null,

    @SerializedName("validityUnit")
    var validityUnit: String? = null,

    @SerializedName("voiceTotalVolume")
    var voiceTotalVolume: String? = null
)
