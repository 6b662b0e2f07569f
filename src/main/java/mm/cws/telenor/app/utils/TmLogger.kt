/*
 * Appends timestamped JWT and OkHttp log lines to files in the app's external storage, only in the
 * staging flavor, and also sends JWT entries to AppLogger. init must run before the first log
 * call. jwtFile and okhttpFile are lazy, so if they are first read while filesDir or cacheDir is
 * still null, they stay null and every file write is skipped. Each log call launches a coroutine
 * on MainScope and returns its Job, and file writes switch to Dispatchers.IO.
 */
package mm.cws.telenor.app.utils

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mm.cws.telenor.app.BuildConfig

object TmLogger {

    private const val TAG_JWT = "JWT-Log"

    private val scope by lazy { MainScope() }
    private var filesDir: File? = null
    private var cacheDir: File? = null
    private val jwtFile by lazy { filesDir?.let { File(it, FileNames.JWT_FILE_NAME) } }
    private val okhttpFile by lazy { cacheDir?.let { File(it, FileNames.OKHTTP_FILE_NAME) } }

    fun init(context: Context) {
        // getExternalFilesDir and externalCacheDir can return null when external storage is
        // unavailable; writes then find a null destination and stop.
        filesDir = context.getExternalFilesDir(null)
        cacheDir = context.externalCacheDir
    }

    private fun formatTimestamp(): String {
        // A fresh SimpleDateFormat is built for each call, so no formatter instance is shared
        // between the IO threads that write lines.
        val simpleDateFormat = SimpleDateFormat("dd/MMM/yy hh:mm:ss a (SSS)", Locale.getDefault())
        return simpleDateFormat.format(Date())
    }

    @JvmStatic
    fun logJwt(log: String?): Job = scope.launch {
        if (BuildConfig.FLAVOR == "staging") {
            writeLogInternal(log, jwtFile)
        }
        // long entries are cut down to their last 100 characters
        val shownLog = log?.let { if (it.length > 500) it.substring(it.length - 100) else it } ?: return@launch
        AppLogger.logTagged(TAG_JWT, shownLog)
    }

    @JvmStatic
    fun logOkhttp(code: Int, message: String, exception: Exception?): Job = scope.launch {
        if (BuildConfig.FLAVOR == "staging") {
            writeLogInternal(message, okhttpFile)
        }
    }

    private suspend fun writeLogInternal(log: String?, dest: File?) {
        withContext(Dispatchers.IO) {
            val text = log ?: return@withContext
            val file = dest ?: return@withContext
            try {
                // appendText creates the file if it is missing. Any failure, such as a missing
                // storage directory, is printed and swallowed, so logging never throws to callers.
                file.appendText("${formatTimestamp()} : $text\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    object FileNames {
        const val OKHTTP_FILE_NAME = "okhttp.log.txt"
        const val JWT_FILE_NAME = "jwt.log.txt"
    }
}
