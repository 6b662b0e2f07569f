/*
 * Request body for an mpin change; only requestId may be null, and both mpin values are required.
 */
package mm.cws.telenor.app.associate.data.model

data class ChangeMpinBody(
    val requestId: String?,
    val current_mpin: String,
    val new_mpin: String
)
