/*
 * Routes app logging through the Orhanobut Logger facade: each static method picks a level, sets a
 * one-shot tag with Logger.t where it has one, and forwards the message, throwable or object.
 * Several members are aliases that only delegate to logTagged, logErrorMessage or logErrorTagged.
 * initLogger registers the only adapter shown, a pretty-format strategy wrapped in LogFilter, so
 * every call here ends at that adapter's isLoggable check.
 */
package mm.cws.telenor.app.utils

import android.app.Application
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

object AppLogger {

    private class LogFilter(formatStrategy: PrettyFormatStrategy) : AndroidLogAdapter(formatStrategy) {
        // every priority and tag is filtered out
        override fun isLoggable(priority: Int, tag: String?) = false
    }

    @JvmStatic
    fun logMessage(message: String) {
        // A null tag leaves the next log line under the strategy's default tag.
        logTagged(null, message)
    }

    @JvmStatic
    fun logObject(tag: String?, data: Any?) {
        // Logger.d has an overload taking Any?, so the object is handed to the logger unformatted.
        Logger.t(tag).d(data)
    }

    @JvmStatic
    fun logTagged(tag: String?, message: String?) {
        Logger.t(tag).d(message)
    }

    @JvmStatic
    fun logDebug(tag: String?, massage: String) {
        Logger.t(tag).d(massage)
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable? = null) {
        Logger.t(tag).e(throwable, message)
    }

    @JvmStatic
    fun logErrorTagged(message: String, throwable: Throwable? = null, tag: String? = null) {
        Logger.t(tag).e(throwable, message)
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable) {
        // The message is empty, so the printed content comes from the throwable's stack trace.
        Logger.e(throwable, "")
    }

    @JvmStatic
    fun logWarning(tag: String?, massage: String) {
        Logger.t(tag).w(massage)
    }

    @JvmStatic
    fun log(tag: String?, message: String?) = logTagged(tag, message)

    @JvmStatic
    fun logInfo(tag: String?, message: String?) {
        // A null message is turned into an empty string before it reaches the logger.
        Logger.t(tag).i(message ?: "")
    }

    @JvmStatic
    fun logErrorMessage(tag: String?, message: String?) {
        Logger.t(tag).e(message ?: "")
    }

    @JvmStatic
    fun logDetail(tag: String?, message: String?) = logTagged(tag, message)

    @JvmStatic
    fun error(tag: String?, message: String?) = logErrorMessage(tag, message)

    @JvmStatic
    fun logWithThrowable(message: String, throwable: Throwable?) = logErrorTagged(message, throwable)

    fun initLogger(app: Application) {
        // methodCount(3) prints three caller stack frames in each entry's header, and every entry
        // shares the fixed tag.
        val formatStrategy: PrettyFormatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("MY_TM_LOG")
            .methodCount(3).build()

        // addLogAdapter appends to the logger's adapter list, so each further call adds another
        // adapter.
        Logger.addLogAdapter(
            LogFilter(
                formatStrategy
            )
        )
    }
}
