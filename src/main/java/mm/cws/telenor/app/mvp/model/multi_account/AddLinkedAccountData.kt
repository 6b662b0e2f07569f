/*
 * Data envelope for the add-account reply; unlike the validation envelope, appSettings is typed as
 * CommonApiSettings, so Gson binds it to that class.
 */
package mm.cws.telenor.app.mvp.model.multi_account

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class AddLinkedAccountData(
    @SerializedName("appSettings") var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute") var attribute: AddLinkedAccountAttribute? = null,
    @SerializedName("responseLanguage") var responseLanguage: String? = null,
    @SerializedName("type") var type: String? = null,
)
