/*
 * Builds or edits a caller group made of a name, a set of contacts and a set of tunes, and saves
 * it through the parent fragment's view model. Contacts arrive from the contact picker into
 * contactAdapter. Tunes picked in a navigation dialog are kept in selectedSongs, and every change
 * to that list is resubmitted to the embedded song list child fragment. onCreateView resets state
 * and creates the adapter, then onViewCreated wires the views and fills them from the navigation
 * arguments when a group is passed in. Every change to the name, contacts or tunes re-checks
 * whether the save button may be enabled.
 */
package mm.cws.telenor.app.mytune.account

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.associate.setSavedStateValue
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.FragmentMytuneCallerGroupBinding
import mm.cws.telenor.app.common.CommonError
import mm.cws.telenor.app.common.DialogHelper.Companion.showMessageDialog
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.common.createContactPicker
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.data.model.TmContact
import mm.cws.telenor.app.mytune.data.model.MemberListItem
import mm.cws.telenor.app.mytune.songlist.MyTuneSongListFragment
import mm.cws.telenor.app.utils.AppLogger

@AndroidEntryPoint
class CallerGroupFragment : CallerGroupFragmentBase<FragmentMytuneCallerGroupBinding>() {
    private val navArgs: CallerGroupFragmentArgs by navArgs()
    /**
     * Scoped to the parent fragment, so this screen shares the view model instance with it.
     */
    private val viewModel: MyAccountViewModel by viewModels(ownerProducer = ::requireParentFragment)
    private val contactPicker by createContactPicker()

    private var contactAdapter by autoClearValue<ContactListAdapter>()
    private var songListFragment: MyTuneSongListFragment? = null
    /**
     * Holds the chosen tunes; each change is followed by submitList to the child fragment and
     * toggleEnableSaveButton.
     */
    private val selectedSongs = mutableListOf<MyTuneSong>()

    private fun openSongPicker(view: View) {
        // Gives the dialog the songs currently shown by the child list, or an empty array when the
        // fragment or its adapter is absent.
        val songs = (songListFragment?.adapter?.snapshot()?.items ?: emptyList()).toTypedArray()
        val action =
            SongSelectionDialogDirections.toSongSelectionDialog(navArgs.songCollection, songs, songSelectionListner = object :
                OnSongSelectionListener {
                override fun onSongSelected(song: MyTuneSong) {
                    selectedSongs.add(song)
                    songListFragment?.submitList(selectedSongs)
                    toggleEnableSaveButton()
                }
            })
        view.findNavController().navigate(action)
    }

    private fun onContactClick(view: View) {
        // The callback gets the picked contact's number, id and name.
        contactPicker.setCallback { msisdn, id, name ->
            contactAdapter.addContact(TmContact(msisdn = msisdn, name = name))?.let { position ->
                lifecycleScope.launchWhenCreated {
                    // addContact returns a position or null; only with a position is the photo
                    // loaded for that contact id and applied at that row.
                    contactAdapter.updatePhoto(position, contactPicker.loadBitmap(id))
                }
            }
        }
    }

    private fun onPermissionResult(it: CommonError) {
        // PERMISSION_DENIED and HAS_NO_NUMBER pass their own message to error. URI_NULL is only
        // logged. Any other error is logged and then reported with the generic string.
        when (it) {
            CommonError.PERMISSION_DENIED,
            CommonError.HAS_NO_NUMBER -> error(it.message)
            CommonError.URI_NULL -> AppLogger.logMessage(it.message)
            else -> {
                AppLogger.logMessage(it.message)
                error(R.string.something_went_wrong)
            }
        }
    }

    private fun saveGroup(view: View) {
        // A blank name ends the save silently.
        val groupName = binding.etGroupName.text.toString().takeIf { it.isNotBlank() } ?: return
        val members = contactAdapter.currentList.map { MemberListItem.fromTmContact(it) }
        // groupId is null when no group came in the arguments.
        viewModel
            .saveCallerGroup(groupName, members, selectedSongs, navArgs.group?.groupId)
            .observe(viewLifecycleOwner) { showSaveResult(it) }

        trackFragmentEvent("MyTune_Save_CallerGroup_CRBT")
    }

    private fun showSaveResult(message: Message) {
        showMessageDialog(message.title, message.message)
            ?.setOnDismissListener(::onResultDismissed)

        trackFragmentEvent("MyTune_CreateCallerGroup_Success_Popup_CRBT")
    }

    private fun onResultDismissed(di: DialogInterface) {
        // Leaves a value under this key for the previous screen before navigating back.
        // onViewCreated sets the key to null, so only a dismissed save result leaves a value.
        setSavedStateValue("refresh.account.service", R.string.mytune_account_tab_crbt)
        navigateBack()
    }

    private fun onTuneDelete(tuneSong: MyTuneSong, index: Int) {
        AppLogger.logMessage("Deleted at $index: $tuneSong")

        selectedSongs.remove(tuneSong)
        songListFragment?.submitList(selectedSongs)

        toggleEnableSaveButton()
    }

    private fun setGroupDataFromArgs() {
        val groupCaller = navArgs.group ?: return

        binding.etGroupName.setText(groupCaller.groupName)

        val numbers = groupCaller.memberList
        // Members are first shown by number only. The coroutine below then replaces them with the
        // contacts that loadContacts returns for those numbers.
        val contacts = numbers
            ?.map { TmContact(msisdn = it?.msisdn) }
        contactAdapter.submitList(contacts)

        val tunes = groupCaller.tuneList.orEmpty()
        selectedSongs.addAll(tunes)
        songListFragment?.submitList(selectedSongs)

        contactPicker.launchInScope {
            // With no member list, the contact lookup is skipped.
            val msisdnList = numbers?.mapNotNull { it?.msisdn } ?: return@launchInScope
            val result = contactPicker.loadContacts(msisdnList)
            contactAdapter.submitList(result)
        }
    }

    private fun toggleEnableSaveButton() {
        binding.btSaveCallerGroup.isEnabled =
            binding.etGroupName.text.isNotBlank() && contactAdapter.itemCount > 0 && selectedSongs.isNotEmpty()
    }

    override fun getViewModel(): BaseViewModel? = viewModel
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMytuneCallerGroupBinding =
        FragmentMytuneCallerGroupBinding.inflate(inflater, container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cleared so that a recreated view does not add the argument tunes a second time.
        selectedSongs.clear()
        // Passing toggleEnableSaveButton lets the adapter re-check the save button.
        contactAdapter = ContactListAdapter(::toggleEnableSaveButton)
        contactPicker.setErrorListener(::onPermissionResult)

        trackFragmentEvent("MyTune_MyAccount_CallerGroupPage_CRBT")

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvContacts.adapter = contactAdapter

        binding.btAddNewTune.setOnClickListener(::openSongPicker)

        binding.btContact.setOnClickListener(::onContactClick)
        binding.etUserNumber.setOnClickListener(::onContactClick)

        binding.btSaveCallerGroup.setOnClickListener(::saveGroup)
        binding.etGroupName.addTextChangedListener(afterTextChanged = { toggleEnableSaveButton() })

        val fragment = childFragmentManager
            .findFragmentById(binding.containerSongCollection.id) as? MyTuneSongListFragment
        fragment?.let {
            // configure waits until the child fragment is started. Deleting a row calls
            // onTuneDelete.
            it.lifecycleScope.launchWhenStarted {
                it.configure(hasDetailsFeature = false, hasBuyFeature = false, onDeleteAction = ::onTuneDelete)
            }
        }
        songListFragment = fragment

        // Runs after songListFragment is assigned so the argument tunes reach the child list. The
        // toggle that follows reflects the prefilled data. For example, a passed group with a
        // name, two members and one tune enables the button at once.
        setGroupDataFromArgs()
        toggleEnableSaveButton()
        setSavedStateValue("refresh.account.service", null)
    }
}
