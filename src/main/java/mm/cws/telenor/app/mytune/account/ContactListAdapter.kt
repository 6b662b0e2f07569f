/*
 * Shows a RecyclerView list of TmContact entries, each row with a name or number, a photo and a
 * delete button. Adding and deleting never edit the list in place: addContact and the delete
 * button each build a fresh list and hand it to submitList, and onUpdateList runs only in that
 * submit's callback, after the new list is committed. updatePhoto is the exception, since it
 * changes the photo on the existing item and redraws only that row.
 */
package mm.cws.telenor.app.mytune.account

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.BindingViewHolder
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.ListItemMytuneGroupMemberBinding
import mm.cws.telenor.app.data.model.TmContact

class ContactListAdapter(private val onUpdateList: () -> Unit) : DefaultBindingAdapter<TmContact, ListItemMytuneGroupMemberBinding>() {

    override fun createBinding(parent: ViewGroup, viewType: Int): ListItemMytuneGroupMemberBinding {
        return ListItemMytuneGroupMemberBinding.inflate(parent.layoutInflater, parent, false)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ListItemMytuneGroupMemberBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The position is read at click time, not captured during the bind, because rows can move
        // after binding; NO_POSITION means the row is leaving the list, so the click is ignored.
        holder.binding.btCallerDelete.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val contactToRemove = getItem(position)
            val newList = mutableListOf<TmContact>()
            // Drops every contact equal to the clicked one, so duplicates that compare equal are
            // removed together.
            currentList.forEach { contact ->
                if (contactToRemove == contact) return@forEach
                newList.add(contact)
            }
            submitList(newList) {
                onUpdateList()
            }
        }
    }

    override fun bindItem(item: TmContact?, binding: ListItemMytuneGroupMemberBinding) {
        item ?: return
        // Falls back to the phone number when the contact has no name.
        binding.tvContact.text = item.name ?: item.msisdn
        if (item.photo == null) {
            binding.ivContactImage.setImageResource(R.drawable.circular_tm_logo)
        } else {
            with(binding.ivContactImage) {
                visibility = View.VISIBLE
                val request = Glide.with(context).load(item.photo)
                request.circleCrop()
                request.into(binding.ivContactImage)
            }
        }
    }

    /**
     * Appends item unless a contact with the same msisdn is already listed, in which case it
     * returns null and submits nothing. Otherwise it returns the old count as the new index: with
     * 3 contacts at indices 0 to 2, the new one lands at 3.
     */
    fun addContact(item: TmContact): Int? {
        val updatedContacts = mutableListOf<TmContact>()
        val count = this.itemCount
        for (i in 0 until count) {
            if (this.currentList[i].msisdn == item.msisdn) {
                return null
            } else {
                updatedContacts.add(this.currentList[i])
            }
        }
        updatedContacts.add(item)
        submitList(updatedContacts) {
            onUpdateList()
        }
        return count//return inserted position
    }

    fun updatePhoto(position: Int, bitmap: Bitmap?) {
        val tmContact = getItem(position)
        // A null bitmap returns before the assignment, so the old photo stays and the row is not
        // redrawn.
        tmContact.photo = bitmap ?: return
        notifyItemChanged(position)
    }
}
