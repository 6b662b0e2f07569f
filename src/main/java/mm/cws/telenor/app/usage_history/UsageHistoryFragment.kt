/*
 * Drives the usage history screen from a TransHistoryViewModel shared with the parent fragment.
 * When filter options arrive, it fills the service and date spinners and loads history at once.
 * Loaded transactions are narrowed by the selected service type, then by the selected date range's
 * day count, before reaching UsageHistoryAdapter. Header text and the summary for the selected
 * date range reach the adapter separately. The View Transaction button reloads for the current
 * selection and stays disabled until the user picks another spinner item.
 */
package mm.cws.telenor.app.usage_history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.R
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.binding.FragmentYourUsageHistoryBinding
import mm.cws.telenor.app.history.DateRangeFilter
import mm.cws.telenor.app.history.TransHistoryViewModel
import mm.cws.telenor.app.history.TransactionSpinnerAdapter
import mm.cws.telenor.app.transaction_history.data.model.HistoryDateRange
import mm.cws.telenor.app.transaction_history.data.model.HistoryItem
import mm.cws.telenor.app.transaction_history.data.model.HistoryService
import mm.cws.telenor.app.transaction_history.data.model.TabsItem

class UsageHistoryFragment : BaseBindingFragment<FragmentYourUsageHistoryBinding>(),
    AdapterView.OnItemSelectedListener {
    /**
     * Owned by the parent fragment, so this fragment and its parent see the same view model
     * instance.
     */
    private val viewModel by viewModels<TransHistoryViewModel>(ownerProducer = { requireParentFragment() })
    private var historyAdapter: UsageHistoryAdapter by autoClearValue()
    /**
     * Both read the spinners live and are null until bindFilters has installed adapters with a
     * valid selection.
     */
    private val selectedDate: HistoryService?
        get() = binding.spinnerDate.selectedFilterOf()
    private val selectedService: HistoryService?
        get() = binding.spinnerService.selectedFilterOf()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): FragmentYourUsageHistoryBinding {
        return FragmentYourUsageHistoryBinding
            .inflate(layoutInflater, viewGroup, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init views and observers
        historyAdapter = UsageHistoryAdapter()
        binding.rvUsageHistory.isNestedScrollingEnabled = false
        binding.rvUsageHistory.adapter = historyAdapter

        binding.btViewTrans.setOnClickListener { view -> onViewTransactionClick(view) }
        viewModel.usageHistory.observe(viewLifecycleOwner, this::onFilterLoaded)
        viewModel.service.observe(viewLifecycleOwner, this::onHeaderChanged)
        viewModel.dateRanges.observe(viewLifecycleOwner, this::onSummariesChanged)
        viewModel.transactions.observe(viewLifecycleOwner, this::onUsageLoaded)
    }

    private fun onDateLayoutClick(view: View) {
        binding.spinnerDate.performClick()
    }

    private fun onServiceLayoutClick(view: View) {
        binding.spinnerService.performClick()
    }

    private fun onServiceSelected(service: HistoryService?) {
        // Refills the date spinner with the view model's entries for the chosen service; returns
        // early if findServices gives null or the date spinner lacks a TransactionSpinnerAdapter.
        val items = service?.let { viewModel.findServices(it) } ?: return
        val adapter = (binding.spinnerDate.adapter as? TransactionSpinnerAdapter) ?: return
        adapter.updateItems(items)
    }

    private fun onSummariesChanged(summaries: List<HistoryDateRange>?) {
        // Takes the first range whose type equals the selected date's type; with no match the
        // adapter gets null, which it ignores, so earlier summaries stay.
        val range = summaries?.firstOrNull { it.matchesSelectedDate() }
        val value = range?.value
        historyAdapter.setSummaries(value)
    }

    private fun onHeaderChanged(header: String?) {
        historyAdapter.setHeaderText(header)
    }

    private fun onFilterLoaded(data: TabsItem?) {
        // Filters are hidden first and stay hidden if the data lacks either the service list or
        // the date list.
        binding.layoutSpinnerService.visibility = View.GONE
        binding.layoutSpinnerDate.visibility = View.GONE
        binding.tvSelectService.visibility = View.GONE

        val service = data?.service ?: return
        val dateRange = data.dateRange ?: return

        bindFilters(
            services = service,
            serviceIndex = data.defaultServiceIndex,
            dateRanges = dateRange,
            dateIndex = data.defaultDateRangeIndex
        )

        // Loads history for the default selection right after binding, which also disables the
        // button.
        onViewTransactionClick()
    }

    private fun onUsageLoaded(items: Map<String, List<HistoryItem>>?) {
        // Nothing is shown until a service is selected; the map is then narrowed to that service
        // type and after that by date range.
        val type = selectedService?.type ?: return
        val usage = viewModel.filterTransactions(type, items)
        filterItems(usage)
    }

    /**
     * The default view lets onFilterLoaded start a load without a click. Type "all" loads across
     * services, and any other type loads that service's history. Both use the date query, which is
     * empty when no date is selected, and the button stays disabled until onItemSelected
     * re-enables it.
     */
    private fun onViewTransactionClick(view: View = binding.btViewTrans) {
        val range = selectedDate?.queryParam.orEmpty()
        if (selectedService?.type == "all") {
            viewModel.loadServices(range)
        } else {
            viewModel.loadHistory(
                service = selectedService?.queryParam.orEmpty(),
                dateRange = range
            )
        }
        view.isEnabled = false
    }

    private fun filterItems(items: List<HistoryItem>?) {
        // Without a selected date or day count, -1 is handed to DateRangeFilter.
        val dateRange = selectedDate?.dayCount ?: -1
        val filter = DateRangeFilter(dateRange)
        val historyItems = items?.filterTo(mutableListOf()) { filter.isInRange(it) }
        historyAdapter.setItems(historyItems)
    }

    private fun bindFilters(
        services: List<HistoryService>,
        serviceIndex: Int?,
        dateRanges: List<HistoryService>,
        dateIndex: Int?,
    ) {
        binding.layoutSpinnerService.isVisible = services.isNotEmpty()
        binding.layoutSpinnerDate.isVisible = dateRanges.isNotEmpty()
        binding.layoutSpinnerDate.setOnClickListener(this::onDateLayoutClick)
        binding.layoutSpinnerService.setOnClickListener(this::onServiceLayoutClick)

        // A text header for the spinners
        binding.tvSelectService.isVisible = binding.layoutSpinnerService.isVisible

        // Spinners
        val servicesViewAdapter = TransactionSpinnerAdapter(
            context = requireContext(),
            resId = R.layout.item_spinner_trans_history_service,
            list = ArrayList(services)
        )
        val dateRangesViewAdapter = TransactionSpinnerAdapter(
            context = requireContext(),
            resId = R.layout.item_spinner_trans_history_date,
            list = ArrayList(dateRanges)
        )

        binding.spinnerService.adapter = servicesViewAdapter
        binding.spinnerDate.adapter = dateRangesViewAdapter
        // Selections are set before the listeners are attached; the first callback each spinner
        // then delivers finds the tag "init", clears it and leaves the button disabled.
        if (serviceIndex != null) {
            binding.spinnerService.setSelection(serviceIndex)
        }
        if (dateIndex != null) {
            binding.spinnerDate.setSelection(dateIndex)
        }

        // spinner event listeners
        binding.spinnerService.tag = "init" // don't enable View Transaction button
        binding.spinnerService.onItemSelectedListener = this

        binding.spinnerDate.tag = "init"
        binding.spinnerDate.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent == binding.spinnerService) {
            (parent?.getItemAtPosition(position) as? HistoryService)?.let { onServiceSelected(it) }
        }
        // Only selections after that first callback, when the tag is already cleared, re-enable
        // the button; a service selection also refreshes the date options first.
        if (parent?.tag == null) {
            binding.btViewTrans.isEnabled = true
        }
        parent?.tag = null
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun HistoryDateRange.matchesSelectedDate(): Boolean {
        // A range without a type never matches.
        val type = this.type ?: return false
        return type == selectedDate?.type
    }

    private fun Spinner.selectedFilterOf(): HistoryService? {
        // Returns null for another adapter type, no selection or an empty adapter; otherwise the
        // selected item, cast to HistoryService.
        val adapter = (adapter as? TransactionSpinnerAdapter) ?: return null
        if(selectedItemPosition == AdapterView.INVALID_POSITION) return null
        if(adapter.count == 0) return null
        return adapter.getItem(selectedItemPosition) as HistoryService
    }
}
