/*
 * Shows the shop's pack tabs and, below them, the pack content of the selected tab in a child
 * container. onCreate asks the activity-scoped PacksViewModel for pack settings. When they arrive,
 * onPacksLoaded builds the tabs either from the settings or from a fixed set, picks the initial
 * tab from the deep link, the "tab" argument and the defaults, and then attaches the selection
 * listener and selects that tab. Each selection goes through showTab, which swaps the child
 * fragment and sends a "Pack_Tab" event, and several of these paths clear the deep-link URI held
 * by UserSession's dataManager.
 */
package mm.cws.telenor.app.mvp.view.shop.packs

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.flexiplan.PacksViewModel
import mm.cws.telenor.app.mvp.model.UserType
import mm.cws.telenor.app.mvp.model.shop.PackSettings
import mm.cws.telenor.app.mvp.view.BaseMvpFragment
import mm.cws.telenor.app.mvp.view.shop.ShopPacksSubFragment
import mm.cws.telenor.app.utils.UserSession

class PackTabsFragment : BaseMvpFragment() {

    /**
     * This is null until onViewCreated, so every use goes through ?. and does nothing before the
     * view exists.
     */
    private var tabController:PackTabController?=null

    /**
     * Holds the promo fragment made on the first promo selection so that later promo selections
     * reuse it.
     */
    private var promoFragment:Fragment?=null
    /**
     * The ViewModel is scoped to the activity's store, so other fragments of the same activity
     * share it.
     */
    private val viewModel by createViewModelLazy(
        PacksViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory })

    private fun applyTabFromUri(uri:Uri?, defaultTab:String, tabList:List<PackSettings>) {
        // Only a URI whose last path segment is "shop" yields a tab, taken from a non-blank "type"
        // query parameter. For example, "…/shop?type=data" gives "data", while a postpaid user's
        // "type=promo" is dropped and the deep link is cleared.
        val deepTab = when {
            uri?.lastPathSegment == "shop" -> {
                val t = uri.getQueryParameter("type")
                val type = t?.takeIf { it.isNotBlank() }

                val userType =
                    UserSession.dataManager.getUserType()?.lowercase(Locale.getDefault())
                if (userType == "postpaid" && type == "promo") {
                    UserSession.dataManager.setDeepLinkUri(null) // clear
                    null
                } else type
            }

            else -> {
                UserSession.dataManager.setDeepLinkUri(null) // clear
                null
            }
        }

        // The deep tab is used only if some settings entry has that tab. When the settings list is
        // empty, as with loadDefaultTabs, this always falls back to defaultTab.
        val selectedTab = deepTab?.takeIf { tabList.map { it.tab }.contains(it) }
        tabController?.selectTab(selectedTab ?: defaultTab)
    }

    private fun resolveDefaultTab(tabList:List<PackSettings>):String {
        // first() is safe here because onPacksLoaded only calls this with a non-empty list.
        var defaultTab:String? = tabList.first().tab
        tabList.forEach {
            // Entries that lack a tab or a name add no tab and cannot become the default.
            if(it.tab == null || it.name == null) return@forEach
            tabController?.addTabs(PackTab(it.tab,it.name))
            // When several entries have isDefault == 1, the last one wins.
            if(it.isDefault == 1) defaultTab = it.tab
        }
        // A "tab" argument overrides the settings default, but only if it names a tab in the list.
        // For example, with tabs data, voice and sms (sms marked default), an argument of "game"
        // leaves "sms".
        arguments?.getString("tab")?.takeIf { tab ->
            tabList.mapNotNull { it.tab }.contains(tab)
        }?.let { defaultTab = it }

        // This fallback applies only when the first entry's tab is null and neither a flagged
        // default nor a valid argument set one.
        if(defaultTab == null)  defaultTab = if(isPostpaid()) "data" else "promo"
        return defaultTab!!
    }

    private fun loadDefaultTabs():String{

        // Users who are not postpaid also get the flexiplan and promo tabs, placed ahead of the
        // shared eight.
        val isPost = UserSession.dataManager.getUserType() == UserType.POSTPAID.name
        val defTab = if(!isPost) {
            tabController?.addTabs(PackTab("flexiplan",getString(R.string.flexiplan)),
                PackTab("promo",getString(R.string.promo)))
            // Unlike resolveDefaultTab, this uses the "tab" argument without checking that such a
            // tab exists, so an unknown value makes selectTab select nothing.
            arguments?.getString("tab") ?: "promo"
        }else arguments?.getString("tab") ?: "data"

        tabController?.addTabs(
            PackTab("data",getString(R.string.data)),
            PackTab("game",getString(R.string.gaming)),
            PackTab("voice",getString(R.string.voice)),
            PackTab("sms",getString(R.string.sms)),
            PackTab("roaming",getString(R.string.roaming)),
            PackTab("international",getString(R.string.international)),
            PackTab("other",getString(R.string.vas_short)),
            PackTab("superhtaw",getString(R.string.super_htaw)),
        )
        return defTab

    }

    /**
     * Adds the tabs for the loaded pack settings and selects the initial one
     */
    private fun onPacksLoaded(list:List<PackSettings>?){
        list ?: return


        // Building tabs from an empty list falls back to the fixed tab set, whose default is
        // chosen by user type and the "tab" argument.
        val selectedTabType = if(list.isEmpty()) loadDefaultTabs() else resolveDefaultTab(list)



        // The listener is attached after the tabs are added. If the requested tab is already
        // selected, select() reports a reselect, which PackTabListener turns into this first
        // selection.
        tabController?.addTabSelectedListener { _, packTab ->
            onPackTabSelected(packTab)
        }


        // A pending deep link takes precedence over the resolved default, which is passed on as
        // its fallback.
        UserSession.dataManager.getDeepLinkUri()?.let {
            applyTabFromUri(it,selectedTabType, list)
        } ?: run {
            tabController?.selectTab(selectedTabType)
        }
    }

    private fun onPackTabSelected(packTab:PackTab){
        showTab(packTab)
    }

    private fun isPostpaid() = UserSession.dataManager.getUserType() == UserType.POSTPAID.name

    /**
     * Shows the content of the selected tab in the child container
     */
    private fun showTab(selectedTab:PackTab){
        when(selectedTab.id){
            "game","data","sms" -> {
                // Every id except flexiplan, promo and unknown ones goes to PackSortFilterFragment
                // with the tab id as its type.
                PackSortFilterFragment.addToContainer(childFragmentManager,R.id.childContainer,selectedTab.id)
            }
            "international" -> {
                PackSortFilterFragment.addToContainer(childFragmentManager,R.id.childContainer,selectedTab.id)
            }
            "other" -> {
                PackSortFilterFragment.addToContainer(childFragmentManager,R.id.childContainer,selectedTab.id)
            }
            "roaming" -> {
                PackSortFilterFragment.addToContainer(childFragmentManager,R.id.childContainer,selectedTab.id)
            }
            "voice" -> {
                PackSortFilterFragment.addToContainer(childFragmentManager,R.id.childContainer,selectedTab.id)
            }
            "flexiplan" -> {
                val offerId = arguments?.getString("offerId")
                // The offerId from the arguments reaches only the first flexiplan display, because
                // it is removed from the arguments below.
                ShopPacksSubFragment.newFlexiplanInstance(offerId, childFragmentManager,R.id.childContainer)
            }
            "superhtaw" -> {
                PackSortFilterFragment.addToContainer(childFragmentManager,R.id.childContainer,selectedTab.id)
            }
            "promo" -> {
                if (promoFragment == null) {
                    promoFragment = ShopPacksSubFragment.newPromoInstance(childFragmentManager,R.id.childContainer)
                } else {
                    val transaction = childFragmentManager.beginTransaction()
                    // Later promo selections put the cached promo instance back into the container
                    // instead of creating a new one.
                    transaction.replace(R.id.childContainer, promoFragment!!)
                    transaction.commit()
                }
            }
            else -> {
                // An unknown id empties the packs container and drops any pending deep link.
                requireView().findViewById<FrameLayout>(R.id.packsContainer).removeAllViews()
                UserSession.dataManager.setDeepLinkUri(null)
            }
        }
        arguments?.let {
            if(it.containsKey("offerId")){
                // The offerId is removed after any tab is shown, not only flexiplan, so it is
                // consumed by the first selection.
                it.remove("offerId")
            }
        }
        sendEvent("Pack_Tab", bundleOf("type" to selectedTab.id))
    }


    companion object Factory {
        @JvmStatic
        fun newInstance() = PackTabsFragment()

        fun newInstanceWithView(tabName:String) = newInstance(tabName, null)

        /**
         * The "tab" entry is written even when tabName is null, while offerId is only added when
         * it is non-null.
         */
        fun newInstance(tabName:String?, offerId:String?) = PackTabsFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString("tab",tabName)
                offerId?.let { id -> bundle.putString("offerId",id) }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_packs_revamp

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing before fetching discards state from an earlier use of the shared
        // activity-scoped ViewModel.
        viewModel.clearAll()
        viewModel.fetchPackSettings()
    }

    override fun onResume() {
        super.onResume()
        viewCallback?.setToolbarTitle(getString(R.string.packs))
        viewCallback?.setRefreshEnabled(true)
        viewCallback?.setSearchVisible(true)
        viewCallback?.setToolbarVisible(true)
        viewCallback?.setSwipeEnabled(true)
        viewCallback?.setNavigationVisible(false)
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayoutPacks)
        tabController = PackTabController(tabLayout)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and each
        // delivery calls onPacksLoaded, which adds tabs and another listener.
        viewModel.packSettingsLive.observe(viewLifecycleOwner, {onPacksLoaded(it)})
    }

    override fun getPresenter() = viewModel
}
