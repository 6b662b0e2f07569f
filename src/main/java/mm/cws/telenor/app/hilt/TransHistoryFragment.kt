/*
 * Shows pack purchase history from a view model shared with the parent fragment, with a date-range
 * spinner that drives reloads and a buy again action on each row. When the pack-history tab
 * arrives, its date ranges fill the spinner. Picking a range asks the view model to load the
 * "pack" service for it. Each new transactions map is filtered by the selected range's day count
 * before it reaches the list adapter.
 */
package mm.cws.telenor.app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import javax.inject.Inject
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.FragmentYourPacksBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.history.BuyAgainListener
import mm.cws.telenor.app.history.DateRangeFilter
import mm.cws.telenor.app.history.TransHistoryViewModel
import mm.cws.telenor.app.history.TransactionAdapter
import mm.cws.telenor.app.history.TransactionSpinnerAdapter
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabsFragment
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import mm.cws.telenor.app.transaction_history.data.model.HistoryItem
import mm.cws.telenor.app.transaction_history.data.model.HistoryService
import mm.cws.telenor.app.transaction_history.data.model.TabsItem
import mm.cws.telenor.app.utils.goToDashboard

class TransHistoryFragment : HiltTransHistoryFragment<FragmentYourPacksBinding>(), AdapterView.OnItemSelectedListener, BuyAgainListener {

    @Inject
    lateinit var dataManager: AppDataManager
    /**
     * Assigned on every onViewCreated, before the observers are registered, so submitList always
     * has an adapter for the current view.
     */
    private var historyAdapter: TransactionAdapter by autoClearValue()
    /**
     * Scoped to the parent fragment, so this fragment and any sibling scoped the same way share
     * one instance and its loaded data.
     */
    private val viewModel: TransHistoryViewModel by viewModels<TransHistoryViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentYourPacksBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        historyAdapter = TransactionAdapter().apply { listener = this@TransHistoryFragment }
        binding.packHistoryList.adapter = historyAdapter

        // Registered after the adapter is set because LiveData replays its latest value to a new
        // observer once the view lifecycle is active, and that replay calls submitList.
        viewModel.packHistory.observe(viewLifecycleOwner, ::onPackHistoryChanged)
        viewModel.transactions.observe(viewLifecycleOwner, ::onTransactionsChanged)
    }

    private fun setupDateSpinner(histories: List<HistoryService>, selection: Int?) {
        // With no date ranges the whole spinner row is hidden rather than shown empty.
        binding.spinnerLayout.visibility = if (histories.isEmpty()) View.GONE else View.VISIBLE
        // The surrounding layout forwards taps so the full row opens the dropdown.
        binding.spinnerLayout.setOnClickListener {
            binding.spinner.performClick()
        }
        binding.spinner.onItemSelectedListener = this
        val context = requireContext()
        binding.spinner.adapter = TransactionSpinnerAdapter(
            context,
            R.layout.item_spinner_trans_history_date,
            histories,
        )
        // Without a default index the spinner keeps its own initial position.
        if (selection != null) binding.spinner.setSelection(selection)
    }

    private fun selectedDateRange(): HistoryService? {
        // Null until setupDateSpinner has installed the adapter, for example when transactions
        // arrive before the tab settings.
        val adapter = binding.spinner.adapter as? TransactionSpinnerAdapter ?: return null
        return adapter.getItem(binding.spinner.selectedItemPosition)
    }

    private fun onPackHistoryChanged(packHistory: TabsItem?) {
        // A missing tab or missing date ranges leaves any spinner already built untouched.
        if (packHistory == null) return
        val histories = packHistory.dateRange ?: return
        val selection = packHistory.defaultDateRangeIndex
        setupDateSpinner(histories, selection)
    }

    private fun onTransactionsChanged(data: Map<String, List<HistoryItem>>?) {
        val selectedDateRange = selectedDateRange()
        // When no range is selected, -1 is passed as the day count.
        val dateRangeFilter = DateRangeFilter(selectedDateRange?.dayCount ?: -1)
        // Only the "pack" entry is shown; a null map or missing key yields null, which clears the
        // list and shows the empty-state layout.
        val packVoice = data?.get("pack")?.filter(dateRangeFilter::isInRange)
        historyAdapter.submitList(packVoice)
        binding.noDataLayout.root.isVisible = packVoice.isNullOrEmpty()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Ranges without a query parameter trigger no load.
        val service = parent?.getItemAtPosition(position) as? HistoryService ?: return
        val dateRange = service.queryParam ?: return
        viewModel.loadService("pack", dateRange)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onBuyAgain(item: HistoryItem) {
        // A tap within the data manager's throttle window is ignored.
        if (!dataManager.isThrottleElapsed()) return
        val activity = activity ?: return
        val fm = activity.supportFragmentManager
        val tag = "Usage_History_Buy_Again"
        this@TransHistoryFragment.trackFragmentEvent(tag)
        // Flexiplan items open pack tabs on the activity container with a back-stack entry, so
        // Back returns here; other types get the purchase sheet with buyAgain set to 1.
        if (item.type == "flexiplan") {
            fm.beginTransaction()
                .add(R.id.container, PackTabsFragment.newInstance(item.type, item.offerId))
                .addToBackStack(null)
                .commit()
        } else {
            PackPurchaseFragment.show(
                fm,
                item.type,
                buyAgain = 1,
                offerId = item.offerId,
                purchaseCallback = object : PackPurchaseFragment.PurchaseCallback() {
                    // After the purchase finishes, the app goes to the dashboard, but only if the
                    // fragment is still attached to an activity.
                    override fun onFinished() {
                        this@TransHistoryFragment.activity?.run {
                            goToDashboard(true)
                        }
                    }
                },
            )
        }
    }
}
