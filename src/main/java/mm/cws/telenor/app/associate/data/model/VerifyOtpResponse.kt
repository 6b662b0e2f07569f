/*
 * Holds only a nullable state string, the same shape as VerifyMpinResponse.
 */
package mm.cws.telenor.app.associate.data.model

data class VerifyOtpResponse(
    val state: String?
)
