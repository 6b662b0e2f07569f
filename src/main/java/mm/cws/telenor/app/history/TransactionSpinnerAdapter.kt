/*
 * Spinner adapter that shows each HistoryService by its name, both in the closed view and in the
 * drop-down.
 */
package mm.cws.telenor.app.history

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import mm.cws.telenor.app.transaction_history.data.model.HistoryService

class TransactionSpinnerAdapter(
    context: Context,
    resId: Int,
    list: List<HistoryService>
) : ArrayAdapter<HistoryService>(context, resId, list) {
    /**
     * Replaces the whole list in place. With ArrayAdapter's default notify-on-change, clear and
     * addAll each notify, and this call refreshes once more.
     */
    fun updateItems(filteredList: List<HistoryService>) {
        clear()
        addAll(filteredList)
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires the root of the resId layout to be a TextView. The service name
        // replaces the toString text that ArrayAdapter would show.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = getItem(position)?.name
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = getItem(position)?.name
        return view
    }
}
