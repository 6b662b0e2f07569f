/*
 * A dialog lists songs from its navigation arguments, minus the excluded ones, in a child
 * song-list fragment; picking a song hands it to the arguments' selection listener and closes the
 * dialog. onCreate runs before onViewCreated, so songList is already filtered when it is submitted
 * to the child list. When there are no songs, or every song is excluded, the arguments' error
 * listener gets the status first, and a message dialog is shown only if it does not return true.
 * Dismissal and the child's configuration wait until the fragment has started.
 */
package mm.cws.telenor.app.mytune.account

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import mm.cws.telenor.app.BaseBindingDialogFragment
import mm.cws.telenor.app.R
import mm.cws.telenor.app.SongNavDirections
import mm.cws.telenor.app.binding.DialogAddTuneListBinding
import mm.cws.telenor.app.common.DialogFactory
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment

class SongSelectionDialog : BaseBindingDialogFragment<DialogAddTuneListBinding>() {

    private val viewModel: SongSelectionDialogArgs by navArgs()
    /**
     * Mutable copy made on first use in onCreate; the exclusion in onCreate edits this same list
     * that onViewCreated later submits.
     */
    private val songList by lazy { viewModel.songCollection.toMutableList() }

    /**
     * Dismiss listener of the no-tunes message: it navigates to home and then closes this dialog;
     * dismissAllowingStateLoss lets the close go through even after state was saved.
     */
    private fun onDismissNavigate(di: DialogInterface) {
        findNavController()
            .navigate(SongNavDirections.toHome())

        dismissAllowingStateLoss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null listener or a false result both count as unhandled and show the message; when the
        // listener returns true, messageDialog is null and the dialog is simply dismissed.
        if (songList.isEmpty()) {
            val messageDialog = if (viewModel.errorListener
                    ?.onError(SongListStatus.NoTunesFound) != true
            ) activity?.let {
                DialogFactory.showMessageDialog(
                    activity = it,
                    title = getString(R.string.sorry_caps_exclaim),
                    message = getString(R.string.mytune_no_tunes_purchased),
                )?.apply {
                    setOnDismissListener { dodi -> onDismissNavigate(dodi) }
                }
            } else null
            // The dialog only exists once the fragment has started
            lifecycleScope.launchWhenStarted {
                // Hidden while a message dialog is showing, otherwise dismissed; the early return
                // also skips the exclusion step.
                if (messageDialog == null) dismissAllowingStateLoss() else dialog?.hide()
            }
            return
        }

        // If no songs remain after the exclusion, the AllTunesAdded status follows the same
        // listener-first rule, but onCreate then carries on normally.
        songList.removeAll(viewModel.excludeSongs)
        if (songList.isEmpty()) {
            viewModel.errorListener
                ?.onError(SongListStatus.AllTunesAdded).let { handled ->
                    if (handled != true) {
                        activity?.let {
                            DialogFactory.showMessageDialog(
                                activity = it,
                                title = getString(R.string.sorry_caps_exclaim),
                                message = getString(R.string.mytune_all_tunes_added)
                            )
                        }
                    }
                }
            // This message has no dismiss listener, so closing it does not navigate home.
            lifecycleScope.launchWhenStarted {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogAddTuneListBinding = DialogAddTuneListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgDismissDialog.setOnClickListener { onCloseClicked(it) }

        // Safe cast: a missing fragment or a different type gives null, and then the submit and
        // configure calls are skipped.
        val ml: MyTuneSongListFragment? = childFragmentManager
            .findFragmentById(binding.fragmentContainer.id) as? MyTuneSongListFragment
        ml?.submitList(songList)
        // The third positional argument is passed as null; the trailing lambda runs once per
        // selection.
        lifecycleScope.launchWhenStarted {
            ml?.configure(
                hasDetailsFeature = false,
                hasBuyFeature = false,
                null,
            ) { tune ->
                viewModel.songSelectionListner.onSongSelected(tune)
                dismiss()
            }
        }
    }
}
