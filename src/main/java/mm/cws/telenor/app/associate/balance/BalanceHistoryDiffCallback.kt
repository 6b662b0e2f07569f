/*
 * Tells the balance history ListAdapter which rows match. Identity rests on total_amount alone,
 * and contents compare the paid amount, discount, payment method and update time.
 */
package mm.cws.telenor.app.associate.balance

import androidx.recyclerview.widget.DiffUtil

import mm.cws.telenor.app.associate.data.model.BalanceHistoryItem

class BalanceHistoryDiffCallback : DiffUtil.ItemCallback<BalanceHistoryItem>() {

    override fun areItemsTheSame(
        oldItem: BalanceHistoryItem,
        newItem: BalanceHistoryItem
    ): Boolean {
        // Two loads with equal totals count as one item, so DiffUtil goes on to compare their
        // contents.
        return oldItem.total_amount == newItem.total_amount
    }

    override fun areContentsTheSame(
        oldItem: BalanceHistoryItem,
        newItem: BalanceHistoryItem
    ): Boolean {
        return (oldItem.paid_amount == newItem.paid_amount && oldItem.discount == newItem.discount
                && oldItem.payment_method == newItem.payment_method && oldItem.updated_at == newItem.updated_at)
    }

}
