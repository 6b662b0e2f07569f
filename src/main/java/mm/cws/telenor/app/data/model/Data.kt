/*
 * Generic Gson envelope for a response: the typed payload sits in attribute, beside app settings,
 * response language, a type tag and relationships, each null when its key is absent.
 */
package mm.cws.telenor.app.data.model

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class Data<T> (
    @SerializedName("appSettings")
    var appSettings: CommonApiSettings? = null,
    @SerializedName("attribute")
    var attribute: T? = null,
    @SerializedName("responseLanguage")
    var responseLanguage: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("relationships")
    val relationships: Relationships? = null
)
