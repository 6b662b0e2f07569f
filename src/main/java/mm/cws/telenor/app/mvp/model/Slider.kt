/*
 * Holds a slider item parsed by Gson from en, my, order and status, each null when absent.
 */
package mm.cws.telenor.app.mvp.model

import com.google.gson.annotations.SerializedName

data class Slider(
    @SerializedName("en")
    var en: En? = null,
    @SerializedName("my")
    var my: My? = null,
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("status")
    var status: Int? = null

)
