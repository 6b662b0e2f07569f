/*
 * Binds recharge history items into row_assoc_history rows, with RechargeHistoryDiffCallback
 * letting ListAdapter diff submitted lists. Each row shows the amount through a string template,
 * the recharged number, the update date and the earning. The earning row appears only when the
 * earning is non-zero.
 */
package mm.cws.telenor.app.associate.balance

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.associate.data.model.RechargeHistoryItem
import mm.cws.telenor.app.utils.reformatDate

class RechargeHistoryAdapter :
    ListAdapter<RechargeHistoryItem, RechargeHistoryViewHolder>(RechargeHistoryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeHistoryViewHolder {
        return RechargeHistoryViewHolder(
            parent.layoutInflater.inflate(
                R.layout.row_assoc_history,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RechargeHistoryViewHolder, position: Int) {
        with(holder.binding) {
            val historyItem = getItem(position)

            tvAmount.text = tvAmount.context.getString(
                R.string.e_load_recharge_d,
                historyItem.amount
            )

            tvMsisdn.text = historyItem.recharge_msisdn
            // A null updated_at leaves the date blank; otherwise the text goes from year-month-day
            // order to day/month/year, per the formats passed.
            tvDate.text = historyItem.updated_at?.let {
                it.reformatDate(
                    inputFormat = "yyyy-MM-dd",
                    outputFormat = "dd/MM/yyyy"
                )
            }

            tvEarning.text = "${historyItem.earning} Ks"

            tvEarningLabel.text = tvEarningLabel.context.getString(R.string.earning)

            // Only an earning of exactly 0 hides the group; any other value, including a negative
            // one, shows it with the "Ks" suffix.
            if (historyItem.earning != 0) {
                earningGroup.visibility = View.VISIBLE
            } else {
                earningGroup.visibility = View.GONE
            }
        }
    }
}
