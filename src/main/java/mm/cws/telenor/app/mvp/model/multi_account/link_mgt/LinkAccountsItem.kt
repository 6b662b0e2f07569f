package mm.cws.telenor.app.mvp.model.multi_account.link_mgt

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

/**
 * A linked account with its balances. name and photo come from the phone's contacts, not the JSON.
 */
data class LinkAccountsItem(
    @SerializedName("msisdn")
    val msisdn: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @Transient
    val photo: Bitmap? = null,
    @SerializedName("mainBalance")
    val mainBalance: LinkAccountBalance? = null,
    @SerializedName("data")
    val data: LinkAccountBalance? = null,
    @SerializedName("voice")
    val voice: LinkAccountBalance? = null
)

/**
 * isBalanceLow is 1 when the balance is low.
 */
data class LinkAccountBalance(
    @SerializedName("value")
    val value: Double? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("isBalanceLow")
    val isBalanceLow: Double? = null
)
