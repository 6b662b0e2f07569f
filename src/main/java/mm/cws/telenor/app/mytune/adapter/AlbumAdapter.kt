/*
 * Shows searched artist or album results as tappable rows. Each row's binding holds its current
 * item. A tap reads that item back from the binding and navigates to album details, using the
 * item's name as both label and query, with the category "artists" or "albums" chosen by the flag
 * given at construction.
 */
package mm.cws.telenor.app.mytune.adapter

import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.api.model.responsemodel.mytune.SearchedArtistAlbum
import mm.cws.telenor.app.binding.MyTuneSearchAlbumArtistBinding
import mm.cws.telenor.app.mytune.search.SearchDirections

class AlbumAdapter(
    private val showArtists: Boolean
) : DefaultBindingAdapter<SearchedArtistAlbum, MyTuneSearchAlbumArtistBinding>() {

    companion object {}

    override fun createBinding(parent: ViewGroup, viewType: Int): MyTuneSearchAlbumArtistBinding {
        val binding =
            MyTuneSearchAlbumArtistBinding.inflate(parent.layoutInflater, parent, false)

        // The listener is attached once per inflated binding and rows are recycled, so the handler
        // looks up the item at tap time instead of capturing one.
        binding.root.setOnClickListener { onAlbumClick(binding, this, it) }

        return binding
    }

    override fun bindItem(
        item: SearchedArtistAlbum?,
        binding: MyTuneSearchAlbumArtistBinding
    ) {
        binding.searchedArtistAlbum = item
        binding.executePendingBindings()
    }

    private fun onAlbumClick(binding: MyTuneSearchAlbumArtistBinding, adapter: AlbumAdapter, view: View) {
        // A row tapped before any item is bound holds null and does nothing.
        val artistAlbum = binding.searchedArtistAlbum ?: return

        val direction = SearchDirections.createActionToAlbumDetails(
            label = artistAlbum.name.toString(),
            category = if (adapter.showArtists) "artists" else "albums",
            query = artistAlbum.name.toString()
        )

        view.findNavController().navigate(direction)
    }

}
