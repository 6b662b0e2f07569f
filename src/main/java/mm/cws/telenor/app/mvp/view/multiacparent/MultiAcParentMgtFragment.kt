/*
 * Shows the parent accounts linked to the current msisdn and lets the user remove one.
 * onViewCreated builds the presenter and adapter and then watches LinkMgtViewModel.parent. Each
 * new list's msisdns go to ContactUtils, and the contact list it publishes feeds the adapter.
 * Tapping remove opens a confirmation dialog, and confirming calls the presenter's remove API.
 * When the remove succeeds, onItemRemoved pops this screen and asks LinkMgtViewModel to reload the
 * linked accounts.
 */
package mm.cws.telenor.app.mvp.view.multiacparent

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.ContactsList
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.multi_account.remove.Attribute
import mm.cws.telenor.app.mvp.presenter.multiaccount.MultiAccountContract
import mm.cws.telenor.app.mvp.presenter.multiaccount.MultiAccountPresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment
import mm.cws.telenor.app.mvp.view.linkmgt.LinkMgtViewModel
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.ContactUtils
import mm.cws.telenor.app.utils.formatHtmlString

class MultiAcParentMgtFragment : BaseDashboardFragment(),
    MultiAcParentMgtView {
    /**
     * Assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: MultiAccountContract<MultiAcParentMgtView>

    override fun getLayoutId(): Int = R.layout.fragment_multi_ac_parent_mgt

    private lateinit var adapter: ContactsAdapter

    /**
     * Shows a toast only while the fragment is added and has a view, so a late presenter reply
     * shows nothing. A null or empty message falls back to "Failed".
     */
    override fun showError(message: String?) {
        if (isAdded && view != null) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onItemRemoved(item: ContactsList, attribute: Attribute) {
        AppLogger.logTagged(
            "MultiAcLinkMgtFragment",
            "Removed: $item \nResponse: $attribute"
        )
        // Leaves this screen first, then reloads the linked accounts so that observers of
        // LinkMgtViewModel see the removal.
        parentFragmentManager.popBackStack()
        LinkMgtViewModel.updateLinkAccounts()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grants on to ContactUtils so it can carry on with its
        // contact lookup.
        contactUtils.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Created along with the fragment, so it exists before onViewCreated observes its contact
     * list.
     */
    private val contactUtils = ContactUtils()

    override fun onResume() {
        super.onResume()
        setProgressVisible(true)
        setButtonEnabled(true)
        setRefreshing(true)
        setSubtitle(getString(R.string.multi_ac_parent_mgt_toolbar_title))
        setFabVisible(true)
        // When the parent list is null or empty, the header shows the no-data text. Otherwise it
        // shows an HTML-formatted message built with the current msisdn, trimmed.
        requireView().findViewById<TextView>(R.id.tvHeader).text = when {
            LinkMgtViewModel.parent.value.isNullOrEmpty() -> getString(R.string.header_no_data_multi_parent_list)
            else -> formatHtmlString(R.string.header_msg_multi_ac_parent_mgt, dataManager.msisdn)?.trim()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MultiAccountPresenter(dataManager)
        presenter.attachView(this)

        // The row callback opens a dialog, and its confirm button sends sergeantCallBack and the
        // row to the presenter's remove call. If the activity is not a BaseDashboardActivity,
        // nothing is shown.
        adapter = ContactsAdapter { item ->
            (requireActivity() as? BaseDashboardActivity)?.showCommonDialog(
                getString(R.string.bt_multi_link_remove).uppercase(Locale.getDefault()),
                getString(R.string.msg_multi_parent_ac_remove, item.number),
                DialogInterface.OnClickListener { _, _ -> presenter.callRemoveAccountApi(sergeantCallBack, item) }
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rvParentAccounts).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rvParentAccounts).adapter = adapter

        // Maps each parent item to its msisdn, drops nulls and starts an async lookup. The results
        // arrive through getContactList below, not here.
        LinkMgtViewModel.parent.observe(viewLifecycleOwner) { children ->
            contactUtils.fetchContactListAsync(this, children.mapNotNull { item ->
                item.msisdn
            })
        }
        contactUtils.getContactList().observe(viewLifecycleOwner) {
            AppLogger.logTagged("MultiAcParentMgtFragme", it.toString())
            // submitList diffs against the shown list, so rows with an unchanged number are
            // updated in place.
            adapter.submitList(it)
        }
    }

    companion object {
        fun newInstance() = MultiAcParentMgtFragment()
        /**
         * Replaces the container's content (R.id.container by default) and adds the change to the
         * back stack, which lets onItemRemoved's popBackStack return to the previous screen.
         */
        fun showIn(fragmentManager: FragmentManager, containerId: Int = R.id.container) {
            fragmentManager.beginTransaction().apply {
                replace(containerId, newInstance())
                addToBackStack(null)
                commit()
            }
        }
    }

    /**
     * Given to the presenter with each remove call. goForward clears all saved data through
     * dataManager, and the other callbacks only log.
     */
    val sergeantCallBack = object : MyTmSergeantCallBack {
        override fun onRemoteFailed() {
            AppLogger.logTagged("XShopHomeFragment", "onRemoteFailed")
        }

        override fun onMaintananceModeOn() {
            AppLogger.logTagged("XShopHomeFragment", "onMaintananceModeOn")
        }

        override fun onMaintananceModeOff() {
            AppLogger.logTagged("XShopHomeFragment", "onMaintananceModeOff")
        }

        override fun goForward() {
            AppLogger.logTagged("XShopHomeFragment", "goForward")
            if (dataManager != null) {
                dataManager.resetAllSavedData()
            }
        }
    }
}
