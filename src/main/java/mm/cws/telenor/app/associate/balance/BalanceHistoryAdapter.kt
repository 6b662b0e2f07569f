/*
 * Shows balance-load history rows by inflating row_assoc_history for each view holder and filling
 * its text views from each item. ListAdapter diffs each submitted list using
 * BalanceHistoryDiffCallback.
 */
package mm.cws.telenor.app.associate.balance

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.associate.data.model.BalanceHistoryItem
import mm.cws.telenor.app.utils.reformatDate

class BalanceHistoryAdapter : ListAdapter<BalanceHistoryItem, BalanceHistoryViewHolder>(
    BalanceHistoryDiffCallback()
) {
    override fun onBindViewHolder(holder: BalanceHistoryViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)
        binding.tvLoadBalance.text = binding.tvLoadBalance.context.getString(R.string.load_balance_s, item.total_amount)
        binding.tvPaymentMethod.text = item.payment_method
        // A null updated_at skips the reformatDate call, so the TextView is given null and shows
        // no text. Otherwise the patterns yyyy-MM-dd and dd/MM/yyyy are passed to reformatDate.
        binding.tvDate.text =
            item.updated_at?.reformatDate("yyyy-MM-dd", "dd/MM/yyyy")
        // The discount gets a fixed " Ks" suffix, so 500 becomes "500 Ks".
        binding.tvDiscount.text = "${item.discount} Ks"
        binding.tvDiscountLabel.text = binding.tvDiscountLabel.context.getString(R.string.discount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceHistoryViewHolder {
        return BalanceHistoryViewHolder(parent.layoutInflater.inflate(R.layout.row_assoc_history, parent, false))
    }

}
