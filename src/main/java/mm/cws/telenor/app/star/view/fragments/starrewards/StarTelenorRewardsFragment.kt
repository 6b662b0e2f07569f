/*
 * Shows the star rewards offers in a list backed by the star navigation graph's shared
 * StarViewModel. When the view is created it asks the view model to load the rewards, builds the
 * adapter and observes categorizedOffers into it. The adapter sends favourite toggles to
 * favoriteOrUnfavorite and list changes to the view model's refresh signal. Tapping an item opens
 * its reward details.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.StarRewardsBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.star.view.offers.LoyaltyCategorizedOfferAdapter
import mm.cws.telenor.app.star.viewModel.StarViewModel

class StarTelenorRewardsFragment : HiltStarTelenorRewardsFragment<StarRewardsBinding>() {

    /**
     * Scoped to the star_navigation graph, so every screen in that graph shares this same
     * StarViewModel instance and its loaded offers.
     */
    private val viewModel by hiltNavGraphViewModels<StarViewModel>(R.id.star_navigation)
    private var adapter by autoClearValue<LoyaltyCategorizedOfferAdapter>()

    private fun onListChange() {
        // launchWhenStarted holds the refresh signal until the fragment is at least STARTED, so a
        // list change while stopped does not fire a refresh right away.
        lifecycleScope.launchWhenStarted {
            viewModel.refresh.value = Unit
        }
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): StarRewardsBinding {
        return StarRewardsBinding.inflate(inflater, container, false).also { v ->
            v.lifecycleOwner = viewLifecycleOwner
            v.setViewModel(viewModel)
            v.executePendingBindings()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadTelenorRewards()
        adapter = LoyaltyCategorizedOfferAdapter(viewModel::favoriteOrUnfavorite, ::onListChange)
        // Items whose loyaltyOffer is null are ignored on click; no navigation happens.
        adapter.setOnItemClickListener { item, index ->
            item.loyaltyOffer?.let { offer ->
                navigateTo(StarRewardsNavActions.toRewardDetails(offer))
            }
        }
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not feed a stale adapter.
        viewModel.categorizedOffers.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }
    }

}
