/*
 * Extends the progress client to show a WebView's full-screen custom view, such as HTML5 video,
 * inside a given container. onShowCustomView stores the view and its callback and then enters full
 * screen. onHideCustomView leaves full screen and then notifies the stored callback. setFullScreen
 * reports the state to fullscreenController and shows or hides the container. When the container's
 * context is an Activity, it also toggles full-screen window flags and locks landscape or
 * portrait.
 */
package mm.cws.telenor.app.common

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle

class TmWebFullscreenChromeClient(
    lifecycle: Lifecycle?,
    progressBar: ProgressBar?,
    private var fullscreenContainer: ViewGroup?,
    private var fullscreenController: PermissionResultListener?): TmWebChromeClient(lifecycle, progressBar) {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    private fun setFullScreen(isFullScreen: Boolean) {
        fullscreenController?.onPermissionResult(isFullScreen)
        fullscreenContainer?.apply {
            visibility = if (isFullScreen) View.VISIBLE else View.GONE
        }

        if (isFullScreen) {
            fullscreenContainer?.addView(customView)
        }
        else {
            fullscreenContainer?.removeView(customView)
        }

        // With a non-Activity context the view is still added or removed, but the window and
        // orientation stay as they are.
        val activity = fullscreenContainer?.context as? Activity ?: return

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        if (isFullScreen) {
            activity.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar

            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        }
        else {
            activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Leaving full screen locks portrait rather than restoring the earlier orientation.
        activity.requestedOrientation = if (isFullScreen)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    /**
     * Releases the container, view and callbacks so the client keeps no views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        this.fullscreenController = null
        this.fullscreenContainer = null
        this.customView = null
        this.customViewCallback = null
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        // setFullScreen must run before customView is cleared, since removeView needs the current
        // view. The callback is notified last.
        setFullScreen(false)
        customView = null
        customViewCallback?.onCustomViewHidden()
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)

        // A second show first removes the old view and notifies its callback, so only the new view
        // stays added.
        if (customView != null) {
            onHideCustomView()
        }

        customView = view
        customViewCallback = callback
        setFullScreen(true)
    }
}
