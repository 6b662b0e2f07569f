/*
 * Shows the history screen as tabs that swap a pack-history or a usage-history child fragment into
 * one container. Tab settings arrive from the view model as LiveData. Each emission sets the tabs
 * and attaches the selection listener, and when a default tab is given it then selects that tab.
 * On resume, if the hosting activity implements AccountManagementView, it asks the activity to
 * show search and the toolbar, set the title, enable refresh and hide navigation.
 */
package mm.cws.telenor.app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.TransactionHistoryTabBinding
import mm.cws.telenor.app.hilt.TransHistoryFragment
import mm.cws.telenor.app.usage_history.UsageHistoryFragment
import mm.cws.telenor.app.mvp.view.AccountManagementView
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabController
import mm.cws.telenor.app.transaction_history.data.model.TabSettings

class TransactionHistoryFragment : BaseBindingFragment<TransactionHistoryTabBinding>() {
    private val viewModel: TransHistoryViewModel by viewModels()
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TransactionHistoryTabBinding {
        return TransactionHistoryTabBinding.inflate(inflater, container, false)
    }

    /**
     * Every request id maps to the same progress bar, since the when has only an else branch.
     */
    override fun getLoadingView(requestId: String?): View? {
        return when (requestId) {
            else -> binding.progressBar.root
        }
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        // Each of these calls is skipped when the activity does not implement
        // AccountManagementView.
        getHostCallbacks()?.setSearchVisible(true)
        getHostCallbacks()?.setToolbarVisible(true)
        getHostCallbacks()?.setToolbarTitle(getString(R.string.history))
        getHostCallbacks()?.setRefreshEnabled(true)
        getHostCallbacks()?.setNavigationVisible(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            onRootClick(it)
        }

        val tabLayout = binding.tabLayout

        // Created once per view, so every tab-settings emission reuses this controller.
        val tabController = PackTabController(tabLayout, true, R.layout.layout_tab_cinema_vod)
        viewModel.tabSettings.observe(viewLifecycleOwner) { tabSettings ->
            observeTransactions(this, tabController, tabSettings)
        }
    }

    private fun observeTransactions(
        fragment: TransactionHistoryFragment,
        tabController: PackTabController,
        tabSettings: TabSettings
    ) {
        // Entries that toTabIdentifier maps to null are dropped; a null tabs list returns here and
        // leaves the tabs as they were.
        val tabs = tabSettings.tabs?.mapNotNull { it.toTabIdentifier() } ?: return
        val defaultTabId = tabSettings.defaultTab
        // Without a default tab, the listener is added before setTabs, so any selection made
        // during setTabs reaches it. With a default tab, the tabs are set first, and the listener
        // is added before selectTab so the chosen tab loads its fragment.
        if (defaultTabId == null) {
            fragment.setupTabs(tabController)
            tabController.setTabs(tabs)
        } else {
            tabController.setTabs(tabs)
            fragment.setupTabs(tabController)
            tabController.selectTab(defaultTabId)
        }
    }

    private fun setupTabs(tabController: PackTabController) {
        // Maps the tab id to a new child fragment and logs an analytics event; any other id
        // returns without changing the shown fragment.
        tabController.addTabSelectedListener { _, tab ->
            val f = when (tab.id) {
                "pack_history" -> {
                    trackFragmentEvent("Usage_History_Your_Pack")

                    TransHistoryFragment()
                }

                "usage_history" -> {
                    trackFragmentEvent("Usage_History_View")

                    UsageHistoryFragment()
                }

                else -> null
            } ?: return@addTabSelectedListener

            // replace removes whatever child is in the container, so one tab's content is shown at
            // a time; commit runs asynchronously.
            childFragmentManager.beginTransaction().run {
                replace(binding.tabContainer.id, f)
                commit()
            }
        }
    }

    private fun onRootClick(it: View?) {
    }

    private fun getHostCallbacks(): AccountManagementView? {
        // Null when the fragment is detached or the host does not implement the interface.
        return activity as? AccountManagementView
    }
}
