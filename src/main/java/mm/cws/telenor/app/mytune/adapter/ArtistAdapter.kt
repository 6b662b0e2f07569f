/*
 * Lists top artists. Tapping an artist's thumbnail card logs an analytics event and then navigates
 * from the MyTune home screen to the tune list, passing the artist's label as the title, the fixed
 * kind "top_artist" and the artist's name as the query.
 */
package mm.cws.telenor.app.mytune.adapter

import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import mm.cws.telenor.app.adapter.DefaultBindingAdapter
import mm.cws.telenor.app.adapter.layoutInflater
import mm.cws.telenor.app.api.model.responsemodel.mytune.Artist
import mm.cws.telenor.app.binding.TopArtistItemBinding
import mm.cws.telenor.app.mytune.home.MyTuneHomeFragmentDirections
import mm.cws.telenor.app.utils.AnalyticsTracker

class ArtistAdapter : DefaultBindingAdapter<Artist, TopArtistItemBinding>() {

    companion object {}

    override fun createBinding(parent: ViewGroup, viewType: Int): TopArtistItemBinding {
        val binding = TopArtistItemBinding.inflate(parent.layoutInflater, parent, false)

        binding.cvThumb.setOnClickListener {
            onTopArtistClick(binding, it)
        }

        return binding
    }

    override fun bindItem(item: Artist?, binding: TopArtistItemBinding) {
        binding.artist = item

        binding.executePendingBindings()
    }
}

/**
 * Declared at file level, so it reaches the item only through the binding passed in. A null label
 * or name arrives at the destination as the text "null" through the string template and
 * toString().
 */
private fun onTopArtistClick(binding: TopArtistItemBinding, view: View) {
    val artist = binding.artist ?: return
    AnalyticsTracker.trackEvent("MyTune_Specific_TopArtistPage")
    view.findNavController()
        .navigate(
            MyTuneHomeFragmentDirections.tuneListAction(
                "${artist.label}", "top_artist", artist.name.toString()
            )
        )
}
