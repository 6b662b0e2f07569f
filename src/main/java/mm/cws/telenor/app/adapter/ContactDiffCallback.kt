/*
 * Tells DiffUtil how to compare contacts: two entries with the same number count as the same row,
 * and that row is rebound only when equals reports a change.
 */
package mm.cws.telenor.app.adapter

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.ContactsList

object ContactDiffCallback : DiffUtil.ItemCallback<ContactsList>() {
    override fun areItemsTheSame(oldItem: ContactsList, newItem: ContactsList): Boolean {
        return oldItem.number == newItem.number
    }

    override fun areContentsTheSame(oldItem: ContactsList, newItem: ContactsList): Boolean {
        return oldItem == newItem
    }
}
