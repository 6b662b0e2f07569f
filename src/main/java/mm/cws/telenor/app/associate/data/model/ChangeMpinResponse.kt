/*
 * Response holding a single non-nullable is_first flag.
 */
package mm.cws.telenor.app.associate.data.model

data class ChangeMpinResponse(
    val is_first: Boolean
)
