/*
 * Hosts a WebView that opens the page named by the launching intent's "url" extra and waits for a
 * finished page whose URL carries a non-empty "token" query parameter, then returns that value to
 * the caller as the "code" extra with RESULT_OK and closes. onCreate configures the WebView before
 * loading anything: transparent background, DOM storage and JavaScript on, a layer type chosen by
 * API level, and mixed-content compatibility where supported. A failed load swaps in a bundled
 * error page, and ProgressChromeClient mirrors load progress on a progress bar that hides at 100.
 */
package mm.cws.telenor.app.mvp.view.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.utils.AppLogger

class LoginWebViewActivity : BaseDashboardActivity() {

    companion object Factory {
        /**
         * The intent carries no "url" extra, so callers must add one or onCreate loads nothing.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, LoginWebViewActivity::class.java)
        }
    }

    /**
     * Finishes without calling setResult, so the caller gets RESULT_CANCELED and no "code" extra,
     * even if the WebView has pages to go back to.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_login_webview

    @Suppress("DEPRECATION")
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Color 0 is fully transparent, so the layout behind shows until the page paints.
        findViewById<WebView>(R.id.webView).setBackgroundColor(0)
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // This mixed-content setting only exists from Lollipop, so older devices keep their
        // built-in behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<WebView>(R.id.webView).settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The query string carries the login token, so it is left out of the log
                AppLogger.logTagged("LoginWebViewActivity", "onPageFinished: ${url?.substringBefore('?')}")
                // The substring test matches "token" anywhere in the URL, but only a non-empty
                // parsed "token" parameter ends the flow; for example "...?token=abc" returns code
                // "abc", while "...?token=" returns early and the page stays open.
                if (url?.contains("token") == true) {
                    val token = Uri.parse(url).getQueryParameter("token")
                    if (TextUtils.isEmpty(token)) return
                    val intent = Intent()
                    intent.putExtra("code", token)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The asset error page's URL has no token, so the activity stays open showing it.
                view?.loadUrl("file:///android_asset/www/error.html")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLogger.logTagged("LoginWebViewActivity", "onPageStarted: ${url?.substringBefore('?')}")
            }
        }

        val wvc = ProgressChromeClient()
        findViewById<WebView>(R.id.webView)?.webChromeClient = wvc

        // Without a "url" extra the WebView stays blank.
        intent.getStringExtra("url")?.let {
            findViewById<WebView>(R.id.webView)?.loadUrl(it)
        }
    }

    @Suppress("DEPRECATION")
    inner class ProgressChromeClient : WebChromeClient() {
        /**
         * newProgress runs from 0 to 100; the bar is hidden only at 100 and shown otherwise, and
         * its value is set in both cases, e.g. 40 shows it at 40.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            try {
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                } else {
                    findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
                }
                findViewById<ProgressBar>(R.id.progressBar)?.progress = newProgress
            } catch (e: Exception) {
            }
        }
    }
}
