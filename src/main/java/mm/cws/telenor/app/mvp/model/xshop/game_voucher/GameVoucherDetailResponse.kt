/*
 * Gson envelope that pairs voucher detail data with a top-level status string.
 */
package mm.cws.telenor.app.mvp.model.xshop.game_voucher

import com.google.gson.annotations.SerializedName

data class GameVoucherDetailResponse (
	@SerializedName("data") var data: GameVoucherData? = null,
	@SerializedName("status") var status: String? = null
)
