/*
 * Shows a dialog with one song's details taken from navigation arguments and routes its buttons to
 * playback, navigation and favourite toggling. The song goes into a dialog-scoped
 * SongDetailsViewModel, which the layout reads through data binding, while playback goes through
 * the activity-scoped MyTuneViewModel. The favourite flag flows from that view model's songInfo
 * back into its favorite state. The playing flag is recomputed whenever the shared song data
 * changes. Click handlers are private extension functions in the companion object, which gives
 * them access to the fragment's private args and view models.
 */
package mm.cws.telenor.app.mytune.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.AlertSongDetailsBinding
import mm.cws.telenor.app.mytune.MyTuneViewModel
import mm.cws.telenor.app.mytune.data.model.GroupCaller
import mm.cws.telenor.app.repository.MyTuneRepository.Companion.InsertOrDeleteResult

class SongDetailsDialogFragment : HiltSongDetailsDialogFragment() {

    private val args: SongDetailsDialogFragmentArgs by navArgs()
    private val songViewModel: SongDetailsViewModel by viewModels()
    private val myTuneViewModel: MyTuneViewModel by activityViewModels()
    private var _binding: AlertSongDetailsBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; outside that window _binding is null and
     * this throws.
     */
    private inline val binding: AlertSongDetailsBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RoundedCorneredDialog)
        // The observer below is tied to the fragment rather than a view lifecycle because no view
        // exists yet in onCreate; a null songInfo value counts as not favourite.
        songViewModel.setSong(args.song)
        // The favourite state is the saved favourite (Room) of this song.
        songViewModel.songInfo.observe(this) { songViewModel.setFavorite(it == true) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AlertSongDetailsBinding.inflate(inflater, container, false).apply {
            viewModel = songViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Popping the back stack on any dismissal keeps the navigation state from still pointing
        // at the closed dialog.
        findNavController().popBackStack()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Touches outside do not close the dialog, and the window spans the full width while
            // its height follows the content.
            setCanceledOnTouchOutside(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeIv.setOnClickListener { onCloseClicked(it) }
            playIv.setOnClickListener { onPlayClicked(it) }
            detailsIv.setOnClickListener { onDetailsClicked(it) }
            shareIv.setOnClickListener { onShareClicked(it) }
            setTuneIv.setOnClickListener { onSetTuneClicked(it) }
            giftIv.setOnClickListener { onGiftClicked(it) }
            favoriteIv.setOnClickListener { onFavoriteClicked(it) }
        }
        myTuneViewModel.songData.observe(viewLifecycleOwner, ::onSongChanged)
    }

    fun onSongChanged(song: MyTuneSong?) {
        // Playing is true only when the shared song equals this dialog's song and reports
        // isPlaying; a null song or another track yields false.
        val playing = song == args.song && song.isPlaying
        songViewModel.setPlaying(playing)
    }

    fun playSong(song: MyTuneSong) {
        myTuneViewModel.togglePlaying(song)
    }

    companion object {

        private fun SongDetailsDialogFragment.onCloseClicked(view: View) {
            dismiss()
        }

        private fun SongDetailsDialogFragment.onPlayClicked(view: View) {
            playSong(args.song)
        }

        private fun SongDetailsDialogFragment.onDetailsClicked(view: View) {
            val action = SongDetailsDialogFragmentDirections.actionDialogSongDetailsToAddSpecialCallerIDFragment(args.song)
            findNavController().navigate(action)
        }

        private fun SongDetailsDialogFragment.onShareClicked(view: View) {
            // Opens the caller group screen with the song collection and a new GroupCaller whose
            // tune list holds only this song.
            val action = SongDetailsDialogFragmentDirections.actionToCallerGroupFragment(
                args.songCollection, GroupCaller(tuneList = listOf(args.song))
            )
            findNavController().navigate(action)
        }

        private fun SongDetailsDialogFragment.onSetTuneClicked(view: View) {
            val action = SongDetailsDialogFragmentDirections.actionDialogSongDetailsToDialogSongBuy(args.song)
            findNavController().navigate(action)
        }

        private fun SongDetailsDialogFragment.onGiftClicked(view: View) {
            trackFragmentEvent("MyTune_Gift_Confirm_Popup")
            // Same buy dialog as set-tune, but with true as the extra argument and an analytics
            // event recorded first.
            val action = SongDetailsDialogFragmentDirections.actionDialogSongDetailsToDialogSongBuy(args.song, true)
            findNavController().navigate(action)
        }

        private fun SongDetailsDialogFragment.onFavoriteClicked(view: View) {
            // saveFavorite suspends, so it runs in the fragment's lifecycle scope. UNSUCCESSFUL
            // shows nothing, INSERTED shows the added toast and any other result shows the removed
            // toast.
            lifecycleScope.launch {
                val result = songViewModel.saveFavorite()
                if (result != InsertOrDeleteResult.UNSUCCESSFUL) {
                    Toast.makeText(
                        requireContext(),
                        if (result == InsertOrDeleteResult.INSERTED) R.string.added_to_fav_toast else R.string.removed_from_fav_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }

}
