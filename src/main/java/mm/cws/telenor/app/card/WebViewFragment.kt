/*
 * Fragment version of the web page screen. It takes the URL from navigation arguments and binds
 * the web container to this fragment's views. The host activity is used as the fullscreen listener
 * only if it implements PermissionResultListener; otherwise null is passed.
 */
package mm.cws.telenor.app.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.binding.WebViewFragmentBinding
import mm.cws.telenor.app.common.PermissionResultListener
import mm.cws.telenor.app.common.WebContainer
import mm.cws.telenor.app.common.createWebViewManager

class WebViewFragment : BaseBindingFragment<WebViewFragmentBinding>() {

    /**
     * Despite its name, this holds the navigation arguments; only url is read.
     */
    private val viewModel by navArgs<WebViewFragmentArgs>()

    private val tmWebViewManager = createWebViewManager()
    private val tmWebView: WebContainer by tmWebViewManager

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewFragmentBinding {
        return WebViewFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageWebView = tmWebView
        // Binding happens in onViewCreated because the binding's views exist only after inflation.
        pageWebView.bindViews(binding.webview, binding.progressBar, binding.fullscreenContainer, activity as? PermissionResultListener)
        pageWebView.attachActivity(activity)
        pageWebView.setUrl(viewModel.url)
    }

}
