/*
 * Gson maps the JSON keys fnfType, status and text onto these fields; any key missing from the
 * JSON stays null.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class Migration(
    @SerializedName("fnfType")
    var fnfType: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("text")
    var text: String? = null
)
