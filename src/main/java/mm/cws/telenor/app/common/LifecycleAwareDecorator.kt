/*
 * Lifecycle observer that, for each event, logs it, forwards the call to an optional wrapped
 * LifecycleAware and then reports the event to an optional listener. LifecycleAware.attach builds
 * its Fragment trackers from it.
 */
package mm.cws.telenor.app.common

import androidx.lifecycle.Lifecycle

open class LifecycleAwareDecorator(
  private val wrapped: LifecycleAware? = null,
  private val lifecycleEvent: LifecycleStateListener? = null
) : LifecycleAware {


  override fun onCreate() {
    super.onCreate()
    wrapped?.onCreate()
    lifecycleEvent?.onLifecycleEvent(Lifecycle.Event.ON_CREATE)
  }

  override fun onDestroy() {
    // Subclasses that override a method must call super to keep this forwarding, as the destroy
    // and start trackers in LifecycleAware.attach do.
    super.onDestroy()
    wrapped?.onDestroy()
    lifecycleEvent?.onLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  }

  override fun onPause() {
    super.onPause()
    wrapped?.onPause()
    lifecycleEvent?.onLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  }

  override fun onResume() {
    super.onResume()
    wrapped?.onResume()
    lifecycleEvent?.onLifecycleEvent(Lifecycle.Event.ON_RESUME)
  }

  override fun onStart() {
    super.onStart()
    wrapped?.onStart()
    lifecycleEvent?.onLifecycleEvent(Lifecycle.Event.ON_START)
  }

  override fun onStop() {
    super.onStop()
    wrapped?.onStop()
    lifecycleEvent?.onLifecycleEvent(Lifecycle.Event.ON_STOP)
  }

}
