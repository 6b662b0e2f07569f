/*
 * Shows the MyTune account screen: a profile header, CRBT and RRBT status with validity dates, and
 * a four-tab pager whose page changes stop playback. Service status from the activity-wide
 * ServiceStatusViewModel is combined with this fragment's header data, and each combined emission
 * binds the status first, which also builds the tabs once per view, and then the header. A true
 * loading flag from the shared view model, or the dismissal of a delete-result dialog, reloads the
 * account data through refreshAll. The flags groupFlag and initialLoad in MyAccountViewModel, and
 * needsTabSetup here, decide which results are still acted on.
 */
package mm.cws.telenor.app.mytune.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.associate.getSavedStateLiveData
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.binding.FragmentMytuneAccountBinding
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.DialogData
import mm.cws.telenor.app.data.model.Message
import mm.cws.telenor.app.mytune.MyTuneViewModel
import mm.cws.telenor.app.mytune.ServiceStatusViewModel
import mm.cws.telenor.app.mytune.customview.SwitchMyTune
import mm.cws.telenor.app.mytune.data.model.MyTuneProfile
import mm.cws.telenor.app.mytune.data.model.MyTuneServiceStatus
import mm.cws.telenor.app.utils.combineWithScope
import mm.cws.telenor.app.utils.isNull
import mm.cws.telenor.app.utils.load
import mm.cws.telenor.app.utils.observeOnce
import mm.cws.telenor.app.utils.showFragmentApiErrorDialog
import mm.cws.telenor.app.utils.showFragmentDataDialog
import mm.cws.telenor.app.utils.showFragmentDialog

class MyAccountFragment : MyAccountFragmentBase<FragmentMytuneAccountBinding>() {

    /**
     * Scoped to this fragment and returned by getViewModel, so the base class works with this
     * instance.
     */
    private val accountViewModel: MyAccountViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = accountViewModel


    /**
     * Activity-scoped, so these instances are shared with other fragments of the same activity.
     */
    private val myTuneViewModel by activityViewModels<MyTuneViewModel>()
    private val serviceStatusViewModel by activityViewModels<ServiceStatusViewModel>()


    /**
     * Set back to true in each onViewCreated because the adapter and mediator belong to the view;
     * bindStatus builds them once and clears it.
     */
    private var needsTabSetup = true

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMytuneAccountBinding.inflate(inflater, container, false)

    /**
     * String resource IDs whose order fixes the tab positions; onTabSelectRequested also looks
     * requests up here, so R.string.transaction selects position 3.
     */
    private val tabTitles by lazy {
        intArrayOf(
            R.string.mytunes_tab_song_collection,
            R.string.mytune_account_tab_crbt,
            R.string.mytune_account_tab_rrbt,
            R.string.transaction
        )
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Stop playback on page change
            myTuneViewModel.togglePlaying(null)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackFragmentEvent("MyTune_MyAccountPage")

    }


    override fun onDestroyView() {
        // Unregistered before super.onDestroyView, while the view can still be found.
        view?.findViewById<ViewPager2>(R.id.vpMyAccount)?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        needsTabSetup = true
        // Swiping is off, so pages change only through tab selection.
        binding.vpMyAccount.isUserInputEnabled = false
        observeServiceResource()

        // Combine serviceStatus + header observers
        serviceStatusViewModel.serviceStatus
            .combineWithScope(
                viewLifecycleOwner.lifecycleScope,
                accountViewModel.header
            ) { status, account ->
                bindStatus(status)
                // bindStatus runs inside the transform, and only the account reaches the observer.
                account
            }.observe(viewLifecycleOwner) { account ->
                bindAccountHeader(account)
            }

        // Null results are ignored.
        accountViewModel.deleteResult
            .observe(viewLifecycleOwner) { result ->
                result?.let { message ->
                    handleAccountResource(message)
                }
            }


        // Observe refresh flag
        serviceStatusViewModel.loading
            .observe(viewLifecycleOwner) { flag ->
                if (flag == true) {
                    // reset loading and reload data
                    serviceStatusViewModel.setLoading(false)
                    // The flag is cleared before reloading so this observer does not start another
                    // refresh for the same request.
                    accountViewModel.refreshAll()

                }
            }

        binding.vpMyAccount.registerOnPageChangeCallback(pageChangeCallback)

        // The saved-state value is a tab title resource ID, not a position.
        getSavedStateLiveData<Int>("refresh.account.service")
            ?.observe(viewLifecycleOwner) { item ->
                onTabSelectRequested(item)
            }
    }

    private fun observeServiceResource() {
        serviceStatusViewModel.serviceStatusResource.observe(
            viewLifecycleOwner
        ) { resource ->
            handleServiceResource(resource)
        }
    }

    /**
     * Null resources are ignored, and the progress shows only while the status is LOADING.
     */
    private fun handleServiceResource(resource: Resource<ApiResponse<MyTuneServiceStatus>>?) {
        if (resource == null) return
        val isLoading = resource.status == Status.LOADING
        showProgress(Progress(isVisible = isLoading))

        when (resource.status) {
            Status.SUCCESS -> {
                // Marks that a status result has arrived, so a later error does not retry.
                accountViewModel.groupFlag = true
            }

            Status.ERROR -> {
                // Only the first error retries, through refreshServiceStatus. Later errors just
                // hide the progress.
                if (!accountViewModel.groupFlag) {
                    serviceStatusViewModel.refreshServiceStatus()
                }

                accountViewModel.groupFlag = true
            }

            else -> Unit
        }
    }

    /**
     * A null profile hides the header and clears the name, and the image falls back to the
     * circular logo.
     */
    private fun bindAccountHeader(account: MyTuneProfile?) {
        binding.layoutHeader.visibility =
            if (account != null) View.VISIBLE else View.GONE


        binding.tvAccountName.text =
            account?.name
        binding.imageViewThumb.load(account?.image,
            builder = { placeholder(R.drawable.circular_tm_logo).error(R.drawable.circular_tm_logo).circleCrop() }
        )

    }

    private fun handleAccountResource(resource: Resource<ApiResponse<Message>>) {

        // Once a SUCCESS or ERROR has set initialLoad, every later result returns here, LOADING
        // included.
        if (accountViewModel.initialLoad)
            return

        when (resource.status) {
            Status.SUCCESS -> {
                accountViewModel.setProgress(false)
                accountViewModel.initialLoad = true
                // On dismissal of the dialog, the account data is reloaded.
                val message = resource.data?.data?.attribute

                message?.run {
                    showFragmentDialog(title, this.message, false, true).setOnDismissListener { di ->
                        accountViewModel.refreshAll()
                    }
                }
            }

            Status.ERROR -> {
                accountViewModel.setProgress(false)
                accountViewModel.initialLoad = true
                // Handle error (dialog)
                resource.apiError?.let {
                    showFragmentApiErrorDialog(it)
                }
            }

            Status.LOADING -> {
                accountViewModel.setProgress(true)
            }
        }
    }

    /**
     * A service counts as active only when its status is 1, so a null status or any other value
     * disables its labels.
     */
    private fun bindStatus(status: MyTuneServiceStatus?) {
        binding.groupStatus.visibility =
            if (status.isNull()) View.GONE else View.VISIBLE

        binding.tvCrbt.isEnabled = status?.getCrbtStatus()?.getStatus() == 1
        binding.tvCrbtValidity.text = status?.getCrbtStatus()?.getValidity()

        binding.tvRrbt.isEnabled = status?.getRrbtStatus()?.getStatus() == 1
        binding.tvRrbtValidity.text = status?.getRrbtStatus()?.getValidity()

        binding.tvCrbtValidity.isEnabled = status?.getCrbtStatus()?.getStatus() == 1
        binding.tvRrbtValidity.isEnabled = status?.getRrbtStatus()?.getStatus() == 1

        // The pager stays without an adapter until the first combined emission after the view is
        // created.
        if (needsTabSetup) {
            binding.vpMyAccount.adapter = TabPagerAdapter(this, *tabTitles)
            TabLayoutMediator(
                binding.tlMyAccount,
                binding.vpMyAccount,
                true,
                false
            ) { tab, position ->
                tab.setCustomView(R.layout.custom_tab_layout)
                tab.setText(getString(tabTitles[position]))
            }.attach()
            needsTabSetup = false
        }
    }



    /**
     * Reads the current status once; a type of "crbt" selects the CRBT service, and any other type
     * selects RRBT.
     */
    fun onSwitchChanged(type: String, isChecked: Boolean, switchMyTune: SwitchMyTune) {
        serviceStatusViewModel.serviceStatus.observeOnce(
            viewLifecycleOwner
        ) { status ->
            status?.let {
                val title =
                    if (isChecked) R.string.subscribe else R.string.unsubscribe

                val service = if (type == "crbt") status.getCrbtStatus() else status.getRrbtStatus()

                val description =
                    service?.getPromptMessage()

                val positiveButtonText =
                    if (isChecked) R.string.buy_now else R.string.ok_caps

                showFragmentDataDialog(
                    DialogData(
                        getString(
                            title
                        ),
                        description, null, null, getString(
                            positiveButtonText
                        ), null, false, true,
                        {
                            // Requests the new subscription state for this service type.
                            serviceStatusViewModel
                                .fetchServiceStatus(
                                    type,
                                    isChecked,
                                )
                        },
                    ) {
                        // The other dialog callback flips the switch.
                        switchMyTune.toggle()
                    },
                )

                // Analytics events cover every case except turning RRBT off, which sends none.
                if (type == "crbt" && isChecked) {
                    trackFragmentEvent("MyTune_CRBT_On")
                } else if (type == "crbt" && !isChecked) {
                    trackFragmentEvent("MyTune_CRBT_Unsubscribe_Popup")
                } else if (type == "rrbt" && isChecked) {
                    trackFragmentEvent("MyTune_RRBT_On")
                }
            }
        }
    }

    /**
     * Requests that are null or not in tabTitles do nothing; a valid ID maps to its tab position,
     * and post runs the selection on a later main-thread pass.
     */
    private fun onTabSelectRequested(mode: Int?) {
        if (mode == null) return
        if (tabTitles.contains(mode)) {
            binding.tlMyAccount.apply {
                post {
                    selectTab(getTabAt(tabTitles.indexOf(mode)))
                }
            }
        }
    }

    companion object
}
