package mm.cws.telenor.app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Statics shared by the screens: number formatting, screen metrics, keyboard, links, device and
 * language look-ups. Several callers name the same thing differently; those names delegate to one
 * implementation here.
 */
object AppUtils {

    private const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"
    private val SYMBOLS = DecimalFormatSymbols(Locale.ENGLISH)

    /** The Myanmar NRC state/region numbers, 1 to 14. */
    val nrcStates: Array<String> = Array(14) { (it + 1).toString() }

    // region numbers

    /** A Number as is, a String parsed (commas ignored); null for anything else. */
    @JvmStatic
    fun toDouble(value: Any?): Double? = when (value) {
        is Number -> value.toDouble()
        is String -> value.trim().replace(",", "").toDoubleOrNull()
        else -> null
    }

    /** The value as an Int when it is a whole number (5.0 or "5"), otherwise null (5.25, "abc", null). */
    @JvmStatic
    fun toWholeNumber(value: Any?): Int? {
        val number = toDouble(value) ?: return null
        if (number.isNaN() || number.isInfinite() || number % 1.0 != 0.0) return null
        if (number > Int.MAX_VALUE || number < Int.MIN_VALUE) return null
        return number.toInt()
    }

    @JvmStatic fun toIntegerOrNull(value: Any?): Int? = toWholeNumber(value)
    @JvmStatic fun toInteger(value: Any?): Int? = toWholeNumber(value)
    @JvmStatic fun toIntegerIfWhole(value: Any?): Int? = toWholeNumber(value)
    @JvmStatic fun parseIntOrNull(value: Any?): Int? = toWholeNumber(value)
    @JvmStatic fun parseInteger(value: Any?): Int? = toWholeNumber(value)
    @JvmStatic fun parseAmount(value: Any?): Int? = toWholeNumber(value)
    @JvmStatic fun simplifyNumber(value: Any?): Int? = toWholeNumber(value)

    /** Whole amounts as grouped text ("1,500"); null when the amount has a fraction or is null. */
    @JvmStatic
    fun wholeAmountText(value: Any?): String? = toWholeNumber(value)?.let { formatInteger(it) }

    /** Grouped with commas and no decimals: 1500 gives "1,500". */
    @JvmStatic
    fun formatInteger(value: Int): String = DecimalFormat("#,##0", SYMBOLS).format(value.toLong())

    @JvmStatic fun formatInt(value: Int): String = formatInteger(value)
    @JvmStatic fun formatWholeNumber(value: Int): String = formatInteger(value)

    /**
     * Grouped with commas, decimals only when there are any (up to two): 1500 gives "1,500" and
     * 1500.5 gives "1,500.5". Text that is not a number is returned as is; null gives "".
     */
    @JvmStatic
    fun formatAmount(value: Any?): String {
        val number = toDouble(value) ?: return value?.toString() ?: ""
        return DecimalFormat("#,##0.##", SYMBOLS).format(number)
    }

    @JvmStatic fun formatPrice(value: Any?): String = formatAmount(value)
    @JvmStatic fun formatNumber(value: Any?): String = formatAmount(value)
    @JvmStatic fun formatLong(value: Any?): String = formatAmount(value)
    @JvmStatic fun formatDouble(value: Any?): String = formatAmount(value)
    @JvmStatic fun formatAmountText(value: Any?): String = formatAmount(value)
    @JvmStatic fun getIntegerWithCommature(value: Any?): String = formatAmount(value)

    /** Grouped with commas and exactly [digits] decimals: 12.5 gives "12.50". */
    @JvmStatic
    @JvmOverloads
    fun formatDecimal(value: Any?, digits: Int = 2): String {
        val number = toDouble(value) ?: return value?.toString() ?: ""
        val pattern = if (digits > 0) "#,##0." + "0".repeat(digits) else "#,##0"
        return DecimalFormat(pattern, SYMBOLS).format(number)
    }

    /** ASCII digits replaced by Myanmar digits: "12.50" gives "၁၂.၅၀". */
    @JvmStatic
    fun localizeNumber(value: String?): String {
        val text = value ?: return ""
        val builder = StringBuilder(text.length)
        for (c in text) builder.append(if (c in '0'..'9') '\u1040' + (c - '0') else c)
        return builder.toString()
    }

    /** Myanmar digits when the app language is not English, the text unchanged otherwise. */
    @JvmStatic
    fun localizeDigits(value: String?): String {
        val language = UserSession.dataManager.language
        return if (language.isNullOrEmpty() || language.equals("en", true)) value ?: "" else localizeNumber(value)
    }

    // endregion

    // region time

    @JvmStatic fun currentTimeMillis(): Long = System.currentTimeMillis()
    @JvmStatic fun currentTime(): Long = currentTimeMillis()
    @JvmStatic fun currentTimestamp(): Long = currentTimeMillis()
    @JvmStatic fun getCurrentTime(): Long = currentTimeMillis()
    @JvmStatic fun getCurrentTimeStamp(): Long = currentTimeMillis()

    @JvmStatic
    fun formatTimestamp(pattern: String, timeMillis: Long): String =
        SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(timeMillis))

    /** True when value is a real date in the given pattern ("31/02/2000" is not). */
    @JvmStatic
    fun isValidDate(pattern: String, value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        format.isLenient = false
        return try {
            format.parse(value) != null
        } catch (e: ParseException) {
            false
        }
    }

    // endregion

    // region screen

    @JvmStatic fun getDensity(context: Context): Float = context.resources.displayMetrics.density
    @JvmStatic fun getScreenDensity(context: Context): Float = getDensity(context)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic
    fun getDimension(resId: Int, context: Context?): Float = context?.resources?.getDimension(resId) ?: 0f

    /** The screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic fun screenWidth(context: Context): Int = getScreenWidth(context)
    @JvmStatic fun screenWidthPx(context: Context): Int = getScreenWidth(context)

    /** The screen width in dp. */
    @JvmStatic
    fun screenWidthDp(context: Context): Int = (getScreenWidth(context) / getDensity(context)).toInt()

    @JvmStatic fun getDeviceWidth(context: Context): Int = screenWidthDp(context)

    /** The width in dp that the configuration reports for the current window. */
    @JvmStatic
    fun getDeviceWidthAlt(context: Context): Int = context.resources.configuration.screenWidthDp

    /** Draws the view, laid out at its current size, into a new bitmap. */
    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    // endregion

    // region keyboard

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity?.hideKeyboard()
    }

    @JvmStatic
    fun showKeyboard(activity: Activity?, view: View) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Run when a screen goes away: the keyboard it opened is closed. */
    @JvmStatic fun cleanUp(activity: Activity?) = hideKeyboard(activity)
    @JvmStatic fun releaseResources(activity: Activity?) = hideKeyboard(activity)

    // endregion

    // region device and language

    /** The version code of Google Play services, 0 when it is not installed. */
    @JvmStatic
    fun getPlayServicesVersion(context: Context?): Int {
        val manager = context?.packageManager ?: return 0
        return try {
            PackageInfoCompat.getLongVersionCode(manager.getPackageInfo(PLAY_SERVICES_PACKAGE, 0)).toInt()
        } catch (e: Exception) {
            0
        }
    }

    @JvmStatic fun getPlayServicesVersionCode(context: Context?): Int = getPlayServicesVersion(context)

    /** The device's ANDROID_ID, "" when it cannot be read. */
    @JvmStatic
    fun getDeviceId(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    @JvmStatic fun getDeviceKey(context: Context?): String = getDeviceId(context)
    @JvmStatic fun getDeviceToken(context: Context?): String = getDeviceId(context)

    /** The app language that LocaleHelper keeps ("en", "my" or "mm"). */
    @JvmStatic
    fun getLocale(context: Context?): String = LocaleHelper.getLanguage(context)

    @JvmStatic fun getLanguage(context: Context?): String = getLocale(context)
    @JvmStatic fun getCurrentLanguage(context: Context?): String = getLocale(context)

    // endregion

    // region links

    /** Opens url with whatever app handles it; nothing happens when none does. */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic fun openLink(context: Context?, url: String?) = openUrl(context, url)
    @JvmStatic fun openDeepLink(context: Context?, url: String?) = openUrl(context, url)
    @JvmStatic fun openPaymentApp(context: Context?, url: String?) = openUrl(context, url)

    /**
     * Starts an intent:// url. When no app handles it, its browser_fallback_url is opened, or the
     * store page of its package.
     */
    @JvmStatic
    @Throws(java.net.URISyntaxException::class)
    fun launchIntentUrl(context: Context?, url: String) {
        if (context == null) return
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val fallback = intent.getStringExtra("browser_fallback_url")
            if (!fallback.isNullOrEmpty()) openUrl(context, fallback)
            else intent.`package`?.let { openAppInStore(context, it) }
        }
    }

    @JvmStatic
    @Throws(java.net.URISyntaxException::class)
    fun openIntentUrl(context: Context?, url: String) = launchIntentUrl(context, url)

    @JvmStatic
    @Throws(java.net.URISyntaxException::class)
    fun openIntentUri(context: Context?, url: String) = launchIntentUrl(context, url)

    /** Opens a downloaded file (e.g. a bill PDF) through the app's FileProvider. */
    @JvmStatic
    fun openFile(activity: Activity?, file: File) {
        if (activity == null) return
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        val type = if (file.name.endsWith(".pdf", true)) "application/pdf" else "*/*"
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    // endregion
}
