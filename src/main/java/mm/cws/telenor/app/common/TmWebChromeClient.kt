/*
 * Shows a WebView's loading progress on an optional blue-tinted ProgressBar and hands an optional
 * Lifecycle to observeLifecycle from LifecycleAware. onDestroy drops the bar and removes this
 * client as an observer, so neither is still referenced afterwards.
 */
package mm.cws.telenor.app.common

import android.graphics.Color
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import mm.cws.telenor.app.utils.hideView
import mm.cws.telenor.app.utils.showView

open class TmWebChromeClient(lifecycle: Lifecycle?, progressBar: ProgressBar?): WebChromeClient(), LifecycleAware {
    private var lifecycle: Lifecycle? = null
    private var progressBar: ProgressBar? = null

    init {
        this.lifecycle = lifecycle
        this.progressBar = progressBar

        lifecycle?.let { observeLifecycle(it) }

        this.progressBar?.progressDrawable?.setColorFilter(
                Color.BLUE, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * The bar is hidden at 100 and shown for any other value, then set to that value. Any
     * exception is caught and ignored.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        try {
            if (newProgress == 100) {
                this.progressBar?.hideView()
            }
            else {
                this.progressBar?.showView()
            }

            progressBar?.progress = newProgress
        }
        catch (e: Exception) {

        }
    }

    /**
     * These handlers only call the LifecycleAware defaults, and the annotations let the lifecycle
     * dispatch them by event.
     */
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

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        super.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.progressBar = null
        this.lifecycle?.removeObserver(this)
        this.lifecycle = null
    }
}
