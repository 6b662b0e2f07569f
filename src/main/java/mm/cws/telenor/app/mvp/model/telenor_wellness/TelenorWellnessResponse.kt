/*
 * Top level of the wellness reply: a status string beside the nested data object.
 */
package mm.cws.telenor.app.mvp.model.telenor_wellness

import com.google.gson.annotations.SerializedName

data class TelenorWellnessResponse(

    @SerializedName("data")
    var data: TelenorWellnessData? = null,
    @SerializedName("status")
    var status: String? = null

)
