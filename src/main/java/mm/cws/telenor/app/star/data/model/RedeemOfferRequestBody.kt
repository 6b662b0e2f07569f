/*
 * Gson body of shortcode, id and type. Type has no annotation, so it serializes under its own name
 * and defaults to "non-telco".
 */
package mm.cws.telenor.app.star.data.model

import com.google.gson.annotations.SerializedName

data class RedeemOfferRequestBody(

    @SerializedName("shortcode")
    var shortcode: String? = null,

    @SerializedName("id")
    var id: Int? = null,

    var type: String = "non-telco"
)
