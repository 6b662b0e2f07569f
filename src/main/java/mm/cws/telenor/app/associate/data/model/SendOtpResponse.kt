/*
 * Holds a non-null request identifier, unlike the nullable one in LoadBalance.
 */
package mm.cws.telenor.app.associate.data.model

data class SendOtpResponse(

    val requestId: String

)
