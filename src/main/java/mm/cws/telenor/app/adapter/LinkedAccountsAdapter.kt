/*
 * Lists linked accounts and lets the host add device contact details after the list has been
 * submitted. mergeContacts rebuilds currentList and submits it again, so ListAdapter diffs the
 * change.
 */
package mm.cws.telenor.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.LinkedAccountItemWrapper
import mm.cws.telenor.app.utils.UserSession

class LinkedAccountsAdapter(private val onItemClickListener: ((LinkedAccountItemWrapper) -> Unit)?) :
        ListAdapter<LinkedAccountItemWrapper, LinkedAccountViewHolder>(LinkedAccountDiffCallback) {

    override fun onCreateViewHolder(link: ViewGroup, viewType: Int): LinkedAccountViewHolder {
        return LinkedAccountViewHolder(
                LayoutInflater.from(link.context).inflate(
                        R.layout.item_accounts, link, false
                )
        ).also { viewHolder: LinkedAccountViewHolder ->
            onItemClickListener?.let { listener ->
                viewHolder.itemView.findViewById<View>(R.id.layoutAccount).setOnClickListener {
                    val position = viewHolder.adapterPosition
                    if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                        listener(getItem(position))
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: LinkedAccountViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    /**
     * Does nothing while the current list is empty, so contacts can only be merged after the
     * accounts have been submitted.
     */
    fun mergeContacts(contactsList: List<ContactsList>?) {
        if (currentList.isNullOrEmpty()) return
        // Contacts are keyed by number, and if two contacts share a number the later one wins. An
        // account, other than the signed-in one, whose msisdn matches a contact takes that
        // contact's name and photo, with image set to null.
        val contactsHashMap = contactsList?.associateBy { it.number }
        val existingList = currentList.map { account ->
            if (account.msisdn != UserSession.getMsisdn()) {
                val contact = contactsHashMap?.get(account.msisdn)

                contact?.let {
                    LinkedAccountItemWrapper(
                            msisdn = it.number,
                            name = it.name,
                            image = null,
                            photo = it.photo
                    )

                } ?: account

            } else account
        }

        submitList(existingList)
    }

}
