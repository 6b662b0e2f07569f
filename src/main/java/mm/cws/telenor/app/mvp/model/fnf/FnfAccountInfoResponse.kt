/*
 * Gson envelope pairing an FnfData payload with a status string, both nullable.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class FnfAccountInfoResponse(
    @SerializedName("data")
    var data: FnfData? = null,

    @SerializedName("status")
    var status: String? = null
)
