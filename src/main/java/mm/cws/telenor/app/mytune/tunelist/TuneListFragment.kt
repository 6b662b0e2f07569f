/*
 * Shows a paged list of tunes from navigation arguments, with the rows drawn by a child song-list
 * fragment. On creation it assigns the category argument to the view model's searchQuery and
 * submits the query argument. Once the view exists, each emitted result page goes to the child
 * fragment. The child adapter's load state drives the progress indicator and the empty view. A
 * search typed here navigates to the search screen rather than re-querying.
 */
package mm.cws.telenor.app.mytune.tunelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import mm.cws.telenor.app.binding.MyTuneListBinding
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.mytune.customview.MyTuneSearchView
import mm.cws.telenor.app.mytune.search.SearchViewModel
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment

class TuneListFragment : TuneListBaseFragment<MyTuneListBinding>() {
    private val searchViewModel: SearchViewModel by viewModels()
    private val navArgs: TuneListFragmentArgs by navArgs()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MyTuneListBinding {
        return MyTuneListBinding.inflate(inflater, container, false)
    }

    /**
     * Runs before the view exists, so the query is submitted when the fragment is created, not
     * each time its view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchViewModel.searchQuery = navArgs.category
        searchViewModel.submitQuery(navArgs.query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSearchView()
        subscribeUI()
    }

    private fun bindSearchView() {
        binding.searchView.setOnSearchListener(::navigateToSearch)
    }

    private fun subscribeUI() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops a pending submitData when newer results arrive; the child
            // fragment is looked up again on every emission.
            searchViewModel.searchResults.collectLatest { data ->
                songListFragment?.submitData(data)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The adapter is read once; if no song-list fragment is attached yet, this block
            // returns without observing load state.
            val adapter = songListFragment?.adapter ?: return@launchWhenStarted

            adapter.loadStateFlow.collectLatest { loadState ->
                showProgress(Progress(isVisible = loadState.refresh is LoadState.Loading))
                // Show the empty view only once loading finished with no items at all
                binding.incNoData.root.visibility = if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                    // Example: refresh NotLoading, append at end, 0 items gives VISIBLE; the same
                    // with 3 items gives GONE.
                    View.VISIBLE
                } else View.GONE
            }
        }
    }

    private fun navigateToSearch(query: CharSequence, searchView: MyTuneSearchView) = searchView.findNavController().navigate(
        TuneListFragmentDirections.actionToSearchFragment(query.toString())
    )

    /**
     * Resolved anew on each access; null if the container holds nothing or another fragment type.
     */
    private val songListFragment: MyTuneSongListFragment? get() =
        childFragmentManager.findFragmentById(binding.containerSongList.id) as? MyTuneSongListFragment
}
