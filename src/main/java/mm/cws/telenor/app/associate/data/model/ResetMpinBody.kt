/*
 * Groups a request identifier with the current and new mpin strings, all non-null.
 */
package mm.cws.telenor.app.associate.data.model

data class ResetMpinBody(

    val requestId: String,

    val current_mpin: String,

    val new_mpin: String

)
