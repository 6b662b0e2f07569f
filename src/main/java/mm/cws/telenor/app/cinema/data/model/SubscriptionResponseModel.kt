/*
 * Maps the JSON reply to a subscription request, with Gson binding each property to the key of the
 * same name.
 */
package mm.cws.telenor.app.cinema.data.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with null defaults, so a key absent from the reply leaves its
 * property null instead of making parsing fail.
 */
data class SubscriptionResponseModel(
    @SerializedName("cinemaId")
    var cinemaId: Int? = null,
    @SerializedName("requestId")
    var requestId: Int? = null,
    @SerializedName("requestType")
    var requestType: String? = null,
    @SerializedName("resendInterval")
    var resendInterval: Int? = null,
    @SerializedName("response")
    var response: Response? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("message")
    var message: String? = null
)
