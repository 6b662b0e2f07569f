/*
 * Shows the user's favorite songs. The fragment gets its view model through Hilt and observes the
 * favorites LiveData. It hands each emitted list to the MyTuneSongListFragment hosted in
 * containerFavSongs and shows a no-data view whenever the list is empty.
 */
package mm.cws.telenor.app.mytune.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.binding.MytuneFavoriteFragmentBinding
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment

@AndroidEntryPoint
class MyTuneFavoriteFragment : FavoriteFragmentBase<MytuneFavoriteFragmentBinding>() {
    private val favoriteViewModel: MyTuneFavoriteViewModel by viewModels()

    override fun getViewModel(): BaseViewModel? = favoriteViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MytuneFavoriteFragmentBinding {
        return MytuneFavoriteFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child is looked up once per view creation. If the container holds another fragment
        // or none, as? yields null, and later updates only toggle the no-data view.
        val fragment =
            childFragmentManager.findFragmentById(binding.containerFavSongs.id) as? MyTuneSongListFragment
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, and the
        // next onViewCreated registers it again.
        favoriteViewModel.favoriteSongs.observe(viewLifecycleOwner) { songList: List<MyTuneSong>? ->
            onSongsLoaded(fragment, songList)
        }
    }

    private fun onSongsLoaded(fragment: MyTuneSongListFragment?, list: List<MyTuneSong>?) {
        val noDataState = binding.incNoData.root
        // Null and empty lists both count as no data; for example, zero favorites makes the view
        // VISIBLE.
        noDataState.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        
        fragment?.submitList(list)
    }
}
