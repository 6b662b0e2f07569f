/*
 * Parcelable Gson model with a validity message, a validity and a point value. All three are
 * strings that default to null.
 */
package mm.cws.telenor.app.star.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailsItem(

    @SerializedName("validityMsg")
    val validityMsg: String? = null,

    @SerializedName("validity")
    val validity: String? = null,

    @SerializedName("point")
    val point: String? = null

) : Parcelable
