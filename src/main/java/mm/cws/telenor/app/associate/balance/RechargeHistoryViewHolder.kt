/*
 * Holds a recharge history row and binds it through the same RowAssocHistoryBinding that balance
 * history uses.
 */
package mm.cws.telenor.app.associate.balance

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import mm.cws.telenor.app.binding.RowAssocHistoryBinding

class RechargeHistoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val binding = RowAssocHistoryBinding.bind(v)
}
