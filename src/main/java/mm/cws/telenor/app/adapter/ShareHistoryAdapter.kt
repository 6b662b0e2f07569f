/*
 * Lists data-share history through ListAdapter and can add contact details to its entries.
 * mergeContactNames matches each entry's transferee to a contact number, copies a matched entry
 * with that contact's photo and name, and keeps unmatched entries as they are. It then submits the
 * result, so ShareHistoryDiffCallback works out which rows changed.
 */
package mm.cws.telenor.app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.fnf.ShareHistoryAttribute

class ShareHistoryAdapter :
    ListAdapter<ShareHistoryAttribute, ShareHistoryViewHolder>(ShareHistoryDiffCallback) {

    override fun onBindViewHolder(holder: ShareHistoryViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareHistoryViewHolder {
        return ShareHistoryViewHolder.create(parent)
    }

    fun mergeContactNames(contacts: List<ContactsList>?) {
        // Nothing is merged until some history has been submitted.
        if (currentList.isNullOrEmpty()) return
        // If two contacts share a number, associateBy keeps the last one.
        val contactMap = contacts?.associateBy { it.number }
        val mergedHistory = currentList.map { historyItem ->
            contactMap?.get(historyItem.transferee)?.let {
                ShareHistoryAttribute(
                    historyItem.amount,
                    historyItem.msisdn,
                    historyItem.transferAt,
                    historyItem.transferee,
                    it.photo,
                    it.name
                )
            } ?: historyItem
        }
        submitList(mergedHistory)
    }
}
