/*
 * Maps the buy-again block: an integer fnfType and a text string, both nullable.
 */
package mm.cws.telenor.app.mvp.model.fnf

import com.google.gson.annotations.SerializedName

data class BuyAgain(
    @SerializedName("fnfType")
    var fnfType: Int? = null,
    @SerializedName("text")
    var text: String? = null
)
