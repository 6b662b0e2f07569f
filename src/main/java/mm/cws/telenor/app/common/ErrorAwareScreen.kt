/*
 * Gives screens an error logger that forwards to AppLogger.logError, tagged by default with the
 * implementing class's simple name.
 */
package mm.cws.telenor.app.common

import mm.cws.telenor.app.utils.AppLogger

interface ErrorAwareScreen {
    /**
     * Logging stays on unless getLogEnabled is overridden to return false, because its default
     * null counts as enabled.
     */
    fun log(
        msg: String,
        enabled: Boolean = getLogEnabled() ?: true,
        tag: String = getLogTag(),
        e: Throwable? = null
    ) {
        if (enabled) AppLogger.logError(tag, msg, e)
    }

    fun getLogEnabled(): Boolean? = null
    fun getLogTag(): String = simpleName(this@ErrorAwareScreen, isAtHashCode = false)
    fun simpleName(receiver: Any, isAtHashCode: Boolean = false): String {
        return if (isAtHashCode) {
            "${receiver.javaClass.simpleName}[${receiver.hashCode()}]"
        } else {
            receiver.javaClass.simpleName
        }
    }
}
