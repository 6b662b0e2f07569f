/*
 * Carries a cinema video item's link and popup title, message and type from JSON, plus the
 * actionType and subscriptionType fields that SubscriptionRequestBody also has.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName

/**
 * link and actionType are val while the rest are var, so only the other fields can be changed
 * after parsing.
 */
data class VideoContentAttribute(
    @SerializedName("cinemaId")
    var cinemaId: Int? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("popupMessage")
    var popupMessage: String? = null,
    @SerializedName("popupTitle")
    var popupTitle: String? = null,
    @SerializedName("popupType")
    var popupType: Int? = null,
    @SerializedName("actionType")
    val actionType: Int? = null,
    @SerializedName("subscriptionType")
    var subscriptionType: String? = null
)
