/*
 * Shows either artist or album search results in a list, reading from a SearchViewModel shared
 * with the parent fragment. The position argument picks which list is used, and onViewCreated
 * wires the adapter to the artistResults LiveData. Each emission toggles the progress bar, passes
 * the chosen list to the adapter and decides whether to show the empty view.
 */
package mm.cws.telenor.app.mytune.search.byartistalbum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.api.model.responsemodel.mytune.SearchArtistAlbumAttribute
import mm.cws.telenor.app.api.model.responsemodel.mytune.SearchedArtistAlbum
import mm.cws.telenor.app.binding.SearchArtistAlbumBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mytune.adapter.AlbumAdapter
import mm.cws.telenor.app.mytune.search.SearchViewModel

class SearchByArtistAlbumFragment : BaseBindingFragment<SearchArtistAlbumBinding>() {

    companion object {
        /**
         * Position is stored as "arg_pos" and read back once by artistSearchFlag.
         */
        fun newInstance(position: Int) = SearchByArtistAlbumFragment().apply {
            arguments = bundleOf(
                "arg_pos" to position
            )
        }
    }

    /**
     * Scoped to the parent fragment, so sibling tabs share one view model; requireParentFragment
     * throws if this fragment is not hosted as a child.
     */
    private val viewModel: SearchViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    // Position 1 (the default) shows artists, any other position shows albums
    private val artistSearchFlag by lazy {
        // With no arguments at all, null == 1 is false, so albums are shown.
        arguments?.getInt("arg_pos", 1) == 1
    }

    private var mAdapter by autoClearValue<AlbumAdapter>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SearchArtistAlbumBinding =
        SearchArtistAlbumBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = AlbumAdapter(artistSearchFlag)
        binding.songList.adapter = adapter
        mAdapter = adapter

        viewModel.artistResults.observe(viewLifecycleOwner) {
            bindResource(adapter, it)
        }
    }

    private fun bindResource(
        adapter: AlbumAdapter,
        it: Resource<ApiResponse<SearchArtistAlbumAttribute>>?
    ) {
        // A null emission is ignored, leaving the previous list and views as they were.
        if (it == null) return

        binding.progressBar.root.isVisible = it.status == Status.LOADING

        // Any null along the chain yields null data.
        val data: List<SearchedArtistAlbum>? = it.data?.data?.attribute?.run {
            if (artistSearchFlag) artistList else albumList
        }

        adapter.submitList(data)
        // Example: status SUCCESS with an empty artistList shows the empty view, while LOADING
        // hides it even when the list is empty.
        binding.incNoData.root.isVisible = it.status != Status.LOADING && data.isNullOrEmpty()
    }

}
