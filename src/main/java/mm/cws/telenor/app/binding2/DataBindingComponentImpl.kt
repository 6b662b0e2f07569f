/*
 * Supplies data binding with a single ViewBindingAdapters instance, created together with the
 * component.
 */
package mm.cws.telenor.app.binding2

import androidx.databinding.DataBindingComponent

class DataBindingComponentImpl : DataBindingComponent {
    private val bindingAdapters = ViewBindingAdapters()

    override fun getViewBindingAdapters() = bindingAdapters
}
