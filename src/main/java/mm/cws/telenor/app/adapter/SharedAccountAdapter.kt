/*
 * Shows contacts who share an account. Each ContactsList row from the ListAdapter is paired with a
 * LinkedAccount looked up by its phone number. setAccounts builds that map, and onBindViewHolder
 * reads it for the balance and the remove button. The remove listener reads the map again at the
 * moment of the tap.
 */
package mm.cws.telenor.app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.fnf.LinkedAccount

class SharedAccountAdapter(
    private val onAccountClick: ((LinkedAccount) -> Unit)?
): ListAdapter<ContactsList, SharedAccountViewHolder>(ContactDiffCallback) {
    private var accountInfoMap: Map<String?, LinkedAccount>? = null

    private fun onAccountItemClicked(holder: SharedAccountViewHolder, callback: (LinkedAccount) -> Unit, view: View) {
        // The position is read at tap time; NO_POSITION means the row is being removed or its
        // layout is pending, so the tap is dropped.
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val data = getItem(position)
        // A tap on a contact whose number has no account is ignored.
        val account = accountInfoMap?.get(data.number) ?: return
        callback(account)
    }

    override fun onBindViewHolder(holder: SharedAccountViewHolder, position: Int) {
        val data = getItem(position)
        holder.bindContact(data)
        // A contact missing from the account map is bound as an account with no balance and no
        // remove button, so a recycled row keeps neither from its former contact.
        accountInfoMap?.get(data.number)?.let {
            holder.bindBalance(it)
        } ?: holder.bindBalance(LinkedAccount())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SharedAccountViewHolder {
        val itemView = parent.layoutInflater.inflate(R.layout.item_shared_account, parent, false)
        val holder = SharedAccountViewHolder(itemView)
        onAccountClick?.let { callback ->
            itemView.findViewById<ImageView>(R.id.removeAccountButton).setOnClickListener {
                onAccountItemClicked(holder, callback, it)
            }
        }
        return holder
    }

    fun setAccounts(list: List<LinkedAccount>) {
        // Keys must match ContactsList.number exactly, and for a duplicate msisdn the last account
        // wins. Only rows bound after this call see the new map.
        accountInfoMap = list.associateBy(LinkedAccount::msisdn)
    }
}
