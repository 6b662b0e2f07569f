/*
 * Models one balance pie-chart entry that Gson fills from the JSON keys named in each
 * @SerializedName; every field is nullable and defaults to null, so a missing key leaves null
 * rather than failing.
 */
package mm.cws.telenor.app.mvp.model.balance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomebalancePacksPieDataPacksPieDataData(
  @SerializedName("total") val total: Int? = null,
  @SerializedName("unit") val unit: String? = null,
  @SerializedName("count") val count: Int? = null,
  @SerializedName("remaining") val remaining: Int? = null,
  @SerializedName("remainingDouble") val remainingDouble: Double? = null,
  @SerializedName("convertRemaining") val convertRemaining: Double? = null,
  @SerializedName("remainingUnit") val remainingUnit: String? = null,
  @SerializedName("packsList") val packsList: ArrayList<PacksPieList>? = null,
  @SerializedName("type") var type: String? = null) : Serializable {
  /**
   * Named string values for type, the only var field, which can thus be changed after parsing.
   */
  companion object {
    const val PIE_TYPE_VOICE: String = "voice"
    const val PIE_TYPE_DATA: String = "data"
    const val PIE_TYPE_SMS: String = "sms"
    const val PIE_TYPE_ETT: String = "ett"
    const val PIE_TYPE_SHARE_VALUE: String = "sharevalue"
    const val PIE_TYPE_RATE_CUTTER: String = "ratecutter"
  }
}
