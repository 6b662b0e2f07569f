/*
 * Gson model grouping optional live TV, VOD and FAQ category data, each null when absent.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName

data class CinemaAttribute(

    @SerializedName("liveTv")
    var liveTv: LiveTv? = null,

    @SerializedName("VOD")
    var vOD: VOD? = null,

    @SerializedName("faqCategoryName")
    var faqCategoryName: String? = null
)
