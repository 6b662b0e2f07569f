/*
 * Gson envelope for an add-member reply: an AddMemberData payload plus a nullable status string.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class FnfAddMemberResponse(
    @SerializedName("data")
    var data: AddMemberData? = null,

    @SerializedName("status")
    var status: String? = null
)
