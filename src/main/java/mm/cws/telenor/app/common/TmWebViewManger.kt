/*
 * Drives a WebView for a screen. bindViews configures the view, installs this object as its
 * WebViewClient along with a chrome client, and registers a receiver for finished downloads;
 * onDestroy undoes that registration and drops the view. URL loads go through setUrl and link
 * clicks through shouldOverrideUrlLoading, which keeps ordinary web URLs in the view and sends the
 * listed custom schemes to other apps. PDF downloads are queued with DownloadManager and opened
 * when their completion broadcast arrives. The object is also a property delegate that returns
 * itself as the WebContainer. setUrl, attachActivity and onDestroy rely on the view and lifecycle
 * that bindViews stores.
 */
package mm.cws.telenor.app.common

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.net.URISyntaxException
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.JavascriptBridge
import mm.cws.telenor.app.utils.isNotInitializedNullable
import mm.cws.telenor.app.utils.openUrl

class TmWebViewManger(private val backPressManager: FragmentBackPressManager = FragmentBackPressManager()) : WebViewClient(), ReadOnlyProperty<Any, WebContainer>, WebContainer, LifecycleObserver, Resettable {
    private var lifecycle: Lifecycle? = null
    private var webView: WebView? = null
    /**
     * Id of the most recently queued PDF; a later download replaces it, and only a completion
     * broadcast carrying this id is opened.
     */
    private var downloadId: Long? = null

    private fun attachDownloadListener(webView: WebView) {
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
            if (mimetype.contains("pdf", true)) {
                val context = webView.context
                val filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
                val request = DownloadManager.Request(Uri.parse(url)).apply {
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                }
                val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                downloadId = dm?.enqueue(request)
                Toast.makeText(context, "Downloading $filename", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // -1 is the fallback when the extra is absent, so it is rejected along with ids of
            // other downloads.
            val completedId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (completedId != null && completedId != -1L && completedId == downloadId) {
                val dm = context?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                dm?.let {
                    try {
                        // If the system has no URI for the id, nothing opens. NEW_TASK lets a
                        // receiver context start an activity, and the read grant lets the viewer
                        // open the file; any exception, e.g. no app to view it, is only printed.
                        val uri = it.getUriForDownloadedFile(completedId)
                        uri?.let { openFileUri ->
                            val openIntent = Intent(Intent.ACTION_VIEW, openFileUri).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            }
                            context?.startActivity(openIntent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun getWebView(): WebView {
        return webView!!
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() = getWebView().apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = false
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // Page scripts reach JavascriptBridge through the object name pwJs.
        addJavascriptInterface(JavascriptBridge(getWebView().context), "pwJs")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        clearCache(true)
        clearHistory()
    }

    private fun handleUrlOverride(view: WebView, requestUrl: String): Boolean {
        // intent:// deep links are handed to the system
        if (requestUrl.startsWith("intent://")) {
            try {
                AppUtils.launchIntentUrl(view.context, requestUrl)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else if (requestUrl.contains("ongo://pay?") || requestUrl.contains("cb://pay?")) {
            // OngoPan/CBPan → open externally
            openExternally(requestUrl)
        } else if (requestUrl.startsWith("viber://") || requestUrl.startsWith("market://")) {
            // Viber/GooglePlay → open externally
            openExternally(requestUrl)
        } else if (URLUtil.isValidUrl(requestUrl)) {
            // Valid HTTP/HTTPS → allow WebView to load
            return false
        }
        // Anything else is not loaded by the WebView
        return true
    }


    private fun openExternally(url: String) {
        // The current load is stopped before the URL is handed to another app through openUrl.
        getWebView().stopLoading()
        val context = getWebView().context
        context.openUrl(url)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        AppLogger.logDebug("TmWebView", "onPageFinished() called with: url = $url")
        // After each page, back-press handling is switched on only while isActive is true, i.e.
        // while there is history to go back to.
        backPressManager.setEnabled(isActive())
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        AppLogger.logDebug("TmWebView", "onPageStarted() called with: url = $url, favicon = ${favicon != null}")
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val requestUrl = request.url.toString()
        AppLogger.logDebug("TmWebView", "shouldOverrideUrlLoading() called with: requestUrl = $requestUrl")
        // Both overloads share handleUrlOverride; the String form is the one older platform
        // versions call.
        return if (handleUrlOverride(view, requestUrl)) true else super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        AppLogger.logDebug("TmWebView", "shouldOverrideUrlLoading() called with: url = $url")
        return if (handleUrlOverride(view, url)) true else super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * Declaring a property with "by" on an instance gives the manager itself as the WebContainer.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): WebContainer = this

    override fun setUrl(value: String?) {
        AppLogger.logDebug("TmWebView", "loadUrl: $value")
        // Null URLs are dropped, as are calls the lifecycle check rejects; otherwise the stored
        // WebView loads the URL.
        if (value == null || lifecycle.isNotInitializedNullable()) {
            return
        }
        getWebView().loadUrl(value)
    }

    /**
     * False when there is no view, as before bindViews or after onDestroy.
     */
    override fun isActive(): Boolean = webView?.canGoBack() ?: false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        super.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        super.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        super.onStop()
    }

    override fun bindViews(
        webView: WebView,
        progressBar: ProgressBar?,
        fullscreenContainer: ViewGroup?,
        fullscreenController: PermissionResultListener?
    ) {
        // Taken from the view tree, so it stays null when no owner is set on the view, and then no
        // lifecycle is observed.
        this.lifecycle = webView.findViewTreeLifecycleOwner()?.lifecycle
        lifecycle?.let { observeLifecycle(it) }

        this.webView = webView
        // Remote content debugging follows the app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled((webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        configureWebView()
        webView.webViewClient = this
        // The fullscreen chrome client is used only when both a container and a controller are
        // given; otherwise the plain one gets just the lifecycle and progress bar.
        webView.webChromeClient = if (fullscreenContainer != null && fullscreenController != null)
            TmWebFullscreenChromeClient(lifecycle, progressBar, fullscreenContainer, fullscreenController)
        else TmWebChromeClient(lifecycle, progressBar)

        attachDownloadListener(webView)
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Undone in onDestroy; the receiver acts only on the id held in downloadId.
        webView.context.registerReceiver(downloadReceiver, filter)
    }

    override fun reset() {
        // Steps back one page in history; with no view it does nothing.
        webView?.goBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needs a bound view. The view is destroyed first, then its context unregisters the
        // receiver, then the chrome client and the reference are cleared and the observer is
        // removed.
        getWebView().destroy()
        getWebView().context.unregisterReceiver(downloadReceiver)
        getWebView().webChromeClient = null
        webView = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    override fun attachActivity(activity: ComponentActivity?) {
        // Hands the back-press manager this object as its callback, along with the lifecycle from
        // bindViews and the activity's dispatcher; the lambda calls the activity's own
        // onBackPressed.
        backPressManager.setCallback(this)
        backPressManager.attachTo(lifecycle, activity?.onBackPressedDispatcher) {
            activity?.onBackPressed()
        }
    }
}
