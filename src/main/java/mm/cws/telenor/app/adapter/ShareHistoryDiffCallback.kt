/*
 * Compares share-history entries for ShareHistoryAdapter: entries with the same msisdn count as
 * the same row, and equals decides whether that row must be rebound, for example after contact
 * names are merged.
 */
package mm.cws.telenor.app.adapter

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.fnf.ShareHistoryAttribute

object ShareHistoryDiffCallback : DiffUtil.ItemCallback<ShareHistoryAttribute>() {
    override fun areItemsTheSame(
        oldItem: ShareHistoryAttribute,
        newItem: ShareHistoryAttribute
    ): Boolean {
        return oldItem.msisdn == newItem.msisdn
    }

    override fun areContentsTheSame(
        oldItem: ShareHistoryAttribute,
        newItem: ShareHistoryAttribute
    ): Boolean {
        return oldItem == newItem
    }
}
