/*
 * Gson-mapped title and message inside the response data; either may be null.
 */
package mm.cws.telenor.app.mvp.model.multi_account.remove

import com.google.gson.annotations.SerializedName

data class Attribute(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null
)
