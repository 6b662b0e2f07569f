package mm.cws.telenor.app.mvp.model.multi_account.link_mgt

import com.google.gson.annotations.SerializedName

/**
 * An account this number is linked under.
 */
data class MyParentAccountItem(
    @SerializedName("msisdn")
    val msisdn: String? = null
)
