/*
 * Shows the instant-win history as a list inside a parent fragment and shares
 * GoldenFarmRewardsViewModel with that parent. onViewCreated builds the adapter with the stored
 * language and attaches it. It then registers a bottom-of-list scroll listener and two LiveData
 * observers, and only after that calls updateMsisdn. History updates go through renderRewards,
 * which toggles the progress bar and submits the list. Status events go through showRewardsState,
 * which sets the loading flag and may show a Snackbar. The binding exists only between
 * onCreateView and onDestroyView.
 */
package mm.cws.telenor.app.game.goldenfarm.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory
import mm.cws.telenor.app.binding.FragmentGoldenFarmRewardHistoryBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.game.goldenfarm.rewards.adapters.InstantWinHistoryAdapter
import mm.cws.telenor.app.mvp.model.AppDataManager

@AndroidEntryPoint
class GoldenFarmRewardHistoryFragment : HiltGoldenFarmRewardHistoryFragment() {

    private var _binding: FragmentGoldenFarmRewardHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that can outlive the
     * view read _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so sibling pages under the same parent get the same view
     * model; requireParentFragment throws if this fragment has no parent fragment.
     */
    private val viewModel by viewModels<GoldenFarmRewardsViewModel>(ownerProducer = { requireParentFragment() })

    private var listAdapter: InstantWinHistoryAdapter by autoClearValue()

    @Inject
    lateinit var dataManager: AppDataManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGoldenFarmRewardHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before initRecyclerView, because the scroll listener reads
        // listAdapter.itemCount.
        listAdapter = InstantWinHistoryAdapter(dataManager.language)

        binding.recyclerView.adapter = listAdapter

        initRecyclerView()

        viewModel.updateMsisdn()
    }

    private fun initRecyclerView() {

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Fires on every scroll event while the last row is visible, so
                // loadInstantWinHistory can be called many times in a row; the cast throws unless
                // the list uses a LinearLayoutManager.
                if (layoutManager.findLastVisibleItemPosition() == listAdapter.itemCount - 1) {
                    // Scrolled to bottom.
                    // fetch more instant win history
                    viewModel.loadInstantWinHistory()
                }
            }
        })
        // show progress bar if data is loading and nothing is listed yet
        viewModel.getInstantWinHistory().observe(viewLifecycleOwner) {
            renderRewards(it)
        }
        viewModel.getHistoryStatus().observe(viewLifecycleOwner) {
            showRewardsState(it)
        }
    }

    private fun renderRewards(resource: Resource<List<InstantWinHistory>>) {
        with(resource) {
            val rewards = this.data

            val visibility = if (status == Status.LOADING && rewards.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.progressBar.root.visibility = visibility

            // Captured before submitList because the item count changes once the diff is applied;
            // for example, going from 0 to 10 rows scrolls to the top, while going from 10 to 20
            // keeps the current position.
            val wasEmpty = listAdapter.itemCount == 0
            listAdapter.submitList(rewards) {
                if (wasEmpty) scrollToTopIfNeeded(rewards)
            }
        }
    }

    // scrolls back to the top once a non-empty list has been submitted
    private fun scrollToTopIfNeeded(rewards: List<InstantWinHistory>?) {
        if (!rewards.isNullOrEmpty()) {
            lifecycleScope.launchWhenCreated {
                // Uses _binding with ?. because the commit callback can run after onDestroyView
                // has set it to null.
                _binding?.recyclerView?.scrollToPosition(0)
            }
        }
    }

    private fun showRewardsState(stateEvent: GoldenFarmRewardsViewModel.RewardsEvent?) {
        // A null event turns the loading indicator off.
        if (stateEvent == null) {
            binding.setLoading(false)
            return
        }
        binding.setLoading(stateEvent.isLoading())
        stateEvent.getContentIfNotHandled()?.let {
            Snackbar.make(binding.snackbarAnchor, it, Snackbar.LENGTH_LONG).show()
        }
    }
}
