/*
 * Shows the "crbt" part of an account screen: a service switch, a song count, and lists of group
 * callers and special callers. The switch and button states come from an activity-wide service
 * status model. The song count and lists come from an account model shared with the parent
 * fragment. Add and edit clicks wait for that model's song list, then navigate to song selection
 * screens. Deletes and special-caller updates go through a confirm or selection step, and the
 * result dialog's dismissal reloads the settings so the lists refresh.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.requestmodel.mytune.DeleteReqModel
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong
import mm.cws.telenor.app.associate.getSavedStateLiveData
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.MytuneCrbtBinding
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.common.dialog.showMessageDialog
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.mytune.ServiceStatusViewModel
import mm.cws.telenor.app.mytune.data.model.GroupCaller
import mm.cws.telenor.app.mytune.data.model.MyTuneAccountService
import mm.cws.telenor.app.mytune.data.model.MyTuneServiceStatus
import mm.cws.telenor.app.mytune.data.model.SpecialCaller
import mm.cws.telenor.app.utils.isNotNull
import mm.cws.telenor.app.utils.observeOnce

class CallerSettingsFragment : CallerSettingsFragmentBase<MytuneCrbtBinding>() {

    companion object {

        fun newInstance() = CallerSettingsFragment()

    }

    /**
     * Scoped to the activity, so the same status instance is shared with other fragments in that
     * activity.
     */
    private val serviceStatusViewModel by activityViewModels<ServiceStatusViewModel>()
    /**
     * Scoped to the parent fragment, so settings loaded or reloaded here are the same data the
     * parent and its other children see.
     */
    private val myAccountViewModel by viewModels<MyAccountViewModel>({ requireParentFragment() })
    private var groupCallerAdapter: GroupCallerAdapter by autoClearValue()
    private var specialCallerAdapter: SongListAdapter by autoClearValue()
    private val crbtBinding get() = binding

    override fun getViewModel(): BaseViewModel? = myAccountViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MytuneCrbtBinding.inflate(inflater, container, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Adapters are built before super.onCreateView so they already exist when onViewCreated
        // attaches them to the lists.
        groupCallerAdapter = GroupCallerAdapter(::onGroupSettingsClick, ::onDeleteGroupClick)
        specialCallerAdapter = SongListAdapter(::onSpecialCallerSettingClick, ::onSpecialCallerDeleteClick)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crbtBinding.run {
            rvCallerGroup.adapter = groupCallerAdapter
            rvSpecialCallerId.adapter = specialCallerAdapter
            btAddCallerGroup.setOnClickListener { v -> onAddGroupCallerClick(v) }
            btDefaultConfigSettings.setOnClickListener { v -> onSelectCallerGroupClick(v) }
            switchCrbt.attach(viewLifecycleOwner)
            // The change is handed to the parent under the key "crbt" only when the parent is a
            // MyAccountFragment; under any other parent the toggle does nothing.
            switchCrbt.setOnCheckChangedListener { button, isChecked ->
                (parentFragment as? MyAccountFragment)?.onSwitchChanged("crbt", isChecked, switchCrbt)
            }
        }
        serviceStatusViewModel.serviceStatus.observe(viewLifecycleOwner) { status -> bindCrbtStatus(status) }
        myAccountViewModel.settings.observe(viewLifecycleOwner) { account -> bindAccountService(account) }
        // Reload the account settings when another screen asks for a refresh
        getSavedStateLiveData<Int>("refresh.account.service")?.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Any non-null Int posted under this key triggers a reload; the number itself is
                // not read.
                myAccountViewModel.triggerSettingsLoad()
            }
        }
        // Routes the status model's progress and API errors to this fragment's own progress view
        // and error dialog.
        observeServiceStatus(serviceStatusViewModel)
        trackFragmentEvent("MyTune_MyAccount_CRBT")
    }

    /** The service status requests show their progress and errors on this screen too. */
    private fun observeServiceStatus(viewModel: ServiceStatusViewModel) {
        viewModel.progress.observe(viewLifecycleOwner, ::showProgress)
        viewModel.apiError.observe(viewLifecycleOwner, ::showApiErrorDialog)
    }

    private fun bindCrbtStatus(status: MyTuneServiceStatus?) {
        crbtBinding.run {
            // A null status hides the switch. A status of 0 shows it unchecked and disables both
            // buttons. Only a status of 1 checks it and enables the buttons.
            switchCrbt.isVisible = status?.getCrbtStatus()?.getStatus().isNotNull()
            tvCrbtService.text = status?.getCrbtStatus()?.getMessage()

            switchCrbt.setChecked(status?.getCrbtStatus()?.getStatus() == 1)

            btDefaultConfigSettings.isEnabled = status?.getCrbtStatus()?.getStatus() == 1
            btAddCallerGroup.isEnabled = status?.getCrbtStatus()?.getStatus() == 1
        }
    }

    private fun bindAccountService(accountService: MyTuneAccountService?) {
        crbtBinding.run {
            // A list of 3 songs reads "3 Songs"; with no account or no list the text is cleared.
            tvSongCount.text = accountService?.crbt?.run { "${size} Songs" }
            // The empty label shows for both a null and an empty group list.
            tvNoCallerGroup.isVisible = accountService?.groupCaller.isNullOrEmpty()
            groupCallerAdapter.submitList(accountService?.groupCaller)
            specialCallerAdapter.submitList(accountService?.specialCaller)
        }
    }

    private fun onSelectCallerGroupClick(v: View) {
        val controller = v.findNavController()
        // Reads only the values already loaded; if settings or songs have not arrived yet, empty
        // arrays are passed instead of waiting.
        val songs = myAccountViewModel.settings.value?.crbt?.run { toTypedArray() } ?: emptyArray()
        val options = myAccountViewModel.songs.value?.data?.data?.attribute
            ?.run { toTypedArray() }
            ?: emptyArray()
        controller.navigate(SongSelectionDirections.defaultConfigAction(true, songs, options))
    }

    private fun onAddGroupCallerClick(v: View) {
        // Navigation waits for the next songs value. If that value has no attribute list, nothing
        // happens. The event below is tracked whether or not navigation occurs.
        myAccountViewModel.songs.observeOnce(viewLifecycleOwner) { result ->
            val songs = result?.data?.data?.attribute?.toTypedArray() ?: return@observeOnce
            v.findNavController().navigate(SongSelectionDirections.callerGroupAction(songs))
        }
        trackFragmentEvent("MyTune_Add_CallerGroup_CRBT")
    }

    private fun onDeleteGroupClick(caller: GroupCaller) {
        // A group without an id shows no dialog and tracks no event.
        val groupId = caller.groupId ?: return
        showConfirmDialog(
            R.string.are_you_sure,
            R.string.mytune_caller_group_delete_msg,
            false,
            R.string.delete_caps
        ) { _, _ ->
            myAccountViewModel.requestDelete(DeleteReqModel(groupId, "group"))
        }

        // Tracked when the dialog is shown, before the user confirms or cancels.
        trackFragmentEvent("MyTune_Delete_CallerGroup_CRBT")
    }

    private fun onGroupSettingsClick(caller: GroupCaller) {
        myAccountViewModel.songs.observeOnce(viewLifecycleOwner) { result ->
            val songs = result?.data?.data?.attribute?.toTypedArray() ?: return@observeOnce
            navigateTo(SongSelectionDirections.callerGroupAction(songs, caller))
        }
    }

    private fun onSpecialCallerSettingClick(caller: SpecialCaller) {
        myAccountViewModel.songs.observeOnce(viewLifecycleOwner) { result ->
            val songs = result?.data?.data?.attribute?.toTypedArray() ?: return@observeOnce
            // Gathers the ids of every special-caller entry with this caller's msisdn. Songs whose
            // id is in that set are passed as the preselected options; for example, entry ids {5,
            // 9} preselect the songs with id 5 and 9.
            val currentlySet = myAccountViewModel.settings.value?.specialCaller
                ?.filter { it.getMsisdn() == caller.getMsisdn() }
                ?.map { it.getId() }
                ?.toSet() ?: emptySet()
            val options = songs.filter { currentlySet.contains(it.id) }.toTypedArray()
            navigateTo(
                SongSelectionDialogDirections.toSongSelectionDialog(songs, options, null, object : OnSongSelectionListener {
                    override fun onSongSelected(song: MyTuneSong) {
                        // If the caller has no id or no msisdn, the selection is dropped and no
                        // request is sent.
                        myAccountViewModel.updateSpecialCaller(
                            caller.getId() ?: return,
                            caller.getMsisdn() ?: return,
                            song.id
                        ).observe(viewLifecycleOwner, ::showDeleteResult)
                    }
                })
            )
        }
    }

    private fun onSpecialCallerDeleteClick(caller: SpecialCaller) {
        showConfirmDialog(
            R.string.are_you_sure,
            R.string.mytune_special_caller_delete_msg,
            false,
            R.string.delete_caps
        ) { _, _ ->
            myAccountViewModel.deleteSpecialCaller(caller.getId() ?: return@showConfirmDialog, caller.getMsisdn() ?: return@showConfirmDialog)
                .observe(viewLifecycleOwner, ::showDeleteResult)
        }
    }

    private fun showDeleteResult(result: Message?) {
        // The settings reload on dismissal, so the lists refresh only after the user closes the
        // dialog. If no dialog is returned, no reload happens.
        showMessageDialog(result?.title, result?.message)?.setOnDismissListener {
            myAccountViewModel.triggerSettingsLoad()
        }
    }

}
