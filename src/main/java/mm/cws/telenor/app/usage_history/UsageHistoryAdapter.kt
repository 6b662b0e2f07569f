/*
 * Shows usage history as a list whose first row is always a summary header, followed, when
 * expanded, by history rows drawn by the parent TransactionAdapter. The adapter switches between
 * two lists. The collapsed list holds only a placeholder item for the header. The expanded list
 * holds that placeholder plus the loaded items. Header text and summaries are stored here and
 * applied each time the header row binds, and the header's show more/less button toggles between
 * the two lists.
 */
package mm.cws.telenor.app.usage_history

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.binding.TransactionHistorySummaryBinding
import mm.cws.telenor.app.history.TransactionAdapter
import mm.cws.telenor.app.transaction_history.data.model.HistoryItem
import mm.cws.telenor.app.transaction_history.data.model.SummaryItem

class UsageHistoryAdapter: TransactionAdapter() {
    /**
     * Single placeholder that fills position 0 so the header row has an item; its fields are not
     * read when the header binds.
     */
    private val moreRowItems = listOf(HistoryItem(title = UsageHistoryAdapter::class.java.simpleName))
    /**
     * Placeholder first, then the loaded items; this list is submitted when expanded.
     */
    private val visibleItems = mutableListOf<HistoryItem>()
    private val summaries = mutableListOf<SummaryItem>()
    private var headerText: String? = null

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the summary header (type 1); every other position uses the parent's row
        // binding (type 2).
        return if(position == 0) 1 else 2
    }

    private fun showCollapsed() {
        // Null goes in first so the next list replaces the current one outright, even when the
        // same reused instance is submitted again.
        submitList(null)
        submitList(moreRowItems)
    }

    private fun showExpanded() {
        submitList(null)
        submitList(visibleItems)
    }

    fun setItems(items: List<HistoryItem>?) {
        // Collapses before refilling, so new results start with only the header showing; the
        // collapsed list does not depend on visibleItems.
        showCollapsed()
        visibleItems.clear()
        visibleItems.addAll(moreRowItems)
        visibleItems.addAll(items.orEmpty())
    }

    override fun createBinding(viewGroup: ViewGroup, viewType: Int): ViewBinding {
        if(viewType == 1) {
            val binding = TransactionHistorySummaryBinding
                .inflate(viewGroup.layoutInflater, viewGroup, false)

            val summaryBinder
                = UsageSummaryBinder(binding.layoutUsageSummary)
            // The binder rides in the root tag so bindHeader can reach it whenever the row is
            // rebound.
            binding.root.tag = summaryBinder

            binding.tvShowMoreLess.setOnClickListener { onShowLessMore(this, it) }
            return binding
        }

        return super.createBinding(viewGroup, viewType)
    }

    override fun bindItem(item: HistoryItem?, viewBinding: ViewBinding) {
        if(viewBinding is TransactionHistorySummaryBinding) {
            bindHeader(viewBinding)
            return
        }

        super.bindItem(item, viewBinding)
    }

    private fun bindHeader(binding: TransactionHistorySummaryBinding) {
        // The toggle appears only when visibleItems holds a real item beyond the placeholder; the
        // label reads show_less while expanded, that is, with more than one row.
        binding.tvShowMoreLess.isVisible = visibleItems.size >= 2
        binding.tvShowMoreLess.setText(if(itemCount > 1) R.string.show_less else R.string.show_more)

        binding.layoutUsageSummary.tvSummaryTitle.text = headerText
        binding.layoutNoUsageSummary.root.isVisible = summaries.isEmpty()
        binding.layoutUsageSummary.root.isVisible = summaries.isNotEmpty()

        (binding.root.tag as? UsageSummaryBinder)?.bindSummaries(summaries)
    }

    fun setHeaderText(text: String?) {
        this.headerText = text
        notifyItemChanged(0)
    }

    fun setSummaries(items: List<SummaryItem>?) {
        // Null or empty input keeps the previous summaries; otherwise they are replaced and the
        // list collapses, which rebinds the header.
        if(items.isNullOrEmpty()) return
        summaries.clear()
        summaries.addAll(items)
        showCollapsed()
    }

    private fun onShowLessMore(adapter: UsageHistoryAdapter, view: View) {
        val list = adapter.currentList

        // List equality compares contents, so when visibleItems holds only the placeholder the
        // first branch wins and expanding shows the same single row.
        if(list == adapter.moreRowItems) {
            adapter.showExpanded()
            return
        }

        if(list == adapter.visibleItems) {
            adapter.showCollapsed()
        }
    }
}
