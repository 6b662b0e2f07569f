/*
 * Lets one list mix header rows and item rows, each with its own binding type. Each entry's
 * getIsHeader picks view type 0 or 1, createBinding inflates the matching binding, and bindItem
 * casts it back and sends it to bindHeader or bindItemContent. Subclasses supply only the two
 * inflate methods and the two bind methods.
 */
package mm.cws.telenor.app.star.view.offers

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.HeaderListItem

abstract class HeaderItemListAdapter<T : HeaderListItem, B : ViewBinding, H : ViewBinding> :
    DefaultBindingAdapter<T, ViewBinding>() {

    // Header rows use view type 0, regular items view type 1
    override fun getItemViewType(position: Int): Int = if (getItem(position).getIsHeader()) 0 else 1


    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return if (viewType == 0) createHeaderBinding(parent) else createItemBinding(parent)
    }

    /**
     * Builds the holder from createBinding directly, so the view type decides which layout is
     * inflated.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewBinding> {
        val binding = createBinding(parent, viewType)
        return BindingViewHolder(binding)
    }

    abstract fun createHeaderBinding(parent: ViewGroup): H
    abstract fun createItemBinding(parent: ViewGroup): B

    /**
     * Binds by position without any other per-row setup, so the entry at each position goes
     * straight to bindItem.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int) {
        bindItem(getItem(position), holder.binding)
    }

    override fun bindItem(item: T?, binding: ViewBinding) {
        // Entries must not be null, because the non-null assertion throws on null.
        if (item!!.getIsHeader()) {
            // The unchecked cast is correct only while the entry's getIsHeader matches the view
            // type used when the holder was created; an entry that switches type without a new
            // view type gets the wrong binding.
            val headerBinding = binding as H
            bindHeader(item, headerBinding)
        } else {
            val itemBinding = binding as B
            bindItemContent(item, itemBinding)
        }
    }

    abstract fun bindHeader(item: T, binding: H)
    abstract fun bindItemContent(item: T, binding: B)

    companion object
}
