/*
 * Lists the account's songs in a child MyTuneSongListFragment and asks for confirmation before
 * deleting one. Songs come from a MyAccountViewModel owned by the parent fragment. Each update
 * pushes the list into the child and shows or hides the no-data view. The delete callback is set
 * on the child in onViewCreated, so if the child is not yet in the container at that point, no
 * callback is set.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.FragmentMyTuneTuneForYouBinding
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.DialogData
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment
import mm.cws.telenor.app.utils.showFragmentDataDialog

class MyAccountSongCollectionFragment : BaseBindingFragment<FragmentMyTuneTuneForYouBinding>() {

    companion object Factory {
        fun create(): MyAccountSongCollectionFragment = MyAccountSongCollectionFragment()
    }

    private val accountViewModel: MyAccountViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyTuneTuneForYouBinding =
        FragmentMyTuneTuneForYouBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackFragmentEvent(event = "MyTune_MyAccount_SongCollectionPage")
        getSongListFragment()?.setOnDeleteCallback(::onSongDelete)
        accountViewModel.songs.observe(viewLifecycleOwner, ::onSongsLoaded)
    }

    private fun getSongListFragment(): MyTuneSongListFragment? {
        // The safe cast returns null when the container holds no fragment or holds a different
        // type, so callers skip their work.
        return childFragmentManager.findFragmentById(binding.songListContainer.id) as? MyTuneSongListFragment
    }

    private fun onSongsLoaded(it: Resource<ApiResponse<List<MyTuneSong>>>?) {
        // A resource with null data leaves the current list and the no-data view as they are.
        val response = it?.data ?: return
        val songs = response.data?.attribute
        showSongs(songs)
        // The no-data view appears for both a null and an empty list. A null list also skips the
        // submit, so the rows already shown stay on screen.
        binding.noData.root.visibility =
            if (songs.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun showSongs(songs: List<MyTuneSong>?) {
        if (songs == null) return
        getSongListFragment()?.submitList(songs)
    }

    private fun onSongDelete(song: MyTuneSong, position: Int) {
        // The song is deleted only from the dialog's OK callback, after the user confirms.
        // Dismissing the dialog changes nothing.
        showFragmentDataDialog(
            DialogData(
                title = getString(R.string.are_you_sure),
                descriptionTop = getString(R.string.are_you_sure_delete_tune),
                okTitle = getString(R.string.delete_caps),
                okCallBack = {
                    this.accountViewModel.deleteSong(song)
                }
            )
        )
    }
}
