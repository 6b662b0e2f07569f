/*
 * Gson maps the JSON keys offers and filter into nullable lists whose elements may also be null.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PackRevamp(
    @SerializedName("offers")
    val offers: List<OffersItem?>? = null,
    @SerializedName("filter")
    val filter: List<FilterItem?>? = null
) : Parcelable
