/*
 * Hosts two tabs, multi account and FnF, and swaps the matching child fragment into childContainer
 * whenever the selection changes. The starting tab comes from an AccountTab ordinal passed to
 * newInstance. After that, onResume and each tab click call updateTabSelection, which marks the
 * chosen tab view and replaces the child. On every resume the hosting activity, reached through
 * viewCallback, gets its toolbar, search, refresh and tab state set.
 */
package mm.cws.telenor.app.mvp.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.fnf.FnfManagementFragment
import mm.cws.telenor.app.mvp.view.linkaccounts.MultiAcLinkMgtFragment
import mm.cws.telenor.app.mvp.view.linkmgt.LinkMgtViewModel
import mm.cws.telenor.app.utils.UserSession

/**
 * Unified Account Management Fragment with Tab Navigation
 * Supports two tabs: Multi/AC (Multiple Account) and FnF Pack (Friends and Family)
 */
class AccountManagementFragment : BaseMvpFragment() {

    /**
     * Decides both which tab view is marked selected and which child fragment updateTabSelection
     * shows.
     */
    private var selectedTab: AccountTab = AccountTab.TAB_MULTI_AC
    companion object {
        private const val MOVE_TO_TAB_KEY = "MOVE_TO_TAB_KEY"
        /**
         * The int must be an AccountTab ordinal: 0 opens the multi account tab and 1 opens the FnF
         * tab.
         */
        fun newInstance(moveToTab: Int) = AccountManagementFragment().apply {
            arguments = Bundle().apply {
                putInt(MOVE_TO_TAB_KEY, moveToTab)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LinkMgtViewModel.updateLinkAccounts()
        selectedTab = arguments?.let {
            val ordinal = it.getInt(MOVE_TO_TAB_KEY, AccountTab.TAB_MULTI_AC.ordinal)
            // Missing arguments or a missing key fall back to the multi account tab.
            AccountTab.values()[ordinal]
        } ?: AccountTab.TAB_MULTI_AC

        // The stored FnF attribute JSON is cleared only when the screen opens on the multi account
        // tab, not when that tab is tapped later.
        if(selectedTab == AccountTab.TAB_MULTI_AC) {
            UserSession.dataManager.setFnfAttributeJson(null)
        }
    }

    override fun getLayoutId() = R.layout.fragment_account_management_holder

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen attaches a newly created child for
        // the current tab.
        updateTabSelection()
        viewCallback?.setTabsEnabled(true)
        viewCallback?.setSearchVisible(true)
        viewCallback?.setRefreshEnabled(true)
        viewCallback?.setToolbarTitle(getString(R.string.multi_ac_link_mgt_toolbar_title))
        viewCallback?.setToolbarVisible(true)
        viewCallback?.setNavigationVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textViewFnf = view.findViewById<TextView>(R.id.tabFnfPack)
        // The FnF tab is shown only when the setting is exactly 1; missing settings or any other
        // value hide it.
        val isEnabled = UserSession.dataManager.commonApiSettings?.isFnfFeatureEnable == 1
        if (isEnabled) {
            textViewFnf.visibility = View.VISIBLE
        }
        else {
            textViewFnf.visibility = View.GONE
        }
        view.setOnClickListener {
            // Just to consume click events
        }
        view.findViewById<TextView>(R.id.tabMultiAc).setOnClickListener {
            selectedTab = AccountTab.TAB_MULTI_AC
            updateTabSelection()
        }
        view.findViewById<TextView>(R.id.tabFnfPack).setOnClickListener {
            selectedTab = AccountTab.TAB_FNF_PACK
            updateTabSelection()

            sendEvent("FNF_Tab")
        }
    }

    private fun updateTabSelection() {
        // The !! calls require a created view, which holds for the callers in onResume and the tab
        // click listeners.
        view?.findViewById<TextView>(R.id.tabMultiAc)!!.isSelected =
            selectedTab == AccountTab.TAB_MULTI_AC
        view?.findViewById<TextView>(R.id.tabFnfPack)!!.isSelected =
            selectedTab == AccountTab.TAB_FNF_PACK

        val fragment = when (selectedTab) {
            AccountTab.TAB_MULTI_AC -> MultiAcLinkMgtFragment.newInstance()
            AccountTab.TAB_FNF_PACK -> FnfManagementFragment.newInstance()
        }
        // replace removes whatever child sits in childContainer, so at most one of the two child
        // fragments is attached at a time.
        childFragmentManager.beginTransaction().replace(R.id.childContainer, fragment).commit()
    }

    /**
     * With no presenter, BaseMvpFragment registers none of its observers for this screen.
     */
    override fun getPresenter(): BaseViewModel? = null
}
