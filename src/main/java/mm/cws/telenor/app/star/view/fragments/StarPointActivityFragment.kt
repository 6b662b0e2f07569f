/*
 * Shows a star-point activity list under two tabs, HISTORY and DETAILS, backed by
 * StarStatusViewModel. Choosing a tab empties the adapter and passes the tab's id to
 * viewModel.selectTab. The list the view model exposes through getActivityItems is observed and
 * handed to showActivities, which submits it to the adapter unless it is null.
 */
package mm.cws.telenor.app.star.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.adapter.StarPointActivityAdapter
import mm.cws.telenor.app.binding.FragmentStarPointActivityBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.mvp.view.shop.packs.PackTab
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabController
import mm.cws.telenor.app.star.data.model.StarPointActivityItem
import mm.cws.telenor.app.star.viewModel.StarStatusViewModel

class StarPointActivityFragment : StarPointBaseFragment<FragmentStarPointActivityBinding>() {
    private var mAdapter by autoClearValue<StarPointActivityAdapter>()
    private val viewModel by viewModels<StarStatusViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created before the tab listener and the observer are attached, because
        // both of them read mAdapter.
        mAdapter = StarPointActivityAdapter()

        binding.tabLayoutStarPoint.also { tabLayout ->
            val controller = PackTabController(tabLayout).also {
                it.addTabSelectedListener { _, tab ->
                    mAdapter.submitList(emptyList())
                    viewModel.selectTab(tab.id)
                }
            }
            controller.addTabs(
                PackTab("history", "HISTORY"),
                PackTab("details", "DETAILS")
            )
        }
        binding.rvStarPointActivity.adapter = mAdapter
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed and a recreated view gets a single fresh observer.
        viewModel.getActivityItems().observe(viewLifecycleOwner) { data ->
            showActivities(data)
        }

    }

    private fun showActivities(data: List<StarPointActivityItem>?) {
        // A null list is ignored and the adapter keeps what it showed before, while an empty list
        // still clears the rows.
        data ?: return
        mAdapter.submitList(data)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStarPointActivityBinding {
        return FragmentStarPointActivityBinding.inflate(inflater, container, false)
    }

    /**
     * Hands the base fragment the same StarStatusViewModel instance that this fragment observes
     * and drives through selectTab.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
}
