/*
 * Android helpers used across the app: view visibility and the soft keyboard, LiveData combiners,
 * intents for browsers, the store and other packages, Facebook photo sharing, WorkManager
 * notifications, number, date and JSON formatting, and HMAC hex digests. It also holds
 * process-wide LiveData holders (balance, a boolean flag and two tab-selection flags). Their
 * getters return the same mutable instances, so any screen can write them and every observer sees
 * the change. Many helpers only forward to AppUtils, UserSession or DigitalTracker. The JvmName
 * annotation compiles everything into a class named AppUtilsKt, which is the name Java callers
 * use.
 */
@file:JvmName("AppUtilsKt")

package mm.cws.telenor.app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mm.cws.telenor.app.R
import mm.cws.telenor.app.common.LocalNotificationWorker
import mm.cws.telenor.app.mvp.model.balance.HomeBalance

/** Set when a deep link opened the dashboard: the next back press with nothing to pop leaves the app. */
@get:JvmName("shouldExitOnBack")
@set:JvmName("setExitOnBack")
var sharedFlag = false

/**
 * The property's setter is renamed to setExitOnBack for Java, so this plain function is what takes
 * the JVM name setSharedFlag; both write the same flag.
 */
fun setSharedFlag(value: Boolean) {
    sharedFlag = value
}

/**
 * Both tab flags start at false, so a first observer receives false at once instead of waiting for
 * a write.
 */
private val mutableMyanmarNationalsTabSelected = MutableLiveData<Boolean>().apply {
    value = false
}
private val myanmarNationalsTabSelectedLiveData: LiveData<Boolean> = mutableMyanmarNationalsTabSelected
private val mutableForeignerTabSelected = MutableLiveData<Boolean>().apply {
    value = false
}
private val foreignerTabSelectedLiveData: LiveData<Boolean> = mutableForeignerTabSelected

/**
 * Process-wide balance holder with no initial value; getBalanceLiveData and getHomeBalanceFlag
 * both return this same instance, so observers get nothing until some caller sets it.
 */
private var balanceLiveData = MutableLiveData<HomeBalance>()

/**
 * Flag with no initial value, handed out unchanged by getMutableFlag; any holder can write it and
 * every observer sees the write.
 */
private var mutableFlag = MutableLiveData<Boolean>()

fun View.hideView() {
    this.visibility = View.GONE
}

fun View.showView() {
    this.visibility = View.VISIBLE
}

fun Activity.hideKeyboard() {
    // The activity's content root stands in for the focused view; its window token is enough to
    // close the keyboard for the whole window.
    var view: View? = findViewById(android.R.id.content)
    if (view != null) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun View.hideKeyboardFromView() {
    // Safe cast: if the service is not an InputMethodManager, nothing happens.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * False when the receiver is null or when getPackageInfo throws, as it does for a package that is
 * not installed.
 */
fun PackageManager?.isPackageInstalled(packageName: String): Boolean {
    return try {
        this?.getPackageInfo(packageName, 0) != null
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun Lifecycle.isCreated() = this.currentState.isAtLeast(Lifecycle.State.CREATED)
fun Lifecycle.isInitialized() = this.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
fun Lifecycle.isResumed() = currentState.isAtLeast(Lifecycle.State.RESUMED)
fun Lifecycle.isNotResumed() = !isResumed()
fun Any?.isNotNull() = !isNull()
fun Any?.isNull() = this == null
/**
 * True only for a non-null lifecycle whose state is below INITIALIZED, which in the Lifecycle
 * ordering means DESTROYED; null gives false.
 */
fun Lifecycle?.isNotInitializedNullable() = this != null && !isInitialized()

fun getMutableFlag() = mutableFlag

fun String.isValidMyanmarPhone(): Boolean {
    // Empty input or input shorter than four characters is rejected before any trimming.
    if(TextUtils.isEmpty(this) || this.length < 4) {
        return false
    }
    // strip leading and trailing whitespace
    var startIndex = 0
    var endIndex = this.length - 1
    var startFound = false
    // Trims characters at or below the space code from both ends: it first advances startIndex to
    // the first visible character, then pulls endIndex back to the last one. Example: "  0979 "
    // gives startIndex 2 and endIndex 5.
    while (startIndex <= endIndex) {
        val index = if (startFound) endIndex else startIndex
        val match = this[index] <= ' '
        if (!startFound) {
            if (!match)
                startFound = true
            else
                startIndex += 1
        } else {
            if (!match)
                break
            else
                endIndex -= 1
        }
    }
    val phone = this.subSequence(startIndex, endIndex + 1).toString()
    // Inner spaces are removed. The regex then allows an optional prefix of +95, 95, 0095, 0 or
    // 00, and requires 97, one digit from 4 to 9 and seven more digits. Example: "09791234567"
    // takes prefix 0, then 97, 9 and 1234567, so it matches; "0961234567" fails at the 6.
    return phone.replace(" ".toRegex(), "").matches(regex = "^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}$".toRegex())
}

fun Context?.launchPackage(packageName: String) {
    if (this == null) {
        return
    }
    try {
        // A package without a launcher activity gives no intent, so nothing starts; a failing
        // startActivity is caught and printed.
        this.packageManager?.getLaunchIntentForPackage(packageName)?.also { sendIntent ->
            this.startActivity(sendIntent)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // The wrapper removes itself after its first delivery; if the LiveData already holds a value,
    // that delivery comes as soon as the owner is active.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}


fun Context.openBrowser(url: String?) {
    // The selector asks for an app in the browser category, so the link opens in a browser rather
    // than in another app that handles the URL; a missing browser or a bad URL ends in the caught
    // exception.
    val selector = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
            Intent.CATEGORY_APP_BROWSER)
    try {
        selector.data = Uri.parse(url)
        startActivity(selector)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun GoogleMap.animateCameraToLatLng(latLng: LatLng?, zoom: Float, callback: GoogleMap.CancelableCallback?) {
    if (latLng == null) {
        return
    }
    this.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), callback)
}

fun Context.openUrl(url: String) {
    AppUtils.openUrl(this, url)
}

/**
 * If either coordinate is null, the camera stays where it is; zoom defaults to 12.
 */
fun GoogleMap.animateCameraToCoords(lat: Double?, lng: Double?, zoom: Float = 12f, callback: GoogleMap.CancelableCallback? = null) {
    if (lat == null || lng == null) {
        return
    }
    animateCameraToLatLng(LatLng(lat, lng), zoom, callback)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    // From API 23 the colour is resolved against the view's theme; older versions use the
    // theme-less lookup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextColor(resources.getColor(colorRes, context.theme))
    } else {
        setTextColor(resources.getColor(colorRes))
    }
}

fun ImageView.tintDrawable(colorRes: Int) {
    val drawable = this.drawable
    DrawableCompat.setTint(drawable, ContextCompat.getColor(this.context, colorRes))
}

/**
 * Emits only while the other two sources both hold non-null values. Each source's listener reads
 * the others' current values and passes its own new value through unchanged, even if it is null.
 * Example: if B and C are set but A never is, nothing is emitted until A changes.
 */
fun <A, B, C, Result> LiveData<A>.combineThree(
        other1: LiveData<B>,
        other2: LiveData<C>,
        combiner: (A, B, C) -> Result): LiveData<Result> {
    val result = MediatorLiveData<Result>()
    result.addSource(this) { data ->
        val other1Val = other1.value
        val other2Val = other2.value
        if (other1Val != null && other2Val != null)
            result.value = combiner(data, other1Val, other2Val)
    }
    result.addSource(other1) { data ->
        val thisVal = this.value
        val other2Val = other2.value
        if (thisVal != null && other2Val != null)
            result.value = combiner(thisVal, data, other2Val)
    }
    result.addSource(other2) { data ->
        val thisVal = this.value
        val other1Val = other1.value
        if (thisVal != null && other1Val != null)
            result.value = combiner(thisVal, other1Val, data)
    }
    return result
}

fun Bitmap.shareToFacebook(activity: Activity?, fbHashTag : String = "#PoPoPyone", callbackManager: CallbackManager? = null, callback: FacebookCallback<Sharer.Result>? = null) {
    if (activity == null) {
        return
    }
    // The SDK is initialized with the application context before any share objects are built.
    if (! FacebookSdk.isInitialized()) {
        FacebookSdk.sdkInitialize(activity.applicationContext)
    }
    val sharePhoto = SharePhoto.Builder()
            .setBitmap(this)
            .build()
    val hashTag = ShareHashtag.Builder()
            .setHashtag(fbHashTag)
            .build()
    val content = SharePhotoContent.Builder()
            .setShareHashtag(hashTag)
            .addPhoto(sharePhoto)
            .build()
    val shareDialog = ShareDialog(activity)
    // The callback is registered only when both the manager and the callback are given.
    if (callbackManager != null && callback != null) {
        shareDialog.registerCallback(callbackManager, callback)
    }
    // A finishing or destroyed activity cannot host the dialog, so the call ends silently here,
    // after the callback has already been registered.
    if (activity.isFinishing or activity.isDestroyed) {
        return
    }
    val mode = ShareDialog.Mode.AUTOMATIC
    // AUTOMATIC lets the dialog choose how to share. When the content cannot be shown, the user
    // sees a toast and the callback, if any, gets an error.
    if (shareDialog.canShow(content, mode)) {
        shareDialog.show(content, mode)
    } else {
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
        callback?.onError(FacebookException("Dialog can not be shown"))
    }
}

/**
 * Same rule as combineThree for two sources: a change on one side emits only when the other side
 * currently holds a non-null value.
 */
fun <A, B, Result> LiveData<A>.combineTwo(
        other: LiveData<B>,
        combiner: (A, B) -> Result): LiveData<Result> {

    val result = MediatorLiveData<Result>()
    result.addSource(this) { data ->
        val otherVal = other.value
        if (otherVal != null)
            result.value = combiner(data, otherVal)
    }
    result.addSource(other) { data ->
        val thisVal = this.value
        if (thisVal != null)
            result.value = combiner(thisVal, data)
    }
    return result
}

fun Context.scheduleNotification(
        duration: Long,
        eventName: String?,
        title: String,
        text: String,
        link: String,
        image: Int,
        event: String?
) {
    // Inputs are stored under fixed keys; event is added only when it is non-null.
    val workData = Data.Builder()
            .putString("name", eventName)
            .putString("title", title)
            .putString("text", text)
            .putString("link", link)
            .putInt("image", image)
    if (event != null) {
        workData.putString("event", event)
    }
    val data = workData.build()
    // The delay is counted in minutes; retries use linear backoff with a base of 10,000 minutes.
    val downloadWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(LocalNotificationWorker::class.java)
            .setInitialDelay(duration, TimeUnit.MINUTES)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MINUTES)
            .setInputData(data)
            .build()
    // Each call enqueues a new unnamed request, so scheduling the same event twice creates two
    // separate work requests.
    WorkManager
            .getInstance(this)
            .enqueue(downloadWorkRequest)
}

fun Fragment.scheduleNotificationFromFragment(
        duration: Long,
        eventName: String?,
        title: String,
        text: String,
        link: String,
        image: Int = 0,
        event: String? = null
) {
    // The fragment must be attached, since requireContext throws otherwise.
    requireContext().scheduleNotification(
            duration,
            eventName,
            title,
            text,
            link,
            image,
            event
    )
}

fun <A, B, R> LiveData<A>.combineWithScope(
        coroutineScope: CoroutineScope,
        other: LiveData<B>,
        combiner: suspend (A, B) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Each change launches its own coroutine in the given scope, and result is set when the
    // suspend combiner returns. Setting a LiveData value must happen on the main thread, so the
    // scope's dispatcher has to run there.
    result.addSource(this) { data ->
        val otherVal = other.value
        if (otherVal != null)
            coroutineScope.launch {
                result.value = combiner(data, otherVal)
            }
    }
    result.addSource(other) { data ->
        val thisVal = this.value
        if (thisVal != null)
            coroutineScope.launch {
                result.value = combiner(thisVal, data)
            }
    }
    return result
}

fun EditText.focusAndShowKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.toggleSoftInput(2, 1)
}

/**
 * Null gives an empty string rather than "null".
 */
fun integerToString(integer: Int?): String {
    return integer?.toString() ?: ""
}

fun longToString(longValue: Long?): String {
    return longValue?.toString() ?: ""
}

fun doubleToString(double: Double): String {
    return AppUtils.formatDouble(double)
}

fun dpToPixels(dp: Int, resources: Resources): Int {
    // Integer math: dp times the density dpi, divided by the 160-dpi baseline, with the remainder
    // dropped. Example: 10 dp at 480 dpi gives 4800 / 160 = 30 px.
    return (dp * resources.getDisplayMetrics().densityDpi / 160)
}

fun intToFormattedString(value: Int): String {
    return AppUtils.formatInt(value)
}

fun String.reformatDate(inputFormat: String, outputFormat: String): String {
    // Both formats use the default locale; a string that does not fit inputFormat makes parse
    // throw ParseException.
    val inputDateFormat = SimpleDateFormat(inputFormat)
    val inputDate = inputDateFormat.parse(this)
    val outputDateFormat = SimpleDateFormat(outputFormat)
    return outputDateFormat.format(inputDate)
}

fun ByteArray.bytesToHex(): String {
    val builder = StringBuilder()
    // Two lowercase hex digits per byte, negative bytes included: 0x0F gives "0f" and -1 gives
    // "ff".
    forEach { it ->
        builder.append(String.format("%02x", it))
    }
    return builder.toString()
}

/**
 * The UTF-8 bytes of random form the key, and algo names both the key and the Mac, e.g.
 * "HmacSHA256"; an unknown name makes Mac.getInstance throw. The digest is returned as lowercase
 * hex.
 */
fun hmacHex(algo: String, msg: String, random: String): String {
    val keyBytes: ByteArray = random.toByteArray(Charsets.UTF_8)
    val spec = SecretKeySpec(keyBytes, algo)
    val mac = Mac.getInstance(algo)
    mac.init(spec)
    val msgBuff: ByteArray = msg.toByteArray(Charsets.UTF_8)
    val byteHex = mac.doFinal(msgBuff)
    return byteHex.bytesToHex()
}

/**
 * A new Gson instance is created on each call; the output is compact, unlike toJsonString.
 */
fun Any.toGsonJson(): String {
    return Gson().toJson(this)
}

fun getBalanceLiveData(): MutableLiveData<HomeBalance> {
    return balanceLiveData
}

fun getHomeBalanceFlag(): MutableLiveData<HomeBalance> = getBalanceLiveData()

fun Any?.toJsonString(): String {
    return GsonBuilder()
            .setPrettyPrinting()
            .create()
            .toJson(this)
}

fun getRingerMode(activity: Activity?): RingerMode {
    // A null activity and an unrecognised ringer mode both fall back to MODE_NORMAL.
    val manager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    return when (manager?.ringerMode) {
        AudioManager.RINGER_MODE_NORMAL -> RingerMode.MODE_NORMAL
        AudioManager.RINGER_MODE_VIBRATE -> RingerMode.MODE_VIBRATE
        AudioManager.RINGER_MODE_SILENT -> RingerMode.MODE_SILENT
        else -> RingerMode.MODE_NORMAL
    }
}

fun formatNumber(value: Double): String {
    // Whole values print with no decimals and other values in their default Double form, both with
    // English digits. Example: 5.0 gives "5" and 5.25 gives "5.25".
    return if (value - value.toLong().toDouble() == 0.0) String.format(Locale.ENGLISH, "%d", value.toLong())
    else String.format(Locale.ENGLISH, "%s", value)
}

fun getFaqUrl(): String? {
    // Null when the settings, their attributes or the FAQ link are missing; otherwise the link
    // gets a lang query parameter from the saved language, defaulting to "en".
    return UserSession.dataManager.appSettings
            ?.data
            ?.attributes
            ?.faqLink
            ?.let {
                var uri = Uri.parse(it)
                uri = uri?.buildUpon()?.appendQueryParameter(
                        "lang",
                        UserSession.dataManager.language ?: "en"
                )?.build()
                uri?.toString()
            }
}

fun Context.getLocalizedFaqUrl(): String {
    // Unlike getFaqUrl, this ignores the remote settings and fills the string resource's
    // placeholder with the language code.
    return getString(
            R.string.url_faq,
            UserSession.dataManager.language ?: "en"
    )
}

fun Fragment.formatHtmlString(
        @StringRes id: Int,
        vararg args: String?
): CharSequence {
    // Arguments are HTML-escaped so their markup shows as text; null arguments stay null and print
    // as "null" in the format.
    val formatArgs = Array(args.size) {
        val arg = args[it]
        if (arg != null) {
            TextUtils.htmlEncode(arg)
        } else {
            null
        }
    }
    // The styled resource text is turned into HTML so its own styling survives formatting; the
    // filled HTML is then parsed back into spanned text.
    val html = Html.toHtml(SpannedString(requireContext().getText(id)))
    val text = String.format(html, *(formatArgs))
    return Html.fromHtml(text)
}

/**
 * Shows terms HTML in the view with its web addresses as links. Linkify drops the HTML's own links,
 * so they are copied back after it.
 */
fun setHtmlWithLinks(view: TextView, htmlText: String?) {
    val html = Html.fromHtml(htmlText)
    val text = SpannableString(html)
    Linkify.addLinks(text, Linkify.WEB_URLS)
    TextUtils.copySpansFrom(html, 0, html.length, URLSpan::class.java, text, 0)
    view.text = text
    view.movementMethod = LinkMovementMethod.getInstance()
}

fun getMyanmarNationalsTabSelected(): MutableLiveData<Boolean> {
    return mutableMyanmarNationalsTabSelected
}

fun getForeignerTabSelected(): MutableLiveData<Boolean> {
    return mutableForeignerTabSelected
}

fun postDelayed(delayMillis: Long, callback: () -> Unit) {
    // Handler() binds to the calling thread's Looper, so the callback runs on that thread and the
    // call needs a thread that has one.
    Handler().postDelayed(
            {
                callback()
            }, delayMillis
    )
}

fun Int.bitAnd(other: Int): Boolean {
    // True when every bit of other is set in this. Example: 6 bitAnd 4 computes 6 and 4 = 4, so
    // true; 6 bitAnd 1 computes 0, so false. An other of 0 is always true.
    return other == and(other)
}

fun Int.bitXor(other: Int): Int {
    return this xor other
}

infix fun Int.bitOr(value: Int): Int {
    return this or value
}

/** Pretty-prints the element; null when there is nothing to print. */
fun formatJson(json: JsonElement?): String? {
    if (json == null || json.isJsonNull) return null
    return GsonBuilder().setPrettyPrinting().create().toJson(json)
}

/** Opens the package's page in the Play Store app, or in the browser when the store is absent. */
fun openAppInStore(context: Context, packageName: String) {
    try {
        // The market scheme opens the Play Store; when no app handles it, the web page opens
        // through openBrowser, which catches its own failures.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        context.openBrowser("https://play.google.com/store/apps/details?id=$packageName")
    }
}

/** True when every bit of flag is set in flags. */
fun hasFlag(flags: Int, flag: Int): Boolean = flags.bitAnd(flag)

fun Context.dpToPx(dp: Float): Int = AppUtils.dpToPx(this, dp)

@JvmName("formatAmountOf")
fun Number?.formatAmount(): String = AppUtils.formatAmount(this)

fun formatAmount(value: Number?): String = AppUtils.formatAmount(value)

fun Int.intToString(): String = integerToString(this)

/**
 * Compares as a Double, so 0, 0L and 0.0 all count as zero.
 */
fun Number?.isNullOrZero(): Boolean = this == null || this.toDouble() == 0.0

/** Megabytes as gigabytes with up to two decimals, e.g. 1536 gives "1.5"; null for a non-number. */
fun mbToGb(mb: Any?): String? {
    val value = AppUtils.toDouble(mb) ?: return null
    return AppUtils.formatDecimal(value / 1024.0, 2).trimEnd('0').trimEnd('.')
}

fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.openDeepLink(url: String) = AppUtils.openDeepLink(this, url)

fun openFile(activity: Activity?, file: File) = AppUtils.openFile(activity, file)

fun logEventDigital(eventName: String, parameters: Bundle? = null) = DigitalTracker.logEvent(eventName, parameters)

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity?) {
    activity?.hideKeyboard()
}

/** Shares the bitmap to Facebook under the given hashtag ("#" is added when missing). */
fun Bitmap.shareBitmap(activity: Activity?, hashTag: String) {
    // Example: "promo" becomes "#promo". No callback is passed, so the only feedback is the toast
    // shown when the dialog cannot open.
    shareToFacebook(activity, if (hashTag.startsWith("#")) hashTag else "#$hashTag")
}

/** Loads url into this view through Glide; builder adds placeholders and transformations. */
fun ImageView.load(url: String?, builder: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>)? = null) {
    val request = Glide.with(this).load(url)
    (builder?.invoke(request) ?: request).into(this)
}
