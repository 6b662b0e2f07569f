package mm.cws.telenor.app.common

import androidx.lifecycle.Lifecycle

/**
 * Callback that receives [Lifecycle.Event]s.
 */
interface LifecycleStateListener {
    /**
     * The event may be null, so implementations must handle that case.
     */
    fun onLifecycleEvent(event: Lifecycle.Event?)
}
