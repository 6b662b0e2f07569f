/*
 * Wraps a Gson-parsed response as a nullable FanusBaseModelData payload plus a status string, both
 * null by default.
 */
package mm.cws.telenor.app.mvp.model.fanus

import com.google.gson.annotations.SerializedName

data class FanusBaseModel (
                       @SerializedName("data")
                       var data: FanusBaseModelData? = null,
                       @SerializedName("status")
                        var status: String? = null)
