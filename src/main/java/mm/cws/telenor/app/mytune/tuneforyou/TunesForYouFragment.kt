/*
 * Shows the tune-for-you list. onCreate asks the view model to load and logs a page event, and
 * onViewCreated observes the result for the view's lifecycle. Each Resource first drives the
 * progress indicator. Its songs are then handed to the MyTuneSongListFragment in the child
 * container, and the no-data view follows whether the list is empty.
 */
package mm.cws.telenor.app.mytune.tuneforyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.FragmentMyTuneTuneForYouBinding
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong

class TunesForYouFragment : TuneForYouFragmentBase<FragmentMyTuneTuneForYouBinding>() {
    private val viewModel by viewModels<TuneForYouViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyTuneTuneForYouBinding {
        return FragmentMyTuneTuneForYouBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate is not called again when only the view is recreated, so re-observing in
        // onViewCreated gets the held result without a new fetch.
        viewModel.refresh()

        trackFragmentEvent("MyTune_TuneforYouPage")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.tuneList.observe(viewLifecycleOwner) {
            updateList(it)
        }
    }

    private fun updateList(resource: Resource<ApiResponse<List<MyTuneSong>>>?) {
        resource ?: return
        // Progress is set before the early returns, so a Resource without data still shows or
        // hides the spinner.
        showProgress(Progress(resource.status == Status.LOADING))
        resource.data ?: return
        val songs = resource.data.data?.attribute ?: return
        val songListFragment =
            childFragmentManager.findFragmentById(binding.songListContainer.id)
        // If the container holds no MyTuneSongListFragment, the songs are not shown, but the
        // no-data view still follows the list.
        if (songListFragment is MyTuneSongListFragment) {
            songListFragment.submitList(songs)
        }
        binding.noData.root.visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
    }
}
