/*
 * Wraps a response body: Gson reads the payload from the key data and a status string, both
 * nullable.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PacksRevampResponse(
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("status")
    val status: String? = null
) : Parcelable
