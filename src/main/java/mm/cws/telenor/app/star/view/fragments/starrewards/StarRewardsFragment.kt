/*
 * Shows the star rewards screen: a status header, a hot-deals list, a card area and a tabbed pager
 * of offer pages whose height follows the page on show. On view creation it starts loading offers
 * and status, links the pager to its tabs and observes the view models. Offer data fills the
 * hot-deals list and adds or removes the only-me tab at index 2, depending on whether forMe is
 * empty. Page changes and refresh events both go through scrollToPage, which finds the page view
 * inside the pager's RecyclerView and posts a remeasure that resizes the pager. Status details are
 * passed to the child card fragment.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.StarRewardsFragmentBinding
import mm.cws.telenor.app.card.CardRedesignFragment
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.star.data.model.StarStatusDetails
import mm.cws.telenor.app.card.CardFragmentDirections
import mm.cws.telenor.app.star.view.offers.CompactOfferAdapter
import mm.cws.telenor.app.star.view.offers.RewardsPagerAdapter
import mm.cws.telenor.app.star.viewModel.StarStatusViewModel
import mm.cws.telenor.app.star.viewModel.StarViewModel

class StarRewardsFragment : HiltStarRewardsFragment<StarRewardsFragmentBinding>() {
    private var pagerAdapter by autoClearValue<RewardsPagerAdapter>()
    /**
     * Scoped to the star_navigation graph, so fragments in that graph share this instance;
     * starStatusViewModel is shared at activity scope instead.
     */
    private val starViewModel: StarViewModel by hiltNavGraphViewModels(R.id.star_navigation)
    private val starStatusViewModel: StarStatusViewModel by activityViewModels()
    private var hotDealsAdapter by autoClearValue<CompactOfferAdapter>()

    override fun getViewModel(): BaseViewModel =
        starViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): StarRewardsFragmentBinding =
        StarRewardsFragmentBinding.inflate(inflater, container, false)

    /**
     * Each page change fits the pager's height to the newly selected page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            scrollToPage(position)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        starViewModel.loadLoyaltyOffers()
        starStatusViewModel.fetchStatus()
        pagerAdapter = RewardsPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through tab clicks or code.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // With autoRefresh set to false, the mediator does not rebuild tabs when the adapter
        // changes, so the observer below must add and remove tabs by hand to match the adapter.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            false
        ) { tab, i -> tab.setText(pagerAdapter.getTabTitleRes(i)) }.attach()

        hotDealsAdapter = CompactOfferAdapter().apply {
            setOnItemClickListener { item, _ -> navigateTo(StarRewardsNavActions.toRewardDetailsDirectly(item)) }
        }

        binding.recyclerView.adapter = hotDealsAdapter

        starViewModel.loyaltyOfferModel.observe(viewLifecycleOwner) { offerModel ->
            if (offerModel != null) {
                // A null hotDeals list is shown as an empty list.
                hotDealsAdapter.submitList(offerModel.hotDeals ?: emptyList())
                val onlyMeOffers = offerModel.forMe
                if (onlyMeOffers.isNullOrEmpty()) {
                    // The tab layout is changed only when the adapter reports a real position; a
                    // result of -1 leaves it as it is.
                    val position = pagerAdapter.removeTab(R.string.label_only_me)
                    if (position != -1) binding.tabLayout.removeTabAt(position)
                } else {
                    // The new tab's title is read back from the adapter at the returned position,
                    // so the tab and the page match; -1 adds nothing.
                    val position = pagerAdapter.addTab(2, R.string.label_only_me)
                    if (position != -1) binding.tabLayout.addTab(
                        binding.tabLayout.newTab().setText(pagerAdapter.getTabTitleRes(position)),
                        position
                    )
                }
                // Keeps every page laid out off-screen, so scrollToPage can find any page's view
                // to measure.
                binding.viewPager.offscreenPageLimit = pagerAdapter.itemCount
            }
        }
        // Scrolls to the offset plus the height of the layout above the pager. For example, offset
        // 100, layout 1500 and pager 900 give y = 700.
        starViewModel.pointBadgeCount.observe(viewLifecycleOwner) { scrollOffset ->
            binding.scrollView.smoothScrollTo(
                binding.scrollView.scrollX,
                scrollOffset + binding.layout.height - binding.viewPager.height
            )
        }
        // Any non-null refresh value remeasures the current page, since its content may have
        // changed height.
        starViewModel.refresh.observe(viewLifecycleOwner) { changed ->
            if (changed != null) scrollToPage(binding.viewPager.currentItem)
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.header.viewModel = starStatusViewModel
        binding.header.lifecycleOwner = viewLifecycleOwner
        binding.header.pointsLayout.setOnClickListener(::openPoints)
        binding.header.statusLayout.setOnClickListener(::openStatus)
        binding.header.statusImage.setOnClickListener(::openStatus)
        starStatusViewModel.starStatusDetails.observe(viewLifecycleOwner, ::observeStatusDetails)
    }

    /**
     * Acts only when cards are present; if the container holds no CardRedesignFragment, nothing
     * happens.
     */
    private fun observeStatusDetails(details: StarStatusDetails?) {
        if (details != null && !details.getCards.isNullOrEmpty()) {
            val cardFragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id) as? CardRedesignFragment
            cardFragment?.setDataList(details.getCards.toList())
            cardFragment?.setNavigationCallback { link, title ->
                CardFragmentDirections.actionToWebView(title, link)
            }
        }
    }

    /**
     * If the page at position has no view yet, nothing is resized. Posting delays the measure
     * until after the current layout pass.
     */
    fun scrollToPage(position: Int, positionOffset: Float = 0f) {
        val liManager = findLinearLayoutManager()
        val view = liManager?.findViewByPosition(position)
        view?.post {
            adjustPagerHeight(view)
        }
    }

    // Resizes the pager to the measured height of the given page
    private fun adjustPagerHeight(view: View) {
        val newHeight = measureViewHeight(view)
        // The resize is posted, so it may run once the screen's view is gone: then there is no pager.
        val viewPager = this.view?.findViewById<ViewPager2>(R.id.viewPager) ?: return
        // Layout params are reassigned only when the height changes, because reassigning them
        // requests a new layout.
        if (viewPager.layoutParams.height != newHeight) {
            viewPager.layoutParams = viewPager.layoutParams.apply {
                height = newHeight
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters while the view still exists, so a page callback cannot fire after the view
        // is destroyed.
        view?.findViewById<ViewPager2>(R.id.viewPager)?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    /**
     * ViewPager2 holds its pages in a RecyclerView that is its first child. A null result means no
     * resize.
     */
    private fun findLinearLayoutManager(): LinearLayoutManager? {
        val view = binding.viewPager?.getChildAt(0)
        val recyclerView = view as? RecyclerView
        return recyclerView?.layoutManager as? LinearLayoutManager
    }
    /**
     * The width is fixed at the page's current width and the height is unspecified, so the page
     * reports its full content height.
     */
    private fun measureViewHeight(view: View): Int {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    private fun openStatus(v: View?) {
        navigateTo(StarRewardsNavActions.toStatus())
    }

    private fun openPoints(v: View?) {
        navigateTo(StarRewardsNavActions.toPointActivity())
    }
}
