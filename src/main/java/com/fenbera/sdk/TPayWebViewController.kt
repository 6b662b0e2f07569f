/*
 * Activity that runs a checkout page in a WebView and returns the outcome to its caller as an
 * activity result. onCreate reads the URL, keys and environment flag from the intent and loads the
 * page; webClient watches each finished page for the callback URL, decodes its Base64 JSON into a
 * TPayResponse and returns it only if its hash checks out against apiKey. Links with non-web
 * schemes are handed to an external app, and a "cb" link leaves a callbackKey behind. When the
 * activity resumes with that key set, checkPaymentStatus asks the server for the result.
 * TPayClient.setEnabled(true) is set when an external app is launched and reset to false on
 * finishing or destroying.
 */
package com.fenbera.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import mm.cws.telenor.app.R
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

class TPayWebViewController : AppCompatActivity() {
    lateinit var webview: WebView
    lateinit var loading: ProgressBar
    var requestUrl: String? = null
    var apiKey: String? = null
    private var appId: String = ""
    /**
     * Set when a page containing the submit path finishes; the next finished page clears it and
     * skips callback handling.
     */
    var submitted = false
    /**
     * An empty value means no external-app payment is pending, so onResume makes no status
     * request.
     */
    var callbackKey: String = ""
    /**
     * Item id shared by onPrepareOptionsMenu and onOptionsItemSelected for the close action.
     */
    private var menuItemId = 2
    /**
     * Chooses between the production and test hosts in both the callback check and the status
     * request.
     */
    var production = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_web_view)
        setupActionBar()
        requestUrl = intent.getStringExtra("reqURL")
        apiKey = intent.getStringExtra("api_key")
        // A missing app_id extra gives the text "null" here, which is then sent in the status
        // request and its hash.
        appId = intent.getStringExtra("app_id").toString()
        production = intent.getBooleanExtra("production", false)
        webview = findViewById(R.id.wvPayment)
        loading = findViewById(R.id.pbLoading)
        webview.webViewClient = webClient
        webview.settings.javaScriptEnabled = true
        webview.webChromeClient = WebChromeClient()
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webview.setBackgroundColor(getColor(R.color.webviewBackground))
        } else {
            webview.setBackgroundColor(ContextCompat.getColor(this, R.color.webviewBackground))
        }
        this.runOnUiThread {
            // Throws if the reqURL extra was absent, since requestUrl is force-unwrapped.
            webview.loadUrl(requestUrl!!)
        }
    }

    override fun onDestroy() {
        TPayClient.setEnabled(false)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the close item finishes the activity; the method returns false for every item.
            menuItemId -> {
                finish()
            }
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Clearing first keeps the close item from being added again each time the menu is
        // prepared.
        menu.clear()
        menu.add(0, menuItemId, 0, getString(R.string.close)).setIcon(
        android.R.drawable.ic_menu_close_clear_cancel
    ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    private fun setupActionBar() {
        val ctrl = ImageButton(this)
        ctrl.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        this.title = "Mobile Checkout"
    }

    private fun setLoading(loading: Boolean) {
        this.loading.visibility = (if (loading) View.VISIBLE else View.GONE)
    }

    private val webClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            setLoading(false)
            if (submitted) {
                submitted = false
                return
            }
            // Throws if WebView reports a null URL.
            if (url!!.contains("/payment/123/submit")) {
                submitted = true
            }

            var baseUrl = "https://checkout-test.example"

            if (production) {
                baseUrl = "https://checkout.example"
            }

            // The callback prefix is built by TPayClient.host from the chosen base plus
            // "/sdk/callback"; any other URL is left to the page.
            if (url.startsWith("${TPayClient.host(baseUrl)}/sdk/callback")) {
                // Takes the text after the first "paymentResponse="; a URL lacking it makes index
                // 1 out of range and throws.
                val param = Base64.decode(
                    url.split("paymentResponse=")[1],
                    Base64.NO_WRAP
                )
                val responseString = String(param, charset = Charsets.UTF_8)
                val decodedResponse = parseResponse(responseString)
                // A response whose hash fails still ends the activity, with a null response and an
                // error message.
                if (decodedResponse.verifyHash(apiKey!!)) {
                    finishWithResult(decodedResponse, null)
                } else {
                    finishWithResult(null, "Invalid Response Hash")
                }
            }
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            setLoading(true)
            super.onPageStarted(view, url, favicon)
        }

        // Returning true in every branch means the WebView never handles navigation on its own:
        // web URLs are reloaded explicitly and all other schemes go out as an intent.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view?.loadUrl(url)
                } else {
                    // Other schemes open in an external app; a "cb" link carries the key for the status check.
                    try {
                        if (url!!.startsWith("cb")) {
                            callbackKey =
                                url.substring(url.indexOf("=") + 1, url.length)
                        }
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        // NEW_TASK lets the view's context start the external app; SINGLE_TOP
                        // avoids stacking a duplicate if it is already on top.
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        view!!.context.startActivity(intent)
                        TPayClient.setEnabled(true)
                    } catch (e: Exception) {
                        "shouldOverrideUrlLoading Exception:$e"
                    }
                }
            }

            return true
        }
    }

    override fun onResume() {
        // A stored callback key means the payment went through an external app; ask for its status.
        if (callbackKey != "")
            checkPaymentStatus()
        super.onResume()
    }

    private fun checkPaymentStatus() {
        val time: Long = Date().time
        // The hash covers apiKey, appId, the millisecond timestamp and callbackKey joined by
        // colons after a "TPay@" prefix; the same time value is sent in the body so the server can
        // recompute it.
        val hash = HashUtil.sha256("TPay@" + apiKey + ":" + appId + ":" + time + ":" + callbackKey)!!
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json; utf-8"
        headers["Accept"] = "application/json"
        val json = JSONObject()
        json.put("appID", appId)
        json.put("time", time)
        json.put("key", callbackKey)
        json.put("hash", hash)

        var url = "https://checkout-test.example/api/"

        if (production) {
            url = "https://checkout.example/api/"
        }

        val response: ResponseCallback = object :
            ResponseCallback {
            override fun onResponse(response: TPayResponse?) {
                // Only status "A" ends the activity; a null reply or any other status leaves the
                // page open and callbackKey set, so the next resume polls again.
                if (response != null && response.status == "A") {
                    if (response.verifyHash(apiKey!!)) {
                        finishWithResult(response, null)
                    } else {
                        finishWithResult(null, "Invalid Response Hash")
                    }
                }
            }
        }

        val requester = NetworkRequester()
        requester.requestTransaction(
            "${TPayClient.host(url)}check/cb",
            "POST",
            true,
            headers,
            json.toString(),
            response
        )
    }

    private fun parseResponse(str: String): TPayResponse {
        val json = JSONObject(str)
        // Both keys must be present to parse; after that every other field is required and a
        // missing one makes getString or getInt throw. Without them an empty TPayResponse is
        // returned, which then goes through the hash check.
        return if (json.has("respCode") && json.has("transactionCode")) {
            val respCode: String = json.getString("respCode")
            val pan: String = json.getString("pan")
            val amount = json.getInt("amount")
            val transactionCode: String = json.getString("transactionCode")
            val tranRef: String = json.getString("tranRef")
            val approvalCode: String = json.getString("approvalCode")
            val refNumber: String = json.getString("refNumber")
            val dateTime: String = json.getString("dateTime")
            val status: String = json.getString("status")
            val message: String = json.getString("message")
            val appid: String = json.getString("appid")
            val ref1: String = json.getString("ref1")
            val ref2: String = json.getString("ref2")
            val ref3: String = json.getString("ref3")
            val ref4: String = json.getString("ref4")
            val eloadMessage: String = json.getString("eloadMessage")
            val eloadStatus = json.getInt("eloadStatus")
            val hash: String = json.getString("hash")
            TPayResponse(
                respCode,
                pan,
                amount,
                transactionCode,
                tranRef,
                approvalCode,
                refNumber,
                dateTime,
                status,
                message,
                appid,
                ref1,
                ref2,
                ref3,
                ref4,
                eloadMessage,
                eloadStatus,
                hash
            )
        } else {
            TPayResponse()
        }
    }

    /**
     * Success and failure both return RESULT_OK; the caller tells them apart by a null response or
     * a non-null error extra.
     */
    private fun finishWithResult(decodedResponse: TPayResponse?, error: String?) {
        TPayClient.setEnabled(false)
        val returnIntent = Intent()
        returnIntent.putExtra("paymentResponse", decodedResponse)
        returnIntent.putExtra("error", error)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
