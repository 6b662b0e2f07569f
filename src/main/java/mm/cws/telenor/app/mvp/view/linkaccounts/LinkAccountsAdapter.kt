/*
 * Shows linked accounts in a RecyclerView list, with each row built from a linked account merged
 * with the matching phone contact's name and photo. The fragment feeds the adapter contacts
 * through updateContacts, which joins them against the link accounts held by LinkMgtViewModel and
 * submits the result. A shared query string is passed to every row on bind, and tapping a row's
 * remove icon hands that row's item to the listener.
 */
package mm.cws.telenor.app.mvp.view.linkaccounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.LinkAccountsItem
import mm.cws.telenor.app.mvp.view.linkmgt.LinkMgtViewModel

class LinkAccountsAdapter(private val itemClickListener: ((LinkAccountsItem) -> Unit)?) :
    ListAdapter<LinkAccountsItem, LinkAccountsViewHolder>(LinkAccountDiffCallback) {

    /**
     * Null until setQuery is called, and bound as an empty string until then.
     */
    private var query: String? = null

    private fun onItemClicked(onClick: (LinkAccountsItem) -> Unit, holder: LinkAccountsViewHolder, view: View) {
        val position = holder.adapterPosition
        // After a list change the holder may be detached or its position still pending, and
        // NO_POSITION means no item can be reached, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) return
        val item = getItem(position)
        onClick(item)
    }

    override fun onBindViewHolder(holder: LinkAccountsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(query.orEmpty(), item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkAccountsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_multi_linked_ac_item, parent, false)
        return LinkAccountsViewHolder(view).apply {
            // With a null listener the remove icon gets no click handler at all.
            itemClickListener?.let {
                itemView.findViewById<ImageView>(R.id.removeIcon).setOnClickListener { view ->
                    onItemClicked(it, this, view)
                }
            }
        }
    }

    fun setQuery(value: String?) {
        query = value
    }

    fun updateContacts(contactList: List<ContactsList>?) {
        if (contactList.isNullOrEmpty()) {
            this@LinkAccountsAdapter.submitList(emptyList())
        } else {
            val linkAccountList = LinkMgtViewModel.attribute.value?.linkAccounts
            // Without linked accounts in the view model the method returns early and the
            // previously submitted list stays shown.
            if (linkAccountList.isNullOrEmpty()) {
                return
            }
            // Keyed by msisdn; if two accounts share one, the later one wins.
            val lookupList = linkAccountList.associateBy { it?.msisdn }
            val list = arrayListOf<LinkAccountsItem>()
            // Rows follow contact order, and only contacts whose number equals a linked msisdn
            // produce a row. For contacts A(111) and B(222) with only 222 linked, there is one row
            // for 222 carrying B's name and photo. A number listed twice among the contacts yields
            // two rows.
            contactList.forEach { item ->
                lookupList[item.number]?.let { linkAccount ->
                    list.add(
                        linkAccount.copy(
                            msisdn = item.number,
                            name = item.name,
                            photo = item.photo,
                        )
                    )
                }
            }
            this@LinkAccountsAdapter.submitList(list)
        }
    }
}
