/*
 * Holds a row view and binds it once to RowAssocHistoryBinding for reuse.
 */
package mm.cws.telenor.app.associate.balance

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import mm.cws.telenor.app.binding.RowAssocHistoryBinding

class BalanceHistoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val binding = RowAssocHistoryBinding.bind(v)
}
