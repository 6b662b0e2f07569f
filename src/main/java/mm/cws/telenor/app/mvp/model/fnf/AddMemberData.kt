/*
 * Wraps the add-member reply: Gson fills the shared app settings, the nested attribute result, the
 * response language and a type string, leaving missing keys null.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class AddMemberData(
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute")
    var attribute: AddMemberAttribute? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null
) {
}
