/*
 * Back-press callback that lets a Resettable consume back presses while it is active, and
 * otherwise turns itself off and runs a fallback action. attachTo wires it to a lifecycle and a
 * dispatcher. Pause disables it, and resume re-enables it only while the Resettable is active.
 */
package mm.cws.telenor.app.common

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class FragmentBackPressManager : OnBackPressedCallback(true), LifecycleObserver {
  private var lifecycle: Lifecycle? = null
  private var fallbackAction: (() -> Unit)? = null
  private var callback: Resettable? = null

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private fun onDestroy() {
    this.lifecycle?.removeObserver(this)
    this.lifecycle = null
    fallbackAction = null
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  private fun onPaused() {
    isEnabled = false
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private fun onResumed() {
    // With no callback set, the manager stays disabled after resume.
    isEnabled = callback?.isActive() ?: false
  }

  override fun handleOnBackPressed() {
    if (callback != null && callback!!.isActive()) {
      callback?.reset()
    } else {
      // Disabled here, so later back presses skip this callback until a resume finds the
      // Resettable active again.
      isEnabled = false
      fallbackAction?.invoke()
    }
  }

  fun attachTo(
    lifecycle: Lifecycle?,
    backPressedDispatcher: OnBackPressedDispatcher?,
    fallback: (() -> Unit)?
  ) {
    this.lifecycle = lifecycle
    this.fallbackAction = fallback

    lifecycle?.addObserver(this)
    backPressedDispatcher?.addCallback(this)
  }

  fun setCallback(callback: Resettable) {
    this.callback = callback
  }
}
