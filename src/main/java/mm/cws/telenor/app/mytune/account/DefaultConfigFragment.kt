/*
 * Lets the user edit a default song list passed in through navigation arguments, adding songs
 * through a song-selection screen and deleting them after a confirmation dialog, then saving it
 * through DefaultConfigViewModel. Two lists are built from the same argument: a mutable working
 * copy that adds and deletes change, and a fixed snapshot that the view model compares against to
 * decide whether Save is enabled. After every change the embedded song list fragment is given the
 * working copy again. Each save result stores a tab-name string resource under a fixed key via
 * setSavedStateValue, and restoring the view clears that key. If the full song collection is null
 * or empty, onCreate leaves at once for song selection.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.SongNavDirections
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.associate.setSavedStateValue
import mm.cws.telenor.app.binding.MytuneDefaultConfigBinding
import mm.cws.telenor.app.common.DialogHelper.Companion.showMessageDialog
import mm.cws.telenor.app.data.model.DialogData
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment
import mm.cws.telenor.app.mytune.songlist.findSongListFragment
import mm.cws.telenor.app.utils.disableView
import mm.cws.telenor.app.utils.enableView
import mm.cws.telenor.app.utils.showFragmentDataDialog

/**
 * Fragment displaying an editable default song list with add/delete
 * capabilities and a Save button.
 */
class DefaultConfigFragment : DefaultConfigFragmentBase<MytuneDefaultConfigBinding>() {

    private val navArgsLazy by navArgs<DefaultConfigFragmentArgs>()
    /**
     * Working copy: deletes and song-picker additions change this list, and it is what the song
     * list fragment shows.
     */
    private val songsCopy by lazy { navArgsLazy.songList.toMutableList() }
    /**
     * Unchanged snapshot of the argument list, used as the baseline when deciding whether Save is
     * enabled and sent as allSongList when saving.
     */
    private val songsView by lazy { navArgsLazy.songList.toList() }
    private val configViewModel by viewModels<DefaultConfigViewModel>()
    private val accountViewModel by activityViewModels<MyAccountViewModel>()
    /**
     * Looked up by container id on every access, so it is null until the child fragment is
     * attached, and every caller uses a safe call.
     */
    private val songListFragment: MyTuneSongListFragment?
        get() = findSongListFragment(binding.containerTopSongs.id)

    override fun getViewModel(): BaseViewModel? = accountViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MytuneDefaultConfigBinding =
        MytuneDefaultConfigBinding.inflate(inflater, container, false)

    /**
     * Runs each time the view is rebuilt, for example after coming back from song selection, so
     * the list is shown again from songsCopy, which lasts as long as the fragment instance.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        resetState()
        setupListeners()
    }

    private fun setupListeners() = binding.run {
        songListFragment?.configure(
            hasDetailsFeature = false,
            hasBuyFeature = false,
            onDeleteAction = ::onLocalDeleteSong
        )
        btAddTune.setOnClickListener { v -> openSongPicker(v) }
        btSave.setOnClickListener { v -> onSaveClicked(v) }

        configViewModel.saveEnabled.observe(viewLifecycleOwner) { enabled ->
            updateSaveButton(enabled)
        }

        observeViewModel(configViewModel)
    }

    /** The config view model's progress and errors show on this screen too. */
    private fun observeViewModel(viewModel: BaseViewModel) {
        viewModel.progress.observe(viewLifecycleOwner, ::showProgress)
        viewModel.apiError.observe(viewLifecycleOwner, ::showApiErrorDialog)
    }

    private fun updateSaveButton(enabled: Boolean) = binding.run {
        // Follows the view model's value, enabling or disabling the button.
        if (enabled) btSave.enableView() else btSave.disableView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without any songs to choose from, go straight to the song selection screen
        if (navArgsLazy.allSongList.isNullOrEmpty()) {
            val navController = findNavController()
            navController.navigateUp()
            navController.navigate(
                SongNavDirections.toSongSelection(
                    songCollection = navArgsLazy.allSongList,
                    excludeSongs = navArgsLazy.songList,
                    songSelectionListner = object : OnSongSelectionListener {
                        override fun onSongSelected(song: MyTuneSong) {}
                    }
                ),
            )
        }
    }

    private fun resetState() {
        // Clears any earlier refresh request and keeps Save disabled until saveEnabled sends a
        // value.
        songListFragment?.submitList(songsCopy)
        accountViewModel.loadSongs()
        setSavedStateValue(SERVICE_NAME_KEY, null)
        binding.btSave.disableView()
    }

    private fun openSongPicker(v: View) {
        v.disableView()
        // The picker gets an array copy of the working list, so it does not share the mutable
        // list.
        findNavController().navigate(
            SongNavDirections.toSongSelection(
                navArgsLazy.allSongList,
                songsCopy.toTypedArray(),
                null,
                object : OnSongSelectionListener {
                    override fun onSongSelected(song: MyTuneSong) = onSongLocallyAdded(song)
                },
            )
        )
        v.enableView()
    }

    private fun onLocalDeleteSong(song: MyTuneSong, index: Int) {
        showFragmentDataDialog(
            data = DialogData(
                title = getString(R.string.are_you_sure),
                descriptionTop = getString(R.string.are_you_sure_delete_tune),
                okTitle = getString(R.string.delete_caps),
                isCancelable = true,
                okCallBack = {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // remove drops only the first song equal to this one, so one duplicate is
                        // removed per confirmation. The list is then shown again and the Save
                        // state worked out again.
                        songsCopy.remove(song)
                        songListFragment?.submitList(songsCopy)
                        saveConfig()
                    }
                }
            )
        )
    }

    private fun onSaveClicked(v: View) = configViewModel
        .saveDefaultConfig(
            allSongList = songsView,
            viewableSongs = songsCopy,
            isProfilePublic = navArgsLazy.isFromCrbt
        ).observe(viewLifecycleOwner) { aResponse ->
            val res = aResponse.data
            val msg = res?.data?.attribute
            // Both SUCCESS and ERROR record the refresh key, and any other status is ignored. Only
            // on success does a message dialog appear, and dismissing it leaves the screen.
            when (aResponse.status) {
                Status.SUCCESS -> {
                    notifyAccountRefresh()
                    showMessageDialog(
                        msg?.title,
                        msg?.message,
                        false,
                        positiveFunc = { di, _ ->
                            di.dismiss()
                            findNavController().navigateUp()
                        },
                    )
                }
                Status.ERROR -> notifyAccountRefresh()
                else -> {}
            }
        }

    /**
     * Saves nothing itself. It asks the view model to compare the snapshot with the working copy
     * and update saveEnabled, which the observer in setupListeners applies to the button.
     */
    private fun saveConfig() = configViewModel
        .calculateIfSaveEnabled(songsView, songsCopy)

    private fun onSongLocallyAdded(song: MyTuneSong) {
        songsCopy.add(song)
        saveConfig()
        songListFragment?.submitList(songsCopy)
    }

    private fun notifyAccountRefresh() {
        // For example, when isFromCrbt is true, the id of mytune_account_tab_crbt is stored under
        // SERVICE_NAME_KEY. Otherwise the rrbt tab id is stored.
        val tabNameRes = if (navArgsLazy.isFromCrbt)
            R.string.mytune_account_tab_crbt else R.string.mytune_account_tab_rrbt
        setSavedStateValue(SERVICE_NAME_KEY, tabNameRes)
    }

    companion object {
        private const val SERVICE_NAME_KEY = "refresh.account.service"
    }
}
