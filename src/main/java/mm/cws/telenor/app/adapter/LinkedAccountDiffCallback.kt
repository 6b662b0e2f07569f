/*
 * Compares linked accounts for DiffUtil: the msisdn decides whether two entries are the same row,
 * and full equality decides whether that row must be rebound.
 */
package mm.cws.telenor.app.adapter

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.LinkedAccountItemWrapper

object LinkedAccountDiffCallback : DiffUtil.ItemCallback<LinkedAccountItemWrapper>() {
    override fun areContentsTheSame(oldItem: LinkedAccountItemWrapper, newItem: LinkedAccountItemWrapper): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: LinkedAccountItemWrapper, newItem: LinkedAccountItemWrapper): Boolean =
        oldItem.msisdn == newItem.msisdn
}
