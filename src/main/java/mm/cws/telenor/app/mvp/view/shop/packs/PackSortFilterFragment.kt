/*
 * Shows the pack offers of one shop tab, with sort and filter spinners and, for some data, a row
 * of international sub-tabs. All data comes from the activity-scoped PacksViewModel, whose
 * LiveData streams are observed to fill the filter spinner, the tabs, the list and the visibility
 * of the sort/filter bar. A spinner change runs applySort or applyFilter, which reads the other
 * spinner's current choice so both stay combined, then hands the result to showPacks. A pending
 * deep link is taken from the user session once and replayed when the attribute packs arrive. Buy,
 * detail and card clicks open purchase, detail or web view fragments on top.
 */
package mm.cws.telenor.app.mvp.view.shop.packs

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.OffersAdapter
import mm.cws.telenor.app.mvp.flexiplan.PacksViewModel
import mm.cws.telenor.app.mvp.model.shop.AttributePacksRevamp
import mm.cws.telenor.app.mvp.model.shop.FilterItem
import mm.cws.telenor.app.mvp.model.shop.InternationalItem
import mm.cws.telenor.app.mvp.model.shop.OffersItem
import mm.cws.telenor.app.mvp.model.shop.PackRevamp
import mm.cws.telenor.app.mvp.model.shop.PackSort
import mm.cws.telenor.app.mvp.view.BaseMvpFragment
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCommonInAppWebView
import mm.cws.telenor.app.mvp.view.shop.PackDetailsFragment
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.OfferClickListener
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.goToDashboard

class PackSortFilterFragment : BaseMvpFragment(),
    AdapterView.OnItemSelectedListener, OfferClickListener<OffersItem> {

    private lateinit var spinnerSortAdapter: ArrayAdapter<String>
    private lateinit var spinnerFilterAdapter: ArrayAdapter<String>
    /**
     * Tab key read from the arguments in onCreate; "other", "international" and "roaming" turn the
     * sort/filter bar off, and "other" also sets the VAS flag on detail screens.
     */
    private var selectedTab: String? = null
    private var internationalTabs: PackTabController? = null
    /**
     * Shared by every fragment of the same activity, so packLive and sortFilterFlagLive may
     * already hold values set elsewhere.
     */
    val viewModel: PacksViewModel by activityViewModels()
    /**
     * Counts every tracked spinner selection; the first two are taken as the automatic ones the
     * two spinners fire when their adapters are attached.
     */
    private var selectionCount = 0


    override fun getPresenter(): PacksViewModel = viewModel

    private val purchaseListener by lazy {
        PurchaseListener()
    }

    /**
     * The adapter reports buy, offer and card clicks back to this fragment.
     */
    private var packAdapter = OffersAdapter(this)

    override fun getLayoutId(): Int? = R.layout.fragment_pack_sort_filter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The link is read and cleared at once so it is not handled again by a later instance; the
        // captured value is used for each attribute emission.
        val uri = UserSession.dataManager.deepLinkUri
        UserSession.dataManager.deepLinkUri = null

        viewModel.attributeLive.observe(viewLifecycleOwner) {
            handleAttributePacks(uri, it)
        }

        viewModel.sortFilterFlagLive.observe(viewLifecycleOwner) {
            handleSortFilterVisibility(it)
        }

        viewModel.packLive.observe(viewLifecycleOwner) {
            handlePackSelected(it)
        }

        viewModel.internationalItemsLive.observe(viewLifecycleOwner) {
            updateInternationalTabs(it)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            selectedTab = getString(SELECTED_TAB)
        }
    }

    /**
     * The spinner is told apart by comparing parent with the view found by id. Early returns skip
     * the analytics call at the end.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent == this.view?.findViewById<Spinner>(R.id.sortSpinner)) {
            // For the sort spinner the item id is the PackSort title resource id, from
            // SortSpinnerAdapter, not the position.
            val selectedId = parent?.getItemIdAtPosition(position)?.toInt() ?: return

            AppLogger.logTagged(TAG, "onItemSelected: SORT = $selectedId")

            val sort = PackSort.packSortOf(selectedId) ?: return

            applySort(sort)
        } else if (parent == this.view?.findViewById<Spinner?>(R.id.filterSpinner)) {
            if (position == 0) {
                // -255 stands for the "All" filter
                applyFilter(FilterItem(-255, "All"))
            } else if (position > 0) {
                // The spinner was built as "All" plus only the non-null titles, so the same
                // filtering is needed here for indices to line up; e.g. filters [A, untitled, B]
                // give [All, A, B], and position 2 maps to index 1, which is B.
                val filter = viewModel.packLive.value?.filter?.filter { it?.title != null }
                val filterRevamp = filter?.get(position - 1) ?: return

                AppLogger.logTagged(TAG, "onItemSelected: $filterRevamp")

                applyFilter(filterRevamp)
            }
        }

        trackSpinnerSelection(parent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab is set on the view model before fetchAttributePacks runs below.
        viewModel.setSelectedTab(selectedTab)

        packAdapter.setTabName(selectedTab ?: "")

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayoutInternational)
        internationalTabs = PackTabController(
            tabLayout,
            customView = false
        )

        // Titles follow PackSort.values() order, the same order SortSpinnerAdapter uses for item
        // ids.
        spinnerSortAdapter = SortSpinnerAdapter(view.context, PackSort.values().map { getString(it.titleId) })

        spinnerFilterAdapter = ArrayAdapter(view.context, R.layout.pack_spinner_text)

        spinnerSortAdapter.setDropDownViewResource(R.layout.pack_spinner_dropdown)
        spinnerFilterAdapter.setDropDownViewResource(R.layout.pack_spinner_dropdown)

        requireView().findViewById<Spinner>(R.id.sortSpinner)
            .adapter = spinnerSortAdapter

        requireView().findViewById<Spinner>(R.id.filterSpinner)
            .adapter = spinnerFilterAdapter

        viewModel.fetchAttributePacks()

        // Listeners are attached after the adapters; the spinners still fire an initial selection
        // once laid out, which selectionCount absorbs.
        requireView().findViewById<Spinner>(R.id.sortSpinner)
            .onItemSelectedListener = this

        requireView().findViewById<Spinner>(R.id.filterSpinner)
            .onItemSelectedListener = this

        requireView().findViewById<RecyclerView>(R.id.packRecyclerView)
            .adapter = packAdapter

        // Switching tabs shows that tab's offers; when the view model has none for the id, the
        // current list stays on screen.
        internationalTabs?.addTabSelectedListener { _, tab ->
            val offers = viewModel.getOffersForTab(tab.id)
            if (offers != null) {
                showPacks(offers)
            }
        }

        // Taps on the whole row are passed to the hidden spinner so its drop-down opens.
        requireView().findViewById<LinearLayout>(R.id.filterLayout).setOnClickListener {
            openFilterSpinner(it)
        }

        requireView().findViewById<LinearLayout>(R.id.sortLayout).setOnClickListener {
            openSortSpinner(it)
        }
    }

    /**
     * The purchase sheet gets the current tab as its type; when the purchase finishes,
     * PurchaseListener sends the user to the dashboard.
     */
    override fun onBuyClicked(model: OffersItem) {
        sendEvent("Buy_Pack")

        val activity = activity ?: return
        PackPurchaseFragment.show(
            activity.supportFragmentManager,
            selectedTab,
            pack = model.toPack(),
            purchaseCallback = purchaseListener
        )
    }

    override fun onOfferClicked(model: OffersItem) {
        // Detail screens get 1 as the VAS flag only for the "other" tab, 0 otherwise.
        val vas = selectedTab == "other"
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.add(R.id.container, PackDetailsFragment.newInstanceWithVas(model.toPack(),selectedTab,if (vas) 1 else 0),"PackDetailsFragment")
            ?.addToBackStack(null)
            ?.commit()
    }

    override fun onCardClicked(model: OffersItem) {
        // Cards without a link do nothing.
        val url = model.cardInfo?.link ?: return

        val bundle = Bundle()

        bundle.putString("url", url)

        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(
                R.id.container,
                FragmentCommonInAppWebView.newInstance(bundle),
                "FragmentCommonInAppWebView"
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Only user-driven selections are sent: with two spinners, calls one and two are skipped, and
     * every later call sends the event of whichever spinner fired.
     */
    private fun trackSpinnerSelection(parent: AdapterView<*>?) {
        // Skip initial AUTO-TRIGGERED selections
        selectionCount++
        if (selectionCount <= 2) return

        val spinnerId = when (parent) {
            this.view?.findViewById<Spinner>(R.id.filterSpinner) -> "Pack_Filter_By"
            this.view?.findViewById<Spinner>(R.id.sortSpinner) -> "Pack_Sort_By"
            else -> return
        }

        sendEvent(spinnerId)
    }


    private class SortSpinnerAdapter(context: Context, stringList: List<String>) :
        ArrayAdapter<String>(context, R.layout.pack_spinner_text, stringList) {
        /**
         * Maps a position to the title resource id of the PackSort at that position, which
         * PackSort.packSortOf turns back into the sort.
         */
        override fun getItemId(position: Int): Long {
            return PackSort.values()[position].titleId.toLong()
        }
    }

    /**
     * A null or empty list leaves the tab row as it is; otherwise the row is shown and rebuilt
     * from the items.
     */
    private fun updateInternationalTabs(list: List<InternationalItem>?) {
        AppLogger.logTagged(TAG, "selectedInternationalPack: $list")

        val packs = list?.takeIf { it.isNotEmpty() } ?: return
        requireView().findViewById<TabLayout>(R.id.tabLayoutInternational).visibility = View.VISIBLE

        val tabs = internationalTabs ?: return
        tabs.setTabs(
            packs.map {
                // Null items, ids or sub-categories become empty strings rather than being
                // dropped.
                PackTab(
                    id = it?.id?.toString().orEmpty(),
                    title = it?.subCategory.orEmpty()
                )
            }
        )
    }


    /**
     * A pack hides the international tabs. The filter spinner is rebuilt only when at least one
     * filter has a title; otherwise its old entries stay but the filter section is hidden.
     */
    private fun handlePackSelected(packRevamp: PackRevamp?) {
        AppLogger.logTagged(TAG, "selectedPack: $packRevamp")

        val pack = packRevamp ?: return
        requireView().findViewById<TabLayout>(R.id.tabLayoutInternational).visibility = View.GONE

        val filterPacks = pack.filter
            ?.asSequence()
            ?.map { it?.title }
            ?.filterNotNull()
            ?.toList()
            ?.takeIf { it.isNotEmpty() }

        if (filterPacks != null) {
            spinnerFilterAdapter.clear()
            spinnerFilterAdapter.add("All")
            spinnerFilterAdapter.addAll(filterPacks)
        }

        // handleSortFilterVisibility sets this section too, so whichever observer runs last
        // decides.
        setFilterSectionVisible(filterPacks != null)

        pack.offers?.let { offers ->
            showPacks(offers.filterNotNull())
        }
    }

    private fun handleSortFilterVisibility(integer: Int?) {
        AppLogger.logTagged(TAG, "sortFilterVisibility: $integer")


        // Enabled only when the flag is exactly 1 and the tab is not one of the three listed; null
        // or any other number turns it off.
        val enabled =
            integer == 1 && !arrayOf("other", "international", "roaming").contains(selectedTab)

        requireView().findViewById<RelativeLayout>(R.id.sortFilterLayout).isVisible = enabled

        setFilterSectionVisible(enabled)
        setSortSectionVisible(enabled)
    }

    /**
     * Combines the chosen sort with the filter spinner's current choice: position 0 gives -255
     * ("All"), a later position gives the filterId of the matching titled filter, and no spinner
     * or a negative position gives none. With no filtered list, the pack's own offers are sorted
     * instead; when sorting yields null the list is left unchanged.
     */
    private fun applySort(sort: PackSort) {
        val filterId = this.view?.findViewById<Spinner>(R.id.filterSpinner)
            ?.let {
                when {
                    // position 0 is the "All" filter
                    it.selectedItemPosition == 0 -> -255
                    it.selectedItemPosition > 0 -> {
                        val filters = viewModel.packLive.value?.filter?.filter { it?.title != null }
                        filters
                            ?.get(it.selectedItemPosition - 1)
                            ?.filterId
                    }
                    else -> null
                }
            }

        val filteredOffers = filterId?.let {
            viewModel.getFilteredList(it)
        }

        val baseSequence = filteredOffers ?: fallbackOffers()

        val packs = viewModel.getSortedList(sort, baseSequence)
            ?.toList()
            ?: return

        showPacks(packs)
    }

    /**
     * Null when no pack has been loaded or it has no offers; null items are dropped.
     */
    private fun fallbackOffers(): Sequence<OffersItem>? {
        val pack = viewModel.packLive.value ?: return null
        return pack.offers?.asSequence()?.filterNotNull()
    }

    /**
     * Sorts first by the sort spinner's current item id, falling back to the raw offers, then
     * filters that base. A filter with a null filterId, or a null result, leaves the list
     * unchanged.
     */
    private fun applyFilter(filter: FilterItem) {
        val base =
            (
                    this.view?.findViewById<Spinner>(R.id.sortSpinner)
                        ?.selectedItemId
                        ?.toInt()
                        ?.let { sortId ->
                            PackSort.packSortOf(sortId)?.let { viewModel.getSortedList(it) }
                        }
                    ) ?: fallbackOffers()

        val packs = filter.filterId
            ?.let { viewModel.getFilteredList(it, base) }
            ?.toList()
            ?: return

        showPacks(packs)
    }


    private fun showPacks(packList: List<OffersItem>) {
        // Only items whose isHidden equals 0 are shown and counted for the empty state.
        val filtered = packList.filter { it.isHidden == 0 }

        packAdapter.submitList(filtered.toMutableList())

        val empty = filtered.isEmpty()

        // The scroll to the top is posted with a 500 ms delay and only when there is something to
        // show.
        if (filtered.isNotEmpty()) {
            this.view?.findViewById<RecyclerView>(R.id.packRecyclerView)
                ?.postDelayed(
                    { scrollPackListToTop() },
                    500
                )
        }

        requireView().findViewById<View>(R.id.emptyView).isVisible = empty

        // An empty result always hides the sort/filter bar; a non-empty one shows it again only
        // under the same rule as handleSortFilterVisibility.
        if (filtered.isEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.sortFilterLayout).isVisible = false
        }

        val sortFilterEnabled =
            viewModel.sortFilterFlagLive.value == 1 &&
                    !arrayOf("other", "international", "roaming").contains(selectedTab)

        if (sortFilterEnabled) {
            requireView().findViewById<RelativeLayout>(R.id.sortFilterLayout).isVisible = filtered.isNotEmpty()
        }
    }

    private fun scrollPackListToTop() {
        this.view?.findViewById<RecyclerView>(R.id.packRecyclerView)?.scrollToPosition(0)
    }

    private fun openFilterSpinner(view: View) {
        requireView().findViewById<Spinner>(R.id.filterSpinner).performClick()
    }


    private fun openSortSpinner(view: View) {
        requireView().findViewById<Spinner>(R.id.sortSpinner).performClick()
    }

    /**
     * Nothing happens until attribute packs exist, since deep-link lookups search them.
     */
    private fun handleAttributePacks(uri: Uri?, packs: AttributePacksRevamp?) {
        val pack = packs ?: return

        handleDeepLink(uri, pack)
    }


    /**
     * Acts only when the link's last path segment is "shop" and the id, type and action query
     * values are all non-blank. "buypack" opens the purchase sheet with type as its type;
     * "packdetail" and "packdetailbuy" open details under "other", with the buy flag true only for
     * "packdetailbuy". Other actions, or an id not found in the packs, do nothing.
     */
    private fun handleDeepLink(uri: Uri?, packs: AttributePacksRevamp) {
        if (uri?.lastPathSegment == "shop") {

            val packId = uri.getQueryParameter("id")
                ?.takeIf { it.isNotBlank() } ?: return

            val categoryId = uri.getQueryParameter("type")
                ?.takeIf { it.isNotBlank() } ?: return

            val action = uri.getQueryParameter("action")
                ?.takeIf { it.isNotBlank() } ?: return

            when (action) {
                "buypack" -> {
                    val pack = viewModel.findOfferById(packId, categoryId, packs) ?: return
                    val activity = activity ?: return

                    PackPurchaseFragment.show(
                        activity.supportFragmentManager,
                        type = categoryId,
                        pack = pack.toPack(),
                        purchaseCallback = purchaseListener
                    )
                }

                "packdetail", "packdetailbuy" -> {
                    val pack = viewModel.findOfferById(packId, categoryId, packs) ?: return
                    val activity = activity ?: return

                    activity.supportFragmentManager
                        .beginTransaction()
                        ?.add(
                            R.id.container,
                            PackDetailsFragment.newInstanceForBuy(
                                pack.toPack(),
                                "other",
                                action == "packdetailbuy"
                            ),
                            "PackDetailsFragment"
                        )
                        ?.addToBackStack(null)
                        ?.commit()
                }
            }
        }
    }


    /**
     * The title and the clickable row are shown or hidden together.
     */
    private fun setFilterSectionVisible(isSortFilterVisible: Boolean) {
        val visibility = if (isSortFilterVisible) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.filterTitle).visibility = visibility

        requireView().findViewById<LinearLayout>(R.id.filterLayout).visibility = visibility
    }

    private fun setSortSectionVisible(isSortFilterVisible: Boolean) {
        val visibility = if (isSortFilterVisible) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.sortTitle).visibility = visibility

        requireView().findViewById<LinearLayout>(R.id.sortLayout).visibility = visibility
    }

    /**
     * When a purchase finishes, the user goes to the dashboard; with no activity attached, nothing
     * happens.
     */
    private inner class PurchaseListener : PackPurchaseFragment.PurchaseCallback() {
        override fun onFinished() {
            super.onFinished()

            val activity = activity ?: return

            activity.goToDashboard(true)
        }
    }

    companion object {
        private const val TAG = "PackSortFilterFragment"
        private const val SELECTED_TAB = "selected.tab"

        /**
         * Replaces the container's content and commits right away; the returned transaction is
         * already committed, so committing it again throws IllegalStateException.
         */
        fun addToContainer(
            fragmentManager: FragmentManager,
            @IdRes container: Int,
            selectedTab: String
        ): FragmentTransaction {
            return fragmentManager.beginTransaction().apply {
                replace(container, newInstance(selectedTab))
                commit()
            }
        }

        /**
         * The tab is stored under SELECTED_TAB, and onCreate reads it back into selectedTab.
         */
        fun newInstance(selectedTab: String) = PackSortFilterFragment().apply {
            arguments = Bundle().apply {
                putString(SELECTED_TAB, selectedTab)
            }
        }
    }
}
