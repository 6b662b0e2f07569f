/*
 * Holds a view binding and hands its root view to BaseViewHolder.
 */
package mm.cws.telenor.app.adapter

import androidx.viewbinding.ViewBinding

class BindingViewHolder<B: ViewBinding>(val binding: B): BaseViewHolder(binding.root)
