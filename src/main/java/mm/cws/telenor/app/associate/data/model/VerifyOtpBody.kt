/*
 * Pairs a requestId with an otp; both are required non-null strings.
 */
package mm.cws.telenor.app.associate.data.model

data class VerifyOtpBody(
    val requestId: String,
    val otp: String
)
