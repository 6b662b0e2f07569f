/*
 * Gson reads an id plus imageFront and imageRear as nullable Ints; absent keys leave null.
 */
package mm.cws.telenor.app.mvp.model.sim_registration.nrc_data

import com.google.gson.annotations.SerializedName

data class OcrEnable(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("imageFront")
    var imageFront: Int? = null,
    @SerializedName("imageRear")
    var imageRear: Int? = null
)
