/*
 * Pairs a required requestId with an mpin that may be null.
 */
package mm.cws.telenor.app.associate.data.model

data class VerifyMpinBody(
    val requestId: String,
    val mpin: String?
)
