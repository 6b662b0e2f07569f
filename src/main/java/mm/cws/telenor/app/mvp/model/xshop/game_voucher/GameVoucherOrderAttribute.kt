/*
 * Gson model of a voucher order: item name, nickname, phone, user id, request id and price.
 */
package mm.cws.telenor.app.mvp.model.xshop.game_voucher

import com.google.gson.annotations.SerializedName

/**
 * Price is held as a String here, unlike the Price object in GameItem, and requestId is the only
 * Int field.
 */
data class GameVoucherOrderAttribute(
	@SerializedName("itemName") var itemName: String? = null,
	@SerializedName("nickname") var nickname: String? = null,
	@SerializedName("phone") var phone: String? = null,
	@SerializedName("price") var price: String? = null,
	@SerializedName("requestId") var requestId: Int? = null,
	@SerializedName("userId") var userId: String? = null
)
