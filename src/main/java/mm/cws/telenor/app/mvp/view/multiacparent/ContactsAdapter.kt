/*
 * Shows ContactsList rows in a RecyclerView, with every row inflated from one layout and filled by
 * ContactViewHolder.bind. ListAdapter keeps the current list and uses ContactsDiffCallback to work
 * out the row changes whenever a new list is submitted.
 */
package mm.cws.telenor.app.mvp.view.multiacparent

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.mvp.model.ContactsList

class ContactsAdapter(
    private val onItemClickListener: ((ContactsList) -> Unit)?
) : ListAdapter<ContactsList, ContactViewHolder>(ContactsDiffCallback) {

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val itemView = parent.layoutInflater.inflate(R.layout.view_multi_parent_ac_item, parent, false)
        val holder = ContactViewHolder(itemView)
        // The remove view gets a listener only when a callback was given, and it is set once per
        // holder, so the position is read at click time.
        onItemClickListener?.let { callback ->
            holder.itemView.findViewById<TextView>(R.id.tvRemove).setOnClickListener {
                val position = holder.adapterPosition
                // A row that is leaving the list reports NO_POSITION, and a click on it is
                // dropped.
                if (position != RecyclerView.NO_POSITION) callback(getItem(position))
            }
        }
        return holder
    }

}
