/*
 * Gson model for a voucher detail payload: shared app settings, the voucher attributes, the
 * response language and a type string.
 */
package mm.cws.telenor.app.mvp.model.xshop.game_voucher

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class GameVoucherData(
	@SerializedName("appSettings") var appSettings: CommonApiSettings? = null,
	@SerializedName("attribute") var attribute: GameVoucherAttribute? = null,
	@SerializedName("responseLanguage") var responseLanguage: String? = null,
	@SerializedName("type") var type: String? = null
)
