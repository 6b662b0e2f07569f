/*
 * Runs a search from the navigation arguments and shows its paged results in a child song list
 * fragment hosted in containerSongs. onCreate submits the search; onViewCreated sets the title and
 * starts two view-scoped collectors, one feeding paging data to the child and one mapping the
 * child adapter's load states to the progress indicator and the empty view.
 */
package mm.cws.telenor.app.mytune.search.albumdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest
import mm.cws.telenor.app.binding.MytuneAlbumDetailsBinding
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.mytune.search.SearchViewModel
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment

class AlbumDetailsFragment : AlbumDetailsFragmentBase<MytuneAlbumDetailsBinding>() {
    private val viewModel: SearchViewModel by viewModels()
    private val navArgs: AlbumDetailsArgs by navArgs()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MytuneAlbumDetailsBinding {
        return MytuneAlbumDetailsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated, so the search is not resubmitted each time
        // the view is recreated.
        viewModel.searchQuery = navArgs.category
        viewModel.submitQuery(navArgs.query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = navArgs.label
        subscribeUI()
    }

    private fun findSongListFragment(): MyTuneSongListFragment? {
        // Yields null when the container holds nothing or holds another fragment type, and callers
        // then skip their work.
        return childFragmentManager.findFragmentById(binding.containerSongs.id) as? MyTuneSongListFragment
    }

    private fun subscribeUI() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.searchResults.collectLatest {
                findSongListFragment()?.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // If the child fragment or its adapter is missing when this starts, load states are
            // never observed for this view.
            val mmSongAdapter = findSongListFragment()?.adapter ?: return@launchWhenCreated
            // Example: refresh NotLoading, append at end of pagination and 0 items shows the empty
            // view; the same state with 3 items hides it.
            mmSongAdapter.loadStateFlow?.collectLatest { loadState ->
                showProgress(Progress(loadState.refresh is LoadState.Loading))

                // Show the empty view only when loading finished with no items
                binding.incNoData.root.isVisible =
                    loadState.source.refresh is LoadState.NotLoading
                            && loadState.append.endOfPaginationReached && mmSongAdapter.itemCount < 1


            }
        }

    }


}
