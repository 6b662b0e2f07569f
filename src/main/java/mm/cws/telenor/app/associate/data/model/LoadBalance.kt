/*
 * Holds one request identifier, which may be null when it is absent.
 */
package mm.cws.telenor.app.associate.data.model

data class LoadBalance(

    val requestId: String?

)
