/*
 * Holds the title, message and integer link flag from an allow-linking response.
 */
package mm.cws.telenor.app.mvp.model.multi_account.allow_linking

import com.google.gson.annotations.SerializedName

/**
 * The isLinkAllowed field is filled from the JSON key multiLinkEnable.
 */
data class Attribute(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("multiLinkEnable")
    val isLinkAllowed: Int? = null
)
