/*
 * A bottom sheet that lists the current account and its linked accounts, and switches the session
 * to whichever account the user taps. In onCreate it takes the hosting activity as host and reads
 * the app's data manager. In onActivityCreated it creates the presenter and builds the list:
 * locally for a non-parent session, or through the presenter for a parent session. Contact lookups
 * on the same ContactUtils helper feed names into the adapter through an observed list. After a
 * switch response, the sheet dismisses itself and recreates the activity. Most of the remaining
 * view contract is passed straight on to the host.
 */
package mm.cws.telenor.app.mvp.view.multiacct.accountselect

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.LinkedAccountsAdapter
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.model.AppSettings
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.multi_account.SwitchAccountResponse
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.AccountListItem
import mm.cws.telenor.app.mvp.model.multi_account.parent_mgt.LinkedAccountItemWrapper
import mm.cws.telenor.app.mvp.model.multi_account.remove.Attribute
import mm.cws.telenor.app.mvp.presenter.multiaccount.MultiAccountPresenter
import mm.cws.telenor.app.mvp.view.AccountManagementView
import mm.cws.telenor.app.mvp.view.AccountTab
import mm.cws.telenor.app.mvp.view.multiacparent.MultiAcParentMgtView
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.ContactUtils
import mm.cws.telenor.app.utils.ProfilePhotoCache
import mm.cws.telenor.app.utils.UserSession

class AccountSelectFragment : BottomSheetDialogFragment(), MultiAcParentMgtView,
    (LinkedAccountItemWrapper) -> Unit {
    private val tag = "AccountSelectFragment"
    private val permissionHelper = ContactUtils()
    /**
     * The fragment is itself a (LinkedAccountItemWrapper) -> Unit, so the adapter calls invoke
     * when a row is chosen.
     */
    private val adapter = LinkedAccountsAdapter(this)
    private var settings: AppSettings? = null
    private var host: AccountManagementView? = null
    /**
     * When this is null, onActivityCreated returns before creating the presenter.
     */
    private var accountModel: AppDataManager? = null

    /**
     * Passed to loadParentManagement. Apart from logging, only goForward acts: it clears the saved
     * data and requests the account list again.
     */
    private val callback: MyTmSergeantCallBack = object : MyTmSergeantCallBack {
        override fun onMaintananceModeOn() {
            AppLogger.logTagged(tag, "onMaintananceModeOn")
        }

        override fun onMaintananceModeOff() {
            AppLogger.logTagged(tag, "onMaintananceModeOff")
        }

        override fun goForward() {
            AppLogger.logTagged(tag, "goForward")
            this@AccountSelectFragment.accountModel?.resetAllSavedData()
            // Here this is the callback object itself, so the retry carries the same callback as
            // the first request.
            mPresenter.loadParentManagement(this)
        }

        override fun onRemoteFailed() {
            AppLogger.logTagged(tag, "onRemoteFailed")
        }
    }

    /**
     * Set only in onActivityCreated, and only when accountModel is non-null. Using it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: MultiAccountPresenter<MultiAcParentMgtView>


    companion object {
        fun newInstance(): AccountSelectFragment {
            return AccountSelectFragment()
        }
    }

    //region Private Methods
    private fun fetchContacts(accounts: List<LinkedAccountItemWrapper>) {
        val msisdnList = ArrayList<String>()
        accounts.forEach {
            // return@forEach skips only this entry. For example, the msisdns [a, null, b] give a
            // lookup list of [a, b].
            msisdnList.add(it.msisdn ?: return@forEach)
        }
        // The lookup runs on the same helper whose getContactList is observed in onViewCreated.
        permissionHelper.fetchContactListAsync(this, msisdnList)
    }

    private fun onAccountsChanged(accountList: List<ContactsList>) {
        adapter.mergeContacts(accountList)
    }



    private fun onAccountSelected(account: LinkedAccountItemWrapper) {
        val accountMsisdn = account.msisdn
        // A null or empty msisdn sends no switch request at all.
        if (!accountMsisdn.isNullOrEmpty()) {
            mPresenter.switchAccount(accountMsisdn)
        }
    }

    private fun onManageAccountClick(view: View) {
        // Tracks the event, then asks the host to open the multi-account tab, then closes the
        // sheet.
        trackManageAccount()
        openAccountManagement(AccountTab.TAB_MULTI_AC.ordinal)
        dismiss()
    }

    private fun trackManageAccount() {
        AnalyticsTracker.trackEvent(
            getFacebookEventLogger(),
            getFirebaseAnalytics(),
            null,
            "Manage_Account"
        )
    }
    //endregion

    //region Presenter Callbacks
    override fun stopSound() {
    }

    /**
     * parentName is not used; only the list is shown.
     */
    override fun onAccountListLoaded(
        parentName: String?,
        accountList: List<AccountListItem>?
    ) {
        showAccounts(accountList)
    }

    override fun onSwitchAccountResponse(accountModel: SwitchAccountResponse?) {
        // dismiss after the state is saved, or once the sheet is detached (the request outlived
        // it), would throw IllegalStateException, so it is skipped then. The activity, if any, is
        // recreated in either case.
        if (isAdded && !isStateSaved) {
            dismiss()
        }
        restartActivity()
    }

    override fun showError(error: String?) {
        // With no context the fragment is detached, so the error is dropped instead of being
        // shown.
        if (context == null) {
            return
        }
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    /**
     * The first row is always the current session's own profile. Each linked item adds one row
     * that carries only its msisdn. The combined list is sent both to the contact lookup and to
     * the adapter.
     */
    private fun showAccounts(accountList: List<AccountListItem>?) {
        val list = ArrayList<LinkedAccountItemWrapper>()

        // Parent profile
        val profile = LinkedAccountItemWrapper()
        profile.msisdn = UserSession.getMsisdn()
        profile.name = UserSession.profileName
        profile.image = ProfilePhotoCache.getProfilePhoto()
        list.add(profile)


        accountList?.forEach {
            val item = LinkedAccountItemWrapper()
            item.msisdn = it.msisdn
            list.add(item)
        }
        fetchContacts(list)
        adapter.submitList(list)
    }

    override fun showProgressDialog() {
        host?.showProgressDialog()
    }

    override fun hideProgressDialog() {
        host?.hideProgressDialog()
    }

    override fun showToast(msg: String?) {

    }
    //endregion

    //region Presenter Callbacks
    override fun fetchRemoteConfigMaintenance(callback: MyTmSergeantCallBack) {
        host?.setMaintenanceCallback(callback)
    }

    override fun showMaintenanceDialog(callback: MyTmSergeantCallBack) {
        host?.registerCallBack(callback)
    }

    override fun showAppUpdateAvailable(isForced: Boolean, callback: MyTmSergeantCallBack) {
        host?.showMaintenanceDialog(isForced, callback)
    }


    override fun setAppSettings(appSettings: AppSettings?) {
        this.settings = appSettings
    }

    override fun getFacebookEventLogger(): AppEventsLogger {
        // Requires an attached host; when host is null, the !! throws NullPointerException.
        return host!!.getFacebookEventLogger()
    }

    override fun showAppSwitchPopup(): Boolean {
        // Reports false when there is no host.
        return host?.showAppSwitchPopup() ?: false
    }

    override fun openDashboardMain() {
        host?.refreshData()
    }

    override fun restartActivity() {
        // Does nothing when the fragment has no activity.
        getActivity()?.recreate()
    }

    override fun getFirebaseAnalytics(): FirebaseAnalytics {
        return host!!.getFirebaseAnalytics()
    }

    override fun openAccountManagement(tabIndex: Int) {
        host?.openAccountManagement(tabIndex)
    }

    override fun showDialogWithMessage(title: String?, message: String?): AlertDialog? {
        // Shows no dialog and always returns null.
        return null
    }

    // The rest of the screen contract goes to the hosting activity.
    override fun playSoundOnce(resId: Int) {
        host?.playSoundOnce(resId)
    }

    override fun playLoopingSound(resId: Int) {
        host?.playLoopingSound(resId)
    }

    override fun logout() {
        host?.logout()
    }

    override fun openDashboardAfterLogin(fromLogin: Boolean) {
        host?.openDashboardAfterLogin(fromLogin)
    }

    override fun openFnfPackList() {
        host?.openFnfPackList()
    }


    //endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ContactUtils.fetchContactListAsync(this)

        // Without a data manager, no presenter is created and no list is shown.
        if (accountModel == null) {
            return
        }
        mPresenter = MultiAccountPresenter(accountModel!!)
        mPresenter.attachView(this)

        // For a non-parent session, the list is built from session data only: the parent comes
        // first, using the parent token as its msisdn and falling back to a string resource for
        // its name, and the current account comes second. No request goes to the presenter.
        if (UserSession.isParent().not()) {
            val list = ArrayList<LinkedAccountItemWrapper>()

            // Parent profile
            val parent = LinkedAccountItemWrapper()
            parent.msisdn = UserSession.parentToken
            parent.name =
                accountModel?.homeProfile?.data?.attributes?.name ?: getString(R.string.telenor_user_multi_ac)
            parent.image = ProfilePhotoCache.getProfilePhoto()
            list.add(parent)

            val child = LinkedAccountItemWrapper()
            child.msisdn = UserSession.getMsisdn()
            child.name = UserSession.profileName
            child.image = ProfilePhotoCache.getStoredPhoto()
            list.add(child)

            fetchContacts(list)
            adapter.submitList(list)
            return
        }

        // Don't dispatch if already loaded
        if (accountModel?.accountList == null) {
            // The callback's goForward reloads through this same call if it is triggered.
            mPresenter.loadParentManagement(callback)
        } else {
            showAccounts(this@AccountSelectFragment.accountModel?.accountList)
        }
    }


    //region Activity Callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException when the activity is not an AccountManagementView,
        // and gives null when there is no activity.
        host = getActivity() as AccountManagementView?

        accountModel = (getActivity()?.application as MvpApp).dataManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_select, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the permission result to the helper so that it can continue a pending contact
        // fetch.
        permissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the RecyclerView to the same adapter instance that showAccounts and mergeContacts
        // update.
        requireView().findViewById<RecyclerView>(R.id.rvAccounts).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@AccountSelectFragment.adapter
        }

        // Handle the separate contact list here
        permissionHelper.getContactList().observe(viewLifecycleOwner, { accountList ->
            onAccountsChanged(accountList)
        })
        // Wires the Manage Account button, which tracks the tap, opens the multi-account tab and
        // closes the sheet.
        view.findViewById<Button>(R.id.btnManageAccount).setOnClickListener {
            onManageAccountClick(it)
        }
    }

    /**
     * Called by the adapter when a row is chosen; this routes the choice to the switch request.
     */
    override fun invoke(p1: LinkedAccountItemWrapper) {
        onAccountSelected(p1)
    }
    //endregion

    override fun onItemRemoved(list: ContactsList, attribute: Attribute) {
        // Uses the interface's default implementation, with no extra behaviour.
        super<MultiAcParentMgtView>.onItemRemoved(list, attribute)
    }
}
