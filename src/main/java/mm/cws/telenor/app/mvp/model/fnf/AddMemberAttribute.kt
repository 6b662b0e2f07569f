/*
 * Carries the add-member result from JSON: message, title and a nullable status flag.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class AddMemberAttribute(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("title")
    var title: String? = null
) {
}
