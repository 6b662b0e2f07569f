/*
 * Diff callback for any SimpleListItem: two items are the same item when their simpleListItemId
 * matches, and their contents are compared with equals.
 */
package mm.cws.telenor.app.adapter

import androidx.recyclerview.widget.DiffUtil

class SimpleItemDiffCallback<T : SimpleListItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.simpleListItemId == newItem.simpleListItemId
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
