/*
 * Runs a payment page inside a WebView, loaded from the URL passed as a navigation argument, and
 * steers the user by watching the pages it visits. When a page starts on a payment-app pay link,
 * loading stops and the link goes to the deep-link handler. Links to hosts other than the starting
 * page and the status endpoint leave the WebView the same way. When a finished page is the
 * language-specific status endpoint and carries a status parameter, a success or failure dialog
 * appears. Its button navigates back, after first moving to the dashboard on success, which also
 * stores a value in saved state. A progress bar follows the page load.
 */
package mm.cws.telenor.app.associate.balance

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.net.URLDecoder
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.base.AssociateBaseFragment
import mm.cws.telenor.app.associate.setSavedStateValue
import mm.cws.telenor.app.binding.AssocTpayBinding
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.JavascriptBridge
import mm.cws.telenor.app.utils.openDeepLink

class AssociateTpayFragment : AssociateBaseFragment() {

    private val tag = "AssociateTpayActivity"
    /**
     * Declared as a getter, so the URL is rebuilt on each access and follows the current language
     * value.
     */
    private val statusUrl get() =
        "https://mobile-api.example/api/v1/${language}/associate/payment/status"

    private var binding: AssocTpayBinding? = null
    private val navArgs: AssociateTpayFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AssocTpayBinding.inflate(inflater, container, false)
        // The binding is cleared in onDestroyView, so later WebView callbacks that go through
        // binding?. do nothing.
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val toolbar = appBarLayout.toolbar

            manageToolbar(toolbar)

            progressBar.progressDrawable.setColorFilter(
                Color.BLUE,
                PorterDuff.Mode.SRC_IN
            )

            setupWebView(
                webView,
                navArgs.url
            )


            toolbar.title = getString(R.string.tpay)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupWebView(webView: WebView, url: String) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        // Page scripts can call the JavascriptBridge methods through the global name "pwJs".
        webView.addJavascriptInterface(JavascriptBridge(activity), "pwJs")

        webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLogger.logTagged("onPageStarted", url)

                // The pay links are matched anywhere in the URL. Stopping first keeps the WebView
                // from trying to load a non-http scheme while the link is handed off.
                if (url != null && (url.contains("ongo://pay?") || url.contains("cb://pay?")) ) {
                    webView.stopLoading()
                    view!!.context.openDeepLink(url)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                url?.let {
                    AppLogger.logTagged("onPageFinished", it)

                    // Decoding first lets query parameters be read even when the whole URL arrives
                    // percent-encoded; "...status?status=success" gives "success".
                    val currentUrl = Uri.parse(URLDecoder.decode(it, "UTF-8"))
                    val status = currentUrl.getQueryParameter("status")

                    // A contains test is used, so the status endpoint still matches when a query
                    // string or extra path follows it.
                    if (it.contains(statusUrl) && status != null) {
                        webView.stopLoading()

                        try {
                            // An empty status shows nothing. Any non-empty value other than
                            // "success", such as "failed", takes the failure branch.
                            if (!TextUtils.isEmpty(status)) {
                                AppLogger.logTagged("Eload", status)

                                if (status == "success") {
                                    // Stores -1 under "RECHARGE_STATUS" through setSavedStateValue
                                    // before any navigation happens.
                                    setSavedStateValue("RECHARGE_STATUS", -1)

                                    // The server's transactionMessage is preferred over the
                                    // generic text, but only when the URL names it and the parsed
                                    // query really has it.
                                    val message = if (it.contains("transactionMessage")
                                        && currentUrl.getQueryParameter("transactionMessage") != null
                                    )
                                        currentUrl.getQueryParameter("transactionMessage") ?: ""
                                    else
                                        getString(R.string.payment_was_successful)

                                    // Both button callbacks do the same thing: go to the
                                    // dashboard, then navigate back.
                                    showDialog(
                                        getString(R.string.successful_payment),
                                        message,
                                        getString(R.string.ok_caps),
                                        null,
                                        positiveButtonClick = {
                                            navigateToDashboard()
                                            navigateBack()
                                        },
                                        positiveButtonLinkClick = {
                                            navigateToDashboard()
                                            navigateBack()
                                        }
                                    )
                                } else {
                                    val message = if (it.contains("transactionMessage")
                                        && currentUrl.getQueryParameter("transactionMessage") != null
                                    )
                                        currentUrl.getQueryParameter("transactionMessage") ?: ""
                                    else
                                        getString(R.string.payment_was_not_successful)

                                    showDialog(
                                        getString(R.string.payment_failed),
                                        message,
                                        getString(R.string.ok_caps),
                                        null,
                                        positiveButtonClick = {
                                            navigateBack()
                                        },
                                        positiveButtonLinkClick = {
                                            navigateBack()
                                        }
                                    )
                                }
                            }
                        } catch (ex: Exception) {
                            // Failures while building the dialog are only printed, so the user
                            // then sees the status page with no dialog.
                            ex.printStackTrace()
                        }

                    }
                }
            }

            // Returning false keeps the load inside the WebView. This happens for non-http(s)
            // schemes, for the host of the URL first loaded (the outer url, not the view's current
            // one), and for the status endpoint's host. Any other http(s) host opens through
            // openDeepLink, and returning true cancels it here.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                AppLogger.logTagged("shouldOverrideUrlLoading", view.url)
                val link = request.url
                if (link.scheme != "http" && link.scheme != "https"
                    || link.host == Uri.parse(url).host || link.host == Uri.parse(statusUrl).host) return false
                view.context.openDeepLink(link.toString())
                return true
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                try {
                    // The bar hides at exactly 100 and shows for any lower value.
                    binding?.progressBar?.visibility =
                        if (newProgress == 100) View.GONE else View.VISIBLE
                    binding?.progressBar?.progress = newProgress
                } catch (ex: Exception) {
                    // ignored
                }
            }
        }

        // Loading starts only after both clients are installed, so the first page's events reach
        // them.
        webView.loadUrl(url)
    }

    /**
     * Pops the back stack up to and including associateBalanceFragment, then navigates to the
     * dashboard.
     */
    fun navigateToDashboard() {
        val navigationOptions = NavOptions.Builder()
            .setPopUpTo(R.id.associateBalanceFragment, true)
            .build()

        val action = BalanceFragmentDirections.toDashboard()
        findNavController().navigate(action, navigationOptions)
    }
}
