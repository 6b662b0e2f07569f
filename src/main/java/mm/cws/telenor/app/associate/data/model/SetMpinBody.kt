/*
 * Carries one non-null mpin string, the only field of this body.
 */
package mm.cws.telenor.app.associate.data.model

data class SetMpinBody(
    val mpin: String
)
