/*
 * Tells DiffUtil how LinkAccountsItem rows compare: two items are the same row when their msisdn
 * matches, and unchanged only when the whole items are equal.
 */
package mm.cws.telenor.app.mvp.view.linkaccounts

import androidx.recyclerview.widget.DiffUtil
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.LinkAccountsItem

object LinkAccountDiffCallback : DiffUtil.ItemCallback<LinkAccountsItem>() {

    override fun areItemsTheSame(oldItem: LinkAccountsItem, newItem: LinkAccountsItem): Boolean = oldItem.msisdn == newItem.msisdn

    override fun areContentsTheSame(oldItem: LinkAccountsItem, newItem: LinkAccountsItem): Boolean = oldItem == newItem

}
