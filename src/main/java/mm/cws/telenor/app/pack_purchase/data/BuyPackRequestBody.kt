/*
 * Holds the fields of a pack purchase request for Gson to send under the given JSON keys. Every
 * field is nullable and defaults to null, and the object can travel in a Parcel.
 */
package mm.cws.telenor.app.pack_purchase.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuyPackRequestBody(
    @field:SerializedName("isCmp") private val isCmp: Int? = null,
    @field:SerializedName("packId") private val packId: Int? = null,
    @field:SerializedName("fee") private val fee: Double? = null,
    @field:SerializedName("offerId") private val offerId: String? = null
) : Parcelable
