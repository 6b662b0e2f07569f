package mm.cws.telenor.app.common

import androidx.lifecycle.LifecycleOwner

/**
 * Creates an [AutoClearValue] bound to this [LifecycleOwner].
 */
fun <T : Any> LifecycleOwner.autoClearValue(): AutoClearValue<T> = AutoClearValue(this)
