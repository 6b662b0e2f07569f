/*
 * Full-screen activity that shows one URL in a web container, with the toolbar title taken from
 * the intent. The start method puts "url" and "title" extras into the intent. onCreate reads them
 * and binds the container to the layout's web view, progress bar and fullscreen holder. The
 * activity itself is passed as the permission listener, which hides the app bar while fullscreen.
 */
package mm.cws.telenor.app.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import mm.cws.telenor.app.BaseToolbarActivity
import mm.cws.telenor.app.binding.ActivityWebViewBinding
import mm.cws.telenor.app.common.PermissionResultListener
import mm.cws.telenor.app.common.WebContainer
import mm.cws.telenor.app.common.createWebViewManager
import mm.cws.telenor.app.utils.isNotResumed

class WebViewActivity : BaseToolbarActivity(), PermissionResultListener {

    private lateinit var binding: ActivityWebViewBinding
    /**
     * The manager is created when the activity is constructed. tmWebView is delegated to it, so
     * the same container is returned on each access.
     */
    private val tmWebViewManager = createWebViewManager()
    private val tmWebView: WebContainer by tmWebViewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(intent?.getStringExtra("title"))
        val url = intent?.getStringExtra("url")
        val pageWebView = tmWebView
        // binding is assigned in createContentView, and it must already be set when super.onCreate
        // returns.
        pageWebView.bindViews(binding.webview, binding.progressBar, binding.fullscreenContainer, this)
        pageWebView.attachActivity(this)
        pageWebView.setUrl(url)
    }

    override fun onPermissionResult(isFullscreen: Boolean) {
        // Toggles the app bar only while resumed. Results that arrive in other states leave it
        // unchanged.
        if (!lifecycle.isNotResumed()) {
            binding.appBarLayout.appBarLayout.isVisible = !isFullscreen
        }
    }

    companion object {
        fun start(context: Context?, url: String, title: String?) {
            // A null context makes the call a no-op, with no error.
            if (context != null) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                context.startActivity(intent)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return ActivityWebViewBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun getToolbar(): Toolbar {
        return binding.appBarLayout.toolbar
    }

}
