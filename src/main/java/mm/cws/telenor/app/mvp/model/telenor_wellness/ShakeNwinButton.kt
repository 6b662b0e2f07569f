/*
 * Holds a button's texts and link, each read by Gson from the JSON key named in @SerializedName.
 */
package mm.cws.telenor.app.mvp.model.telenor_wellness

import com.google.gson.annotations.SerializedName

/**
 * Keys absent from the JSON leave their fields null.
 */
data class ShakeNwinButton(

    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("summary")
    var summary: String? = null,
    @SerializedName("summaryAfter")
    var summaryAfter: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("titleBefore")
    var titleBefore: String? = null

)
