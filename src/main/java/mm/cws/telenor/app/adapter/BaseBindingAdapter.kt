/*
 * Base for list adapters whose rows are view bindings. Subclasses create a binding for each view
 * type, and it is wrapped in a BindingViewHolder. Each bind then passes the row's item and that
 * binding to bindItem.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<T, B: ViewBinding>(diffItemCallback: DiffUtil.ItemCallback<T>): ClickableListAdapter<T, BindingViewHolder<B>>(diffItemCallback) {
    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        getItem(position).let { bindItem(it, holder.binding) }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> {
        return BindingViewHolder(createBinding(parent, viewType))
    }

    abstract fun bindItem(item: T?, binding: B)

    abstract fun createBinding(parent: ViewGroup, viewType: Int): B
}
