/*
 * Hosts deeplink screens as fragments and closes itself once they are gone. onCreate locks the
 * orientation and registers fragment lifecycle callbacks. It then hands dispatch to the injected
 * navigator, whose loading LiveData shows or hides the progress dialog. The root layout stays
 * hidden until the first fragment attaches, at which point the full-screen theme is applied.
 */
package mm.cws.telenor.app.deeplink

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import mm.cws.telenor.app.R
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment

class DeeplinkActivity : DeeplinkBaseActivity() {

  @Inject lateinit var deeplinkNavigator: DeeplinkNavigator

  private var rootLayout by autoClearValue<View>()

  private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

    // Set to false after the first attach, so the theme and visibility change run once per
    // activity instance.
    private var isFirstAttach = true

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
      super.onFragmentAttached(fm, f, context)
      if (isFirstAttach) {
        setTheme(R.style.FullScreen)
        rootLayout.visibility = View.VISIBLE
        isFirstAttach = false
      }
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
      super.onFragmentDetached(fm, f)
      // The activity stays open only when the detaching fragment is not a TopUpFragment and back
      // stack entries remain. A detaching TopUpFragment, or an empty back stack, finishes it.
      if (f !is TopUpFragment && fm.backStackEntryCount > 0) {
        return
      }
      finish()
    }
  }

  private fun observeDeeplinks() {
    deeplinkNavigator.dispatchDeeplink { handleDeeplink(it) }
    deeplinkNavigator.loading.observe(this) { loading ->
      when (loading) {
        true -> showProgressDialog()
        else -> hideProgressDialog()
      }
    }
  }

  override fun onBackPressed() {
    when {
      supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
      else -> finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Called before super.onCreate, so the orientation request is made before any base-class
    // setup.
    lockOrientation(this)
    super.onCreate(savedInstanceState)
    // Looked up after super.onCreate, which is where the layout named by getLayoutResId is
    // expected to exist.
    rootLayout = findViewById(R.id.rootLayout)
    // Passing false limits the callbacks to this manager's own fragments; nested child fragments
    // do not trigger them.
    supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
    observeDeeplinks()
  }

  @SuppressLint("SourceLockedOrientationActivity")
  fun lockOrientation(context: Activity) {
    when {
      // Only API level 26 is left unspecified; every other level is locked to portrait.
      Build.VERSION.SDK_INT == 26 -> context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
      else -> context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Removes the same callback instance that onCreate registered.
    supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
  }

  override fun getLayoutResId(): Int {
    return R.layout.activity_deeplink
  }
}
