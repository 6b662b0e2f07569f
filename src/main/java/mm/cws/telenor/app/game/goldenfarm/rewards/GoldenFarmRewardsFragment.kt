/*
 * Hosts a two-page rewards screen: a ViewPager2 with swiping turned off, whose tabs are labelled
 * by a TabLayoutMediator. Each page change is written into the view model's page index. A back
 * callback is enabled only while a page after the first is selected, and it resets the index to 0
 * instead of leaving the screen. The binding exists from onCreateView to onDestroyView, where the
 * page callback is unregistered before the binding is cleared. View creation also asks the view
 * model to delete history data if required.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.GoldenFarmRewardsBinding
import mm.cws.telenor.app.game.goldenfarm.rewards.adapters.RewardsPagerAdapter

class GoldenFarmRewardsFragment : HiltGoldenFarmRewardsFragment() {

    private var binding: GoldenFarmRewardsBinding? = null
    private val viewModel by viewModels<GoldenFarmRewardsViewModel>()
    /**
     * Starts disabled. While enabled it consumes a back press, sets the page index to 0 and
     * disables itself, so the next back press goes to the dispatcher's other handlers.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.setPageIndex(0)
            isEnabled = false
        }
    }
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.setPageIndex(position)
            // For example, position 1 turns back interception on and position 0 turns it off.
            onBackPressedCallback.isEnabled = position > 0
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, because the binding is null
     * outside that window.
     */
    private fun getBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GoldenFarmRewardsBinding.inflate(inflater, container, false)
        // Layout expressions bound to view model LiveData update only while the view's lifecycle
        // is active.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This has to run before the binding is nulled, since getBinding would throw afterwards.
        // The callback object belongs to the fragment and is registered again on each
        // onViewCreated.
        getBinding().viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabLayout = getBinding().tabLayout
        val viewPager2 = getBinding().viewPager
        viewPager2.adapter = RewardsPagerAdapter(this)

        // Attach the TabLayoutMediator
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            tab.setCustomView(R.layout.custom_tab_layout)
            // Positions other than 0 and 1 get a null title.
            tab.text = getTabTitle(position)
        }.attach()
        getBinding().toolbar.setNavigationOnClickListener { v -> v.findNavController().navigateUp() }
        // With swiping disabled, pages change only through tab taps or code.
        viewPager2.isUserInputEnabled = false
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        deleteHistoryIfRequired()

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * - Get the title for each tab based on the tab position.
     * - If the position is 0, return the "All Rewards" string.
     * - If the position is 1, return the "Reward History" string.
     * - Otherwise, return null.
     *
     * @param position The position of the tab.
     * @return The title for the tab, or null if the position is invalid.
     */
    private fun getTabTitle(position: Int): String? {
        when (position) {
            0 -> return getString(R.string.all_rewards)
            1 -> return getString(R.string.reward_history)
        }
        return null
    }


    private fun deleteHistoryIfRequired() {
        viewModel.deleteHistoryDataIfRequired()
    }
}
