/*
 * Mutable progress event: whether to show it, and the request id whose view it targets.
 */
package mm.cws.telenor.app.common

data class Progress(var isVisible: Boolean, var requestId: String? = null)
