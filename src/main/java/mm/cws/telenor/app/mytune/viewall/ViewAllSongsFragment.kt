/*
 * Shows a list of songs passed in through navigation arguments. It hands a copy of that list to
 * the song-list fragment nested in the layout, and shows the empty-state view only when the list
 * has no songs.
 */
package mm.cws.telenor.app.mytune.viewall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.binding.FragmentMyTuneTuneForYouBinding
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment

class ViewAllSongsFragment : ViewAllSongsBaseFragment<FragmentMyTuneTuneForYouBinding>() {

    private val args: ViewAllSongsFragmentArgs by navArgs()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyTuneTuneForYouBinding = FragmentMyTuneTuneForYouBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nested song-list fragment is found by its container id, and it gets the songs only
        // if it is a MyTuneSongListFragment.
        val songListFragment = childFragmentManager.findFragmentById(binding.songListContainer.id)
        if (songListFragment != null && songListFragment is MyTuneSongListFragment)
            songListFragment.submitList(args.tuneList.toList())

        // With zero songs the no-data view becomes VISIBLE; with one or more songs it is GONE.
        binding.noData.root.visibility = if (args.tuneList.isNotEmpty()) View.GONE else View.VISIBLE
    }
}
