/*
 * Shows a two-page star rewards screen, a rewards list at page 0 and a near-me page at 1, in a
 * ViewPager2 whose swiping is turned off so only tab taps change pages. The StarViewModel lives in
 * the star_navigation back stack entry's store, so its favoritesForMaps data is shared across that
 * graph. A non-cancelable no-outlets dialog appears in two cases: page 1 is selected while the
 * list is empty, or the list becomes empty while page 1 is shown.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.FragmentStarRewardsListBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.common.dialog.showMessageDialog
import mm.cws.telenor.app.star.data.model.LoyaltyOffer
import mm.cws.telenor.app.star.view.offers.RewardsTabsPagerAdapter
import mm.cws.telenor.app.star.viewModel.StarViewModel

class StarRewardsListFragment : StarRewardsListBaseFragment<FragmentStarRewardsListBinding>() {
    private var adapter by autoClearValue<RewardsTabsPagerAdapter>()

    /**
     * Lazy so the lookup runs only once the fragment is attached; getBackStackEntry throws if
     * star_navigation is not on the back stack.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.star_navigation)
    }

    // Shared with the whole star navigation graph, created through the Hilt factory
    private val viewModel: StarViewModel by createViewModelLazy(
        StarViewModel::class,
        storeProducer = { navBackStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), navBackStackEntry) }
    )

    val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Back is intercepted only past the first page, e.g. position 1 enables it, while
                // position 0 lets back leave the screen normally.
                backPressCallback.isEnabled = position > 0

                // The == true check skips a null, not-yet-loaded list, so the dialog needs an
                // empty loaded list.
                if (position == 1 && viewModel.favoritesForMaps.value?.isEmpty() == true) {
                    showNoOutletsDialog()
                }
            }
        }
    }
    /**
     * Starts enabled until onPageSelected sets it from the current page.
     */
    val backPressCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.viewPager.currentItem = 0
            }
        }
    }

    private fun getTabTitle(position: Int): String {
        // Any position other than 0 gets the near-me title.
        return if (position == 0) getString(R.string.rewards) else getString(R.string.near_me)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.custom_tab_layout)
        tab.text = getTabTitle(position)
    }

    private fun onOffersChanged(offers: List<LoyaltyOffer>?) {
        // Covers the list arriving empty while the near-me page is already showing.
        if (offers != null && binding.viewPager.currentItem == 1 && offers.isEmpty()) {
            showNoOutletsDialog()
        }
    }

    private fun showNoOutletsDialog() {
        showMessageDialog(
            title = getString(R.string.sorry),
            message = "No Telenor STAR partner outlets near you at the moment",
            cancelable = false,
            onConfirm = { di, i -> onNoOutletsConfirmed(di, i) }
        )
    }

    private fun onNoOutletsConfirmed(di: DialogInterface, i: Int) {
        // Do nothing
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentStarRewardsListBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // Unregistered before super so the view is still reachable.
        view?.findViewById<ViewPager2>(R.id.vpStarRewards)?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.isUserInputEnabled = false

        adapter = RewardsTabsPagerAdapter(this)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        viewModel.favoritesForMaps.observe(viewLifecycleOwner, ::onOffersChanged)
    }

    override fun getViewModel(): BaseViewModel =
        viewModel
}
