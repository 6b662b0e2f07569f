/*
 * Describes one roaming group parsed by Gson: nullable offers under a sub-category, with an id and
 * a priority, and Parcelize lets it pass between Android components.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoamingItem(
    @SerializedName("offers")
    val offers: List<OffersItem?>? = null,

    @SerializedName("subCategory")
    val subCategory: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("priority")
    val priority: Int? = null
) : Parcelable
