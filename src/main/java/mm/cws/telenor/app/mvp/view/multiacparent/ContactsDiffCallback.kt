/*
 * Tells ListAdapter how to compare contacts: an equal number means the same row, and equals()
 * decides whether that row must be redrawn.
 */
package mm.cws.telenor.app.mvp.view.multiacparent

import androidx.recyclerview.widget.DiffUtil

import mm.cws.telenor.app.mvp.model.ContactsList

object ContactsDiffCallback : DiffUtil.ItemCallback<ContactsList>() {
    override fun areItemsTheSame(oldItem: ContactsList, newItem: ContactsList): Boolean {
        return oldItem.number == newItem.number
    }

    override fun areContentsTheSame(oldItem: ContactsList, newItem: ContactsList): Boolean {
        return oldItem == newItem
    }
}
