/*
 * Top-level wrapper for the JSON reply: a TelenorZayData payload plus a status string.
 */
package mm.cws.telenor.app.mvp.model.telenor_zay

import com.google.gson.annotations.SerializedName

data class TelenorZayResponse(@SerializedName("data")
                              var data: TelenorZayData? = null,
                              @SerializedName("status")
                              var status: String? = null)
