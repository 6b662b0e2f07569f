/*
 * Gson builds one category from JSON, with its name, id, CatImage and a list of PartnerX entries.
 */
package mm.cws.telenor.app.mvp.model.telenor_wellness

import com.google.gson.annotations.SerializedName

data class Partner(
    @SerializedName("catImage")
    var catImage: CatImage? = null,
    @SerializedName("catName")
    var catName: String? = null,
    @SerializedName("categoryId")
    var categoryId: Int? = null,
    @SerializedName("partner")
    var partner: List<PartnerX?>? = null
)
