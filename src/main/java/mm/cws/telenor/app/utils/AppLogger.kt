package mm.cws.telenor.app.utils

import android.app.Application
import d.f.a.a
import d.f.a.f_2
import d.f.a.h_2

object AppLogger {

    /**
     * LogFilter keeps the format strategy it is given and is the adapter that initLogger
     * registers.
     */
    private class LogFilter(formatStrategy: h_2) : a(formatStrategy) {
        // every priority and tag is filtered out
        override fun a(priority: Int, tag: String?) = false
    }

    @JvmStatic
    fun logMessage(message: String) {
        logTagged(null, message)
    }

    @JvmStatic
    fun logObject(tag: String?, data: Any?) {
        f_2.f(tag).h(data)
    }

    @JvmStatic
    fun logTagged(tag: String?, message: String?) {
        f_2.f(tag).h(message)
    }

    @JvmStatic
    fun logDebug(tag: String?, massage: String) {
        f_2.f(tag).c(massage)
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable? = null) {
        f_2.f(tag).g(throwable, message)
    }

    @JvmStatic
    fun logErrorTagged(message: String, throwable: Throwable? = null, tag: String? = null) {
        f_2.f(tag).g(throwable, message)
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable) {
        // No tag is set and the message is empty, so only the throwable carries information.
        f_2.d(throwable, "")
    }

    @JvmStatic
    fun logWarning(tag: String?, massage: String) {
        f_2.f(tag).f(massage)
    }

    fun initLogger(app: Application) {
        // Builds the format strategy with the tag MY_TM_LOG and the value 3.
        val formatStrategy: h_2 = h_2.j()
            .c("MY_TM_LOG")
            .b(3).a()

        f_2.a(
            LogFilter(
                formatStrategy
            )
        )
    }
}
