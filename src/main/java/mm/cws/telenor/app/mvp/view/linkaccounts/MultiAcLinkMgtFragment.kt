/*
 * Screen for the current user's linked accounts: it shows the profile header, a switch for
 * allowing linking, the linked-account list, and buttons to add an account or open parent
 * management. Data moves from the shared LinkMgtViewModel attribute to showAttribute, which sets
 * the limit and the switch and starts a contact lookup for the linked numbers. The lookup's
 * LiveData then feeds LinkAccountsAdapter, which builds the rows. Changes go through
 * LinkAccountsPresenter, which reports back through the MultiAcLinkView methods and gets callBack
 * on each call. onViewCreated must create the presenter and adapter before the observers fire,
 * since both are lateinit.
 */
package mm.cws.telenor.app.mvp.view.linkaccounts

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.Attribute
import mm.cws.telenor.app.mvp.model.multi_account.link_mgt.LinkAccountsItem
import mm.cws.telenor.app.mvp.multiaccount.linkmgt.LinkAccountsContract
import mm.cws.telenor.app.mvp.multiaccount.linkmgt.LinkAccountsPresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.mvp.view.linkmgt.LinkMgtViewModel
import mm.cws.telenor.app.mvp.view.linkmgt.addaccount.AddLinkedAccountFragment
import mm.cws.telenor.app.mvp.view.multiacparent.MultiAcParentMgtFragment
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.ContactUtils
import mm.cws.telenor.app.utils.DigitalTracker
import mm.cws.telenor.app.utils.ProfilePhotoCache
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.widgets.LabeledSwitch
import java.util.Locale

class MultiAcLinkMgtFragment : BaseDashboardFragment(), MultiAcLinkView {

    companion object {

        fun newInstance(): MultiAcLinkMgtFragment {
            return MultiAcLinkMgtFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_multi_ac_link_ac_mgt
    }

    /**
     * Stays 0 until showAttribute runs, and also when maxLimit is null, so until then the
     * add-account check always treats the list as full.
     */
    private var maxLinkLimit = 0

    private lateinit var mPresenter: LinkAccountsContract

    private lateinit var mAdapter: LinkAccountsAdapter

    private val contactsHelper = ContactUtils()

    private fun bindHeader() {
        if (view == null) return

        requireView().findViewById<TextView>(R.id.profileName).text = UserSession.profileName
        requireView().findViewById<TextView>(R.id.profileMsisdn).text = UserSession.getMsisdn()
        Glide.with(requireView())
            .load(ProfilePhotoCache.getStoredPhoto())
            .error(R.drawable.circular_tm_logo)
            .apply(RequestOptions.circleCropTransform())
            .into(requireView().findViewById<ImageView>(R.id.profileImage))
    }

    /**
     * Called by the presenter with the allow-linking response; the switch is on only when
     * isLinkAllowed is 1.
     */
    override fun showLinkAllowed(attribute: mm.cws.telenor.app.mvp.model.multi_account.allow_linking.Attribute) {
        val linkSwitch = view?.findViewById<LabeledSwitch>(R.id.linkSwitch)
        linkSwitch?.setOn(attribute.isLinkAllowed == 1)
    }

    /**
     * Passed to presenter calls. goForward clears saved data through dataManager and reloads the
     * linked accounts with this same callback, while the maintenance and failure hooks only log.
     */
    val callBack = object : MyTmSergeantCallBack {
        override fun goForward() {
            AppLogger.logTagged("MultiAcLinkMgtFragment", "goForward")

            dataManager?.resetAllSavedData()
            mPresenter.loadLinkedAccounts(this)
        }

        override fun onMaintananceModeOff() {
            AppLogger.logTagged("MultiAcLinkMgtFragment", "onMaintananceModeOff")
        }

        override fun onMaintananceModeOn() {
            AppLogger.logTagged("MultiAcLinkMgtFragment", "onMaintananceModeOn")
        }

        override fun onRemoteFailed() {
            AppLogger.logTagged("MultiAcLinkMgtFragment", "onRemoteFailed")
        }
    }

    /**
     * Runs for every non-null attribute from the view model; each call reapplies the limit, the
     * query and the switch state, and replaces the switch's toggle listener.
     */
    fun showAttribute(attribute: Attribute) {
        if (view == null) {
            return
        }

        maxLinkLimit = attribute.maxLimit ?: 0
        mAdapter.setQuery(getString(R.string.telenor_user_multi_ac))

        // The last known linking state, captured by the toggle listener below; it restarts from
        // accountChildEnable == 1 on every call.
        var isLinkingAllowed = attribute.accountChildEnable == 1

        val linkSwitch = requireView().findViewById<LabeledSwitch>(R.id.linkSwitch)
        linkSwitch.setOn(isLinkingAllowed)
        linkSwitch.setOnToggledListener { _, isOn ->
            AppLogger.logTagged("MultiAcLinkMgtFragment", "Toogle --> $isOn; isLiningAllowed --> $isLinkingAllowed")


            // The presenter is called only when the toggle differs from the recorded state.
            // Starting from enabled, switching off sends allowLinking with 0 and records false,
            // and a repeated off then sends nothing.
            if (isLinkingAllowed != isOn) {
                mPresenter.allowLinking(callBack, if (isOn) 1 else 0)
            }
            isLinkingAllowed = isOn
        }

        val linkAccounts = attribute.linkAccounts

        if (linkAccounts.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.linkedAccountsHeader).isVisible = false
            requireView().findViewById<TextView>(R.id.emptyMessage).isVisible = true
            // maxLinkLimit is formatted into this message, so it has to be set above first.
            requireView().findViewById<TextView>(R.id.emptyMessage).text = getString(R.string.msg_you_dont_have_any_linked_account_yet, maxLinkLimit)
        } else {
            requireView().findViewById<TextView>(R.id.linkedAccountsHeader).isVisible = true
            requireView().findViewById<TextView>(R.id.emptyMessage).isVisible = false
        }

        // Only non-null msisdns are sent. The contacts found come back through getContactList,
        // which is observed in onViewCreated and fills the adapter, so list rows appear only after
        // the contact lookup and not directly from linkAccounts.
        contactsHelper.fetchContactListAsync(this, attribute.linkAccounts?.mapNotNull { it?.msisdn })
    }

    override fun showError(message: String?) {
        // The presenter may answer after the fragment is detached or its view destroyed, and the
        // toast is skipped then.
        if (!isAdded() || view == null) {
            return
        }
        // A null or empty message falls back to a generic toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAccountRemoved(
        item: LinkAccountsItem,
        attribute: mm.cws.telenor.app.mvp.model.multi_account.remove.Attribute,
    ) {
        AppLogger.logTagged("MultiAcLinkMgtFragment", "Removed: $item \nResponse: $attribute")

        val model = LinkMgtViewModel
        // The screen is not edited here; any new attribute the view model publishes reaches
        // showAttribute through the observer set in onViewCreated.
        model.updateLinkAccounts()

        // If the removed account is the one held in msisdn, the session switches back to the
        // parent account.
        if (dataManager.msisdn == item.msisdn) {
            UserSession.restoreParentSession()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the contact helper so it can act on the permission answer for its
        // contact lookup.
        contactsHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindHeader()

        // The presenter must exist before the adapter's remove listener and the attribute observer
        // can call it.
        mPresenter = LinkAccountsPresenter(dataManager)
        mPresenter.attachView(this)

        // A remove tap opens a confirmation dialog, and only its positive action asks the
        // presenter to remove the account. Outside a BaseDashboardActivity the tap does nothing.
        mAdapter = LinkAccountsAdapter(itemClickListener = {
            val activity = activity
            if (activity is BaseDashboardActivity) {
                val title = getString(R.string.bt_multi_link_remove).uppercase(Locale.getDefault())
                val msg = getString(R.string.msg_multi_link_ac_remove, it.msisdn)
                activity.showCommonDialog(
                    title,
                    msg,
                ) { _, _ ->
                    mPresenter.removeLinkedAccount(callBack, it)
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.linkedAccountsList).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.linkedAccountsList).adapter = mAdapter

        // A non-null attribute redraws the screen. Null means nothing is loaded yet, so the
        // presenter fetches the linked accounts with callBack.
        LinkMgtViewModel.attribute.observe(viewLifecycleOwner) {
            AppLogger.logTagged("MultiAcLinkMgtFragment", "linkAccounts.observe: $it")

            if (it != null) {
                showAttribute(it)
            } else {
                mPresenter.loadLinkedAccounts(callBack)
            }
        }

        // Delivers the results of fetchContactListAsync to the adapter.
        contactsHelper.getContactList().observe(viewLifecycleOwner) {
            AppLogger.logTagged("MultiAcLinkMgtFragment", "contactsList.observe: $it")
            mAdapter.updateContacts(it)
        }

        requireView().findViewById<CardView>(R.id.parentAccountCard).setOnClickListener {
            MultiAcParentMgtFragment.showIn(requireActivity().supportFragmentManager)
        }

        requireView().findViewById<Button>(R.id.addAccountButton).setOnClickListener {
            DigitalTracker.trackAddMultiAccount()
            // itemCount counts the rows shown. With a limit of 3, three rows bring up the sorry
            // dialog, while two rows open AddLinkedAccountFragment with 2 and 3.
            if (mAdapter.itemCount >= maxLinkLimit) {
                val activity = requireActivity()
                if (activity is BaseDashboardActivity) {
                    activity.showDialogWithMessage(getString(R.string.sorry_caps), getString(R.string.msg_max_allowed_muliti_ac, maxLinkLimit))
                }
            } else {
                AddLinkedAccountFragment.show(requireActivity().supportFragmentManager, mAdapter.itemCount, maxLinkLimit)
                logEvent("Add_Multi_Account")
            }
        }

        DigitalTracker.trackMultiAccountLanding()
    }
}
