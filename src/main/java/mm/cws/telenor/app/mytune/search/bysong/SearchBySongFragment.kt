/*
 * Feeds paged song search results from a SearchViewModel shared with the parent fragment into a
 * MyTuneSongListFragment hosted in containerSongList. subscribeUI starts two coroutines on the
 * view lifecycle. One forwards each PagingData to the child, and the other watches the child
 * adapter's load states to drive the progress bar and the empty view.
 */
package mm.cws.telenor.app.mytune.search.bysong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.binding.FragmentMytuneSearchSongBinding
import mm.cws.telenor.app.mytune.search.SearchViewModel
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment

class SearchBySongFragment : BaseBindingFragment<FragmentMytuneSearchSongBinding>() {

    private val viewModel by viewModels<SearchViewModel>(ownerProducer = {
        requireParentFragment()
    })

    private fun subscribeUI() {

        // launchWhenStarted pauses this block while the view is below STARTED, and the scope is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels a pending submit when newer PagingData arrives; if the child
            // is not found, that page data is dropped.
            viewModel.searchResults.collectLatest { pagingData ->
                findSongListFragment()?.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The adapter is read once when this block starts; if it is null then, no load states
            // are observed.
            findSongListFragment()?.adapter?.let { adapter ->
                adapter.loadStateFlow.collectLatest {
                    // Uses the combined refresh state, covering both source and mediator.
                    binding.progressBar.root.isVisible = it.refresh is LoadState.Loading

                    // Empty view once a refresh has finished with nothing to show
                    binding.incNoData.root.isVisible =
                        (it.source.refresh !is LoadState.Loading && it.append.endOfPaginationReached && adapter.itemCount < 1)
                }
            }
        }
    }

    private fun findSongListFragment(): MyTuneSongListFragment? {
        // The safe cast gives null when the container is empty or holds another fragment type.
        return childFragmentManager.findFragmentById(binding.containerSongList.id) as? MyTuneSongListFragment
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMytuneSearchSongBinding =
        FragmentMytuneSearchSongBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeUI()
    }

}
