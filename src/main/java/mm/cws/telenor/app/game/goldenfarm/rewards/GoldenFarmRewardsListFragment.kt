/*
 * Shows all rewards in a RecyclerView. It uses the GoldenFarmRewardsViewModel owned by the parent
 * fragment, so it shares one instance with the host screen. Each time a view is created, it
 * observes the rewards LiveData and then requests a refresh.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.binding.FragmentGoldenFarmAllRewardsBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.game.goldenfarm.rewards.adapters.AllRewardsAdapter

class GoldenFarmRewardsListFragment : HiltGoldenFarmRewardsListFragment<FragmentGoldenFarmAllRewardsBinding>() {

    /**
     * The owner is the parent fragment, so this fragment must be attached as a child fragment. It
     * then gets the same instance as the host.
     */
    private val viewModel by viewModels<GoldenFarmRewardsViewModel>({requireParentFragment()})

    private var listAdapter by autoClearValue<AllRewardsAdapter>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGoldenFarmAllRewardsBinding = FragmentGoldenFarmAllRewardsBinding.inflate(inflater, container, false)

    override fun getViewModel(): BaseViewModel? = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AllRewardsAdapter().apply {
            binding.rvAllRewards.adapter = this
            listAdapter = this
        }

        observeAllRewards()
    }

    private fun observeAllRewards() {
        // The progress bar is visible only for LOADING and hidden for success or error. The data
        // is submitted even for loading or error, where it may be null.
        viewModel.getAllRewards().observe(viewLifecycleOwner) { response ->
            val data = response?.data
            // Set visibility of progress bar based on response status
            binding.progressBar.visibility = if (Status.LOADING == response.status) View.VISIBLE else View.GONE

            listAdapter.submitList(data)
        }

        // The observer is registered first, so the reload this triggers reaches it. Every new view
        // reloads the rewards.
        viewModel.requestRefresh();
    }
}
