/*
 * Shows a paged list of MyTune songs and links it to the activity-wide MyTuneViewModel. Callers
 * push songs through submitList or submitData; each batch is passed with the currently selected
 * song to the fragment's own view model, whose songList LiveData feeds the adapter. Changes to the
 * selected song trigger refresh in that view model, and play clicks toggle playback in the shared
 * model. A default adapter is built in onViewCreated, and configure can replace it later.
 */
package mm.cws.telenor.app.mytune.songlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mm.cws.telenor.app.BaseBindingFragment
import mm.cws.telenor.app.adapter.LoadingStateAdapter
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.binding.MyTuneSongListBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.mytune.MyTuneViewModel
import mm.cws.telenor.app.mytune.adapter.SongAdapter

class MyTuneSongListFragment : BaseBindingFragment<MyTuneSongListBinding>() {
	/**
	 * Scoped to the host activity, so songData and playback state are shared with its other
	 * fragments.
	 */
	private val viewModel by activityViewModels<MyTuneViewModel>()
	private val fragmentViewModel by viewModels<MyTuneSongListViewModel>()
	
	var adapter by autoClearValue<SongAdapter>()
		private set
	
	private var onDeleteAction: ((MyTuneSong, Int) -> Unit)? = null
	
	/**
	 * Uses binding, so it must run after the view exists. It replaces the adapter installed in
	 * onViewCreated.
	 */
	fun configure(hasDetailsFeature: Boolean, hasBuyFeature: Boolean, onDeleteAction: ((MyTuneSong, Int) -> Unit)?, onSelectedRbClicked: ((MyTuneSong) -> Unit)? = null) {
		this.onDeleteAction = onDeleteAction
		adapter = SongAdapter(onPlayClick = ::songItemClicked, onDeleteClick = this.onDeleteAction, hasDetailsFeature, hasBuyFeature, onSelectedRbClicked)
		binding.rvTuneList.adapter = adapter.withLoadStateFooter(LoadingStateAdapter())
	}
	
	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MyTuneSongListBinding {
		return MyTuneSongListBinding.inflate(inflater, container, false)
	}
	
	/**
	 * Only stores the callback, so only adapters created after this call receive it.
	 */
	fun setOnDeleteCallback(onDeleteCallBack: (MyTuneSong, Int) -> Unit) {
		onDeleteAction = onDeleteCallBack
	}
	
	fun onSongSelected(song: MyTuneSong?) {
		fragmentViewModel.refresh(song)
	}
	
	fun songItemClicked(song: MyTuneSong?) {
		viewModel.togglePlaying(song)
	}
	
	fun submitList(list: List<MyTuneSong>?) {
		// A null list becomes an empty page, which clears the shown songs.
		submitData(PagingData.from(list ?: emptyList()))
	}
	
	fun submitData(data: PagingData<MyTuneSong>) {
		lifecycleScope.launch {
			// Reads the selected song at call time, which may be null.
			val mapped = fragmentViewModel.updateState(data, viewModel.songData.value)
			fragmentViewModel.setSongList(mapped)
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		adapter = SongAdapter(onPlayClick = ::songItemClicked, onDeleteClick = onDeleteAction)
		binding.rvTuneList.adapter = adapter.withLoadStateFooter(LoadingStateAdapter())
		viewModel.songData.observe(viewLifecycleOwner, ::onSongSelected)
		
		subscribeUi()
	}
	
	private fun subscribeUi() {
		fragmentViewModel.songList.observe(viewLifecycleOwner, ::collectPagingData)
		// launchWhenStarted pauses collection while the view is below STARTED.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			// Stop playback when the list fails to refresh
			adapter.loadStateFlow.collectLatest {
				if (it.refresh is LoadState.Error) {
					viewModel.togglePlaying(null)
				}
			}
		}
	}
	
	private fun collectPagingData(data: PagingData<MyTuneSong>?) {
		data?.let {
			viewLifecycleOwner.lifecycleScope.launch {
				// PagingDataAdapter.submitData suspends until the next submission, so each
				// submission runs in its own coroutine.
				adapter.submitData(it)
			}
		}
	}
}
