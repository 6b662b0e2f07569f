/*
 * Carries one non-null request identifier, the same shape as SendOtpResponse.
 */
package mm.cws.telenor.app.associate.data.model

data class SendOtpBody(

    val requestId: String

)
