/*
 * Carries one update outcome: a status code, whether the check was forced, and a message.
 */
package mm.cws.telenor.app.utils

data class InAppUpdateState(val state: Int, val isForced: Boolean, val message: String?) {
    companion object
}
