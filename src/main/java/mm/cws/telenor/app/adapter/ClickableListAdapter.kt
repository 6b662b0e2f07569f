/*
 * Base ListAdapter that attaches item click callbacks to each holder when it is created, so
 * subclasses only have to inflate holders through createItemViewHolder. The callback must be set
 * with setOnItemClickListener before holders are created, because each holder captures whatever
 * listener is set at that moment. The item itself is looked up by adapter position when the click
 * happens, so it is always the item currently shown in that row.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class ClickableListAdapter<T, VH : BaseViewHolder>(diffItemCallback: DiffUtil.ItemCallback<T>) :
        ListAdapter<T, VH>(diffItemCallback) {

    private var onItemClickListener: ((T, Int) -> Unit)? = null
    private var onItemLongClickListener: ((T, Int) -> Boolean)? = null

    fun BaseViewHolder.getItemOf(): T {
        return getItem(bindingAdapterPosition)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Listeners are bound once per holder here rather than in onBind, and they resolve the
        // item again on every click.
        return createItemViewHolder(parent, viewType).also { viewHolder: VH -> bindListeners(viewHolder, viewType) }
    }

    open fun bindListeners(viewHolder: VH, viewType: Int) {
        onItemClickListener?.let { clickListener: (T, Int) -> Unit ->
            viewHolder.itemView.setOnClickListener {
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) clickListener(getItem(position), viewType)
            }
        }
        onItemLongClickListener?.let { clickListener: (T, Int) -> Boolean ->
            viewHolder.itemView.setOnLongClickListener {
                val position = viewHolder.adapterPosition
                position != RecyclerView.NO_POSITION && clickListener(getItem(position), viewType)
            }
        }
    }

    fun setOnItemClickListener(callback: (T, Int) -> Unit) {
        onItemClickListener = callback
    }
}
