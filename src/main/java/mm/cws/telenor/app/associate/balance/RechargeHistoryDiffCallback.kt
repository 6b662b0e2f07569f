/*
 * Compares recharge history rows for DiffUtil. Rows with the same recharge_msisdn are one item,
 * and their contents match when amount, earning and updated_at are equal.
 */
package mm.cws.telenor.app.associate.balance

import androidx.recyclerview.widget.DiffUtil

import mm.cws.telenor.app.associate.data.model.RechargeHistoryItem

class RechargeHistoryDiffCallback : DiffUtil.ItemCallback<RechargeHistoryItem>() {

    override fun areItemsTheSame(
        oldItem: RechargeHistoryItem,
        newItem: RechargeHistoryItem
    ): Boolean {
        // Several recharges to one number are therefore matched as the same item.
        return oldItem.recharge_msisdn == newItem.recharge_msisdn
    }

    override fun areContentsTheSame(
        oldItem: RechargeHistoryItem,
        newItem: RechargeHistoryItem
    ): Boolean {
        return (oldItem.amount == newItem.amount && oldItem.earning == newItem.earning
                && oldItem.updated_at == newItem.updated_at)
    }

}
