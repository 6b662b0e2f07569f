/*
 * Fixes the diff callback to SimpleItemDiffCallback for SimpleListItem element types.
 */
package mm.cws.telenor.app.adapter

import androidx.viewbinding.ViewBinding

abstract class DefaultBindingAdapter<T: SimpleListItem, B: ViewBinding>: BaseBindingAdapter<T, B>(
    SimpleItemDiffCallback<T>()
)
