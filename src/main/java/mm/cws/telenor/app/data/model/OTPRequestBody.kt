/*
 * Open Gson request body that pairs a numeric request id with the OTP string and a request type,
 * all nullable.
 */
package mm.cws.telenor.app.data.model

import com.google.gson.annotations.SerializedName

open class OTPRequestBody(
    @SerializedName("requestId")
    var requestId: Int? = null,
    @SerializedName("otp")
    var otp: String? = null,
    @SerializedName("requestType")
    var requestType: String? = null
)
