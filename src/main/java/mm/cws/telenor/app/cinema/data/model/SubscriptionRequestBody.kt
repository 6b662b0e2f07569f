/*
 * Holds a cinema subscription request for JSON, with Gson binding each property to the key of the
 * same name.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName
import mm.cws.telenor.app.data.model.OTPRequestBody

/**
 * Every field is nullable and defaults to null, so a caller sets only the fields a given request
 * uses, on top of what OTPRequestBody supplies.
 */
data class SubscriptionRequestBody(
    @SerializedName("cinemaId")
    var cinemaId: Int? = null,
    @SerializedName("subscriptionSource")
    var subscriptionSource: String? = null,
    @SerializedName("subscriptionType")
    var subscriptionType: String? = null,
    @SerializedName("actionType")
    var actionType: Int? = null,
    @SerializedName("expTime")
    var expTime: String? = null
) : OTPRequestBody()
