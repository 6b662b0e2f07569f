/*
 * Payload of AffiliatedSims, nesting AffiliatedSimsAttribute under the "attribute" key.
 */
package mm.cws.telenor.app.mvp.model.account

import com.google.gson.annotations.SerializedName

data class AffiliatedSimsData(


    @SerializedName("appSettings") var appSettings: Any? = null,
    @SerializedName("attribute") var attribute: AffiliatedSimsAttribute? = null,
    @SerializedName("responseLanguage") var responseLanguage: String? = null,
    @SerializedName("type") var type: String? = null
)
