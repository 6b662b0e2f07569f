/*
 * Base for objects that log lifecycle events and receive them from a LifecycleOwner. For a
 * Fragment, attach sends the fragment's own events only to the optional listener. It forwards the
 * view lifecycle's events to this object through a wrapping decorator and registers again on each
 * new view. Any other owner is observed directly.
 */
package mm.cws.telenor.app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

interface LifecycleAware : LifecycleObserver, ErrorAwareScreen {

  fun attach(lifecycleOwner: LifecycleOwner, lifecycleEvent: LifecycleStateListener? = null) {
    if (lifecycleOwner is Fragment) {
      // Re-observe the fragment's view lifecycle on the first start after each view destruction
      var first = true
      val destroyTracker = object : LifecycleAwareDecorator(this) {
        override fun onDestroy() {
          super.onDestroy()
          first = true
        }
      }

      val startTracker = object : LifecycleAwareDecorator(lifecycleEvent = lifecycleEvent) {
        override fun onStart() {
          super.onStart()
          if (first) {
            // Adding an observer to a view lifecycle that has already started replays its create
            // and start events at once, so this object sees onCreate and onStart here.
            destroyTracker.observeLifecycle(lifecycleOwner.viewLifecycleOwner.lifecycle)
            first = false
          }

        }
      }
      startTracker.observeLifecycle(lifecycleOwner.lifecycle)
    } else {
      observeLifecycle(lifecycleOwner.lifecycle)
    }
  }

  fun observeLifecycle(lifecycle: Lifecycle) {
    // Failures from addObserver are printed and swallowed, and the object is left unregistered.
    try {
      lifecycle.addObserver(this)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun getLogEnabled(): Boolean? {
    return true
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  open fun onCreate() {
    log("onCreate")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  open fun onStart() {
    log("onStart")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    log("onPause")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    log("onResume")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    log("onStop")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    log("onDestroy")
  }


}
