/*
 * Shows the splash screen and, a second after each resume, asks the presenter to fetch app
 * settings using the device key. The presenter is created and attached in onCreate, before
 * onResume posts the fetch. Its result comes back through callback, where only goForward moves on
 * by routing from the splash; the maintenance and remote-failure outcomes are only logged. Pausing
 * within that second cancels the pending fetch, and the next resume posts it again.
 */
package mm.cws.telenor.app.mvp.view.splash

import android.os.Bundle
import android.os.Handler
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.presenter.splash.SplashPresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.UserSession

class SplashActivity : BaseDashboardActivity(), SplashView {

    private val tag = "SplashActivity"
    /**
     * Set in onCreate; the callback and loadSplashData both assert it is non-null.
     */
    private var presenter: SplashPresenter? = null
    private val handler = Handler()
    /**
     * The same instance is posted in onResume and removed in onPause, so removeCallbacks can match
     * it.
     */
    private val loadSplashRunnable = Runnable { loadSplashData(this) }
    val callback = object : MyTmSergeantCallBack {
        override fun goForward() {
            presenter!!.routeFromSplash()
        }

        override fun onMaintananceModeOn() {
            AppLogger.logTagged(tag, "onMaintananceModeOn")
        }

        override fun onMaintananceModeOff() {
            AppLogger.logTagged(tag, "onMaintananceModeOff")
        }

        override fun onRemoteFailed() {
            AppLogger.logTagged(tag, "onRemoteFailed")
        }

    }

    /**
     * Finishes the splash with a slide animation instead of the default back behaviour.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getLayoutResId(): Int {
        return 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logTagged("test","onCreate")
        // Session defaults are set first, then the parent session is restored, before intent data
        // is handled.
        UserSession.ensureSessionDefaults()
        UserSession.restoreParentSession()
        handleIntentData(intent)

        presenter = SplashPresenter(appDataManager).also {
            it.attachView(this)
        }
    }
    override fun onPause() {
        handler.removeCallbacks(loadSplashRunnable)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Every resume clears saved data and re-enables back presses before settings are
        // fetched; this is skipped when appDataManager is null.
        appDataManager?.apply {
            resetAllSavedData()
            setBackPressDisabled(false)
        }

        // The fetch runs 1000 ms after resume unless onPause removes it first.
        handler.postDelayed(loadSplashRunnable, 1000)
    }

    private fun loadSplashData(activity: SplashActivity) {
        AppLogger.logTagged("test","test")

        // Any exception from getting the device key or fetching is printed and dropped, so the
        // screen stays until a later resume tries again.
        try {
            presenter!!.fetchAppSettings(
                AppUtils.getDeviceKey(activity), callback
            )
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    companion object

}
