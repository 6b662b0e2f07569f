/*
 * Property delegate that keeps one value until its owner's lifecycle reaches destroy (for a
 * Fragment, the view lifecycle through attach), then drops it.
 */
package mm.cws.telenor.app.common

import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearValue<T>(lifecycleOwner: LifecycleOwner) : ReadWriteProperty<Any, T>, LifecycleAware {

  init {
    attach(lifecycleOwner)
  }

  private var storedValue: T? = null

  override fun getValue(thisRef: Any, property: KProperty<*>): T {
    // Reading before any assignment, or after onDestroy has cleared the value, throws instead of
    // returning null.
    return storedValue ?: throw IllegalAccessException("${simpleName(thisRef)}.${property.name}(${getLogTag()}) can not be accessed before assigning")
  }

  override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
    this.storedValue = value
  }

  override fun onDestroy() {
    super.onDestroy()
    storedValue = null
  }
}
