/*
 * Gson model of voucher attributes: a titled list of game items, plus banner and info images in 2x
 * and 3x variants.
 */
package mm.cws.telenor.app.mvp.model.xshop.game_voucher

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null;
 * isZoneIdAvailable is read as an Int, not a Boolean.
 */
data class GameVoucherAttribute(

    @field:SerializedName("itemsTitle")
    var itemsTitle: String? = null,

    @field:SerializedName("bannerImage2x")
    var bannerImage2x: String? = null,

    @field:SerializedName("bannerImage3x")
    var bannerImage3x: String? = null,

    @field:SerializedName("gameItems")
    var gameItems: List<GameItem>? = null,

    @field:SerializedName("infoImage2x")
    var infoImage2x: String? = null,

    @field:SerializedName("infoImage3x")
    var infoImage3x: String? = null,

    @field:SerializedName("isZoneIdAvailable")
    var isZoneIdAvailable: Int? = null
)
