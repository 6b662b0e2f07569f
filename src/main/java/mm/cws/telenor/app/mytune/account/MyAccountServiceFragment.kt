/*
 * Shows the ringback tune (rrbt) card of the account screen: an on/off switch, a status message, a
 * song count and a button that opens the song picker. Settings and songs come from a
 * MyAccountViewModel owned by the parent fragment. Service status comes from an activity-scoped
 * ServiceStatusViewModel, so the card shows state that other screens also hold. After the base
 * setup, onViewCreated binds the views and observers. Switch changes go to the parent
 * MyAccountFragment, and a saved-state refresh signal loads the settings again.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.associate.getSavedStateLiveData
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.MyAccountBinding
import mm.cws.telenor.app.mytune.ServiceStatusViewModel
import mm.cws.telenor.app.mytune.data.model.MyTuneAccountService
import mm.cws.telenor.app.mytune.data.model.MyTuneServiceStatus
import mm.cws.telenor.app.utils.isNotNull

class MyAccountServiceFragment : MyAccountServiceFragmentBase<MyAccountBinding>() {

    companion object Factory {
        fun create(): MyAccountServiceFragment = MyAccountServiceFragment()
    }

    /**
     * Owned by the parent fragment, so any sibling that scopes its view model the same way shares
     * this instance and its loaded data.
     */
    private val accountViewModel: MyAccountViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })
    private val serviceStatusViewModel: ServiceStatusViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MyAccountBinding =
        MyAccountBinding.inflate(inflater, container, false)

    override fun getViewModel(): BaseViewModel = accountViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitViews()
        setupListeners()
        trackFragmentEvent(event = "MyTune_MyAccount_RRBT")
    }

    open fun onInitViews() {

    }

    /**
     * Any non-null signal value triggers a reload, and the value itself is ignored. A null value
     * does nothing.
     */
    private fun onRefreshTriggered(it: Int?) {
        if (it != null) accountViewModel.triggerSettingsLoad()
    }

    private fun onRrbtToggled(
        parent: MyAccountFragment,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The parent gets the service key "rrbt" and the switch view itself, so it can act on that
        // switch.
        parent.onSwitchChanged("rrbt", isChecked, binding.switchRrbt)
    }

    fun setupListeners(): Unit = with(binding) {
        viewModel = serviceStatusViewModel
        btnOpenSongs.setOnClickListener { openSongsScreen(it) }
        accountViewModel.settings.observe(viewLifecycleOwner) { showSongCount(it) }
        serviceStatusViewModel.serviceStatus.observe(
            viewLifecycleOwner
        ) { showRrbtStatus(it) }
        // Throws ClassCastException under any parent other than MyAccountFragment. The cast runs
        // once here and the listener captures the result.
        val parent = requireParentFragment() as MyAccountFragment
        switchRrbt.setOnCheckChangedListener { buttonView, isChecked ->
            onRrbtToggled(parent, buttonView, isChecked)
        }
        // reload the account settings when a refresh is signalled
        getSavedStateLiveData<Int>("refresh.account.service")?.observe(viewLifecycleOwner, ::onRefreshTriggered)
    }

    private fun showRrbtStatus(it: MyTuneServiceStatus?) = with(binding) {
        // Only status 1 enables the songs button and checks the switch. Status 0 shows an
        // unchecked switch and a disabled button. A null status or null service status hides the
        // switch.
        btnOpenSongs.isEnabled = it?.getRrbtStatus()?.getStatus() == 1
        switchRrbt.visibility =
            if (it?.getRrbtStatus()?.getStatus().isNotNull()) View.VISIBLE else View.GONE
        tvStatusMessage.text = it?.getRrbtStatus()?.getMessage()
        switchRrbt.setChecked(it?.getRrbtStatus()?.getStatus() == 1)
    }

    private fun showSongCount(it: MyTuneAccountService?) = with(binding) {
        // Null settings or a null rrbt list both show "0 Songs".
        tvSongCount.text = "${it?.rrbt?.size ?: 0} Songs"
    }

    private fun openSongsScreen(view: View) {
        // Each array falls back to empty when the settings or songs have not loaded, so the picker
        // never receives null lists.
        val action = SongSelectionDirections.defaultConfigAction(
            isFromCrbt = false,
            songList = accountViewModel.settings.value?.rrbt?.toTypedArray()
                ?: emptyArray(),
            allSongList = accountViewModel.songs.value?.data?.data?.attribute?.toTypedArray()
                ?: emptyArray()
        )
        view.findNavController().navigate(action)
    }
}
