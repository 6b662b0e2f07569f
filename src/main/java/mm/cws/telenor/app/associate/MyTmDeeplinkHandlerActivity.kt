/*
 * Opens a link passed in the intent extras inside a dashboard-style activity. A link containing
 * the app's own host string is routed by its last path segment to one matching fragment, added to
 * R.id.container. Any other link is either shown in an in-app web view or handed to an external
 * activity, depending on the in-app flag extra. The link is stored in the data manager before
 * routing, and most branches clear it once they have picked a screen. When there is no link, the
 * path segment is not recognized, or the link goes outside the app, the activity finishes.
 */
package mm.cws.telenor.app.associate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.mvp.view.home.AllBalancesFragment
import mm.cws.telenor.app.mvp.view.home.balance_transfer_view.BalanceTransferFragment
import mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragment
import mm.cws.telenor.app.mvp.view.home.choose_number.ChooseNumberFragment
import mm.cws.telenor.app.mvp.view.home.my_fav.MyFavFragment
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCommonInAppWebView
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment
import mm.cws.telenor.app.mvp.view.menu.HelpFragment
import mm.cws.telenor.app.mvp.view.menu.store_locator.StoreLocatorMapView
import mm.cws.telenor.app.mvp.view.menu.usage_history.UsageHistoryFragment
import mm.cws.telenor.app.mvp.view.notifications.NotificationFragment
import mm.cws.telenor.app.mvp.view.shop.ShopPostpaidFragment
import mm.cws.telenor.app.mvp.view.shop.packs.PacksFragment
import mm.cws.telenor.app.mvp.view.sim_registration.SimRegViewPager
import mm.cws.telenor.app.mvp.view.spin_and_win_v2.FragmentSpinWintHistoryV2
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.setSharedFlag

class MyTmDeeplinkHandlerActivity : BaseDashboardActivity() {

    /**
     * These three fields are filled once in onCreate from the intent extras; only this activity
     * can set them, and other classes can read them.
     */
    var handlerLink: String? = null
        private  set
    var handlerTitle: String? = null
        private set
    var inAppLink: Int?=null
        private set
    private val dataManager get() = appDataManager

    override fun getLayoutResId(): Int {

        return R.layout.activity_fragment_handler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlerLink = intent.extras?.getString(FRAG_HANDLER_LINK)
        handlerTitle = intent.extras?.getString(FRAG_HANDLER_TITLE)
        // Bundle.getInt gives 0 when the key is missing, so a link sent without this extra still
        // counts as 0 here and opens in the in-app web view.
        inAppLink=intent.extras?.getInt(FRAG_HANDLER_LINK_IN_APP)

        // Without a link there is nothing to show, so the activity closes at once.
        if (handlerLink == null) {
            finish()
            return
        }

        // Links on the app's own host are routed to a screen inside the app; everything else is
        // treated as an outside link.
        if (handlerLink!!.contains("mytm.telenor.com.mm")) {
            val uri = Uri.parse(handlerLink)
            handleDeepLinkUri(uri)
        } else {
            try {
                // A flag of 0 keeps the link inside the app; any other value sends it to an
                // external activity.
                if(inAppLink!=null&&inAppLink==0){
                    openWebView(handlerLink, handlerTitle)

                }else{
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(handlerLink))
                    // resolveActivityInfo returns null when no activity can take the intent; the
                    // null-safe check then sends that case to the closing branch as well.
                    val info = intent.resolveActivityInfo(packageManager,intent.flags)
                    // only hand the link over to an activity that accepts outside calls
                    if(info?.exported == true) {
                        startActivity(intent)
                        finish()
                    } else {
                        finish()
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Runs on every resume, so the padding and toolbar buttons are reset each time the activity
     * comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        setBottomPadding(true)
        updateToolbarButtons(true)

    }

    fun handleDeepLinkUri(uri: Uri) {
        // A URI with an empty path has no last segment, so it returns before anything is stored or
        // added.
        if (uri.lastPathSegment == null) {
            return
        }

        // The URI is stored before the switch; each branch that clears it below does so once it
        // has chosen its screen.
        dataManager!!.setDeepLinkUri(uri)
        AppLogger.logTagged("deeplink2", "processDeepLinkUri" + uri.lastPathSegment)

        // One transaction serves the whole switch; each matching branch adds one fragment and
        // commits it, without a back stack entry.
        val transaction = supportFragmentManager.beginTransaction()

        setSharedFlag(true)
        // Matching is exact and case-sensitive: a path ending in "/promo" gives "promo" and opens
        // the promo pack view, while "/Promo" falls to the else branch. Only "CYN"/"cyn" accepts
        // two spellings.
        when (uri.lastPathSegment) {
            "all-balance" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = AllBalancesFragment.newInstance(null)
                transaction.add(R.id.container, frag, "AllBalancesFragment")
                // commitAllowingStateLoss lets the commit go ahead even after the activity state
                // has been saved; in that case the added fragment can be lost if the activity is
                // recreated.
                transaction.commitAllowingStateLoss()
            }
            "shop" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = PacksFragment.newInstance()
                transaction.add(R.id.container, frag, "ShopPacksSubFragment")
                transaction.commitAllowingStateLoss()
            }
            "spinwinV2-history" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = FragmentSpinWintHistoryV2.newInstance()
                transaction.add(R.id.container, frag, "FragmentSpinWintHistoryV2")
                transaction.commitAllowingStateLoss()
            }
            "promo" -> {
                dataManager!!.setDeepLinkUri(null)
                // The pack categories share one fragment class and tag; the string passed to
                // newInstanceWithView selects which pack view opens.
                val frag = PacksFragment.newInstanceWithView("promo")
                transaction.add(R.id.container, frag, "ShopPacksSubFragment")
                transaction.commitAllowingStateLoss()
            }
            "data" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = PacksFragment.newInstanceWithView("data")
                transaction.add(R.id.container, frag, "ShopPacksSubFragment")
                transaction.commitAllowingStateLoss()
            }
            "voice" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = PacksFragment.newInstanceWithView("voice")
                transaction.add(R.id.container, frag, "ShopPacksSubFragment")
                transaction.commitAllowingStateLoss()
            }
            "vas" -> {
                dataManager!!.setDeepLinkUri(null)
                // The "vas" segment opens the "other" pack view.
                val frag = PacksFragment.newInstanceWithView("other")
                transaction.add(R.id.container, frag, "ShopPacksSubFragment")
                transaction.commitAllowingStateLoss()
            }
            "roaming" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = PacksFragment.newInstanceWithView("roaming")
                transaction.add(R.id.container, frag, "ShopPacksSubFragment")
                transaction.commitAllowingStateLoss()
            }
            "international" -> {
                dataManager!!.setDeepLinkUri(null)
                val shopFrag = PacksFragment.newInstanceWithView("international")
                transaction.add(R.id.container, shopFrag, "ShopPacksSubFragment")
                transaction.commitAllowingStateLoss()
            }
            "flexiplan" -> {

                // Flexiplan opens only when the settings exist and isflexiFeatureEnable is exactly
                // 1. In any other case the method returns before clearing the stored URI or adding
                // a fragment.
                val commonApiSettings = dataManager?.commonApiSettings ?: return
                val isFlexiEnable = commonApiSettings.isflexiFeatureEnable
                if (isFlexiEnable == null || isFlexiEnable != 1) {
                    return
                }

                dataManager!!.setDeepLinkUri(null)
                val frag = PacksFragment.newInstanceWithView("flexiplan")
                transaction.add(R.id.container, frag, "ShopPacksSubFragment")
                transaction.commitAllowingStateLoss()
            }
            "topup" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = TopUpFragment.newInstance()
                transaction.add(R.id.container, frag, "TopUpFragment")
                transaction.commitAllowingStateLoss()
            }
            "transfer" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = BalanceTransferFragment.newInstance()
                transaction.add(R.id.container, frag, "BalanceTransferFragment")
                transaction.commitAllowingStateLoss()
            }
            "usage" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = UsageHistoryFragment.newInstance()
                transaction.add(R.id.container, frag, "UsageHistoryFragment")
                transaction.commitAllowingStateLoss()
            }
            "MyFavourite"->{
                dataManager!!.setDeepLinkUri(null)
                val frag = MyFavFragment.newInstance()
                transaction.add(R.id.container, frag, "SimRegViewPager")
                transaction.commitAllowingStateLoss()
            }
            "cb-insurance" -> {
                // The Bundle gets the user id, when it is available, and a "status" value.
                val mbundle = Bundle()
                val userId = dataManager?.userId?.toInt()
                if (userId != null) {
                    mbundle.putInt("user_id", userId)
                }
                mbundle.putString("status", "Card_Clicked")
                dataManager!!.setDeepLinkUri(null)
                AppLogger.logTagged("CBInsurance", "called")

                val frag = CBInsuranceFragment.newInstance()
                transaction.add(R.id.container, frag, "CBInsuranceFragment")
                transaction.commitAllowingStateLoss()
            }
            "SimRegistration"->{
                dataManager!!.setDeepLinkUri(null)
                val frag = SimRegViewPager.newInstance()
                transaction.add(R.id.container, frag, "SimRegViewPager")
                transaction.commitAllowingStateLoss()
            }
            "loyalty" -> {
                dataManager!!.setDeepLinkUri(null)
                val frag = LoyaltyHomeFragment.newInstance()
                transaction.add(R.id.container, frag, "LoyaltyHomeFragment")
                transaction.commitAllowingStateLoss()
            }
            "StoreLocator"->{
                dataManager!!.setDeepLinkUri(null)
                val frag = StoreLocatorMapView.newInstance()
                transaction.add(R.id.container, frag, "StoreLocatorFragment")
                transaction.commitAllowingStateLoss()
            }
            "notification" -> {
                dataManager!!.setDeepLinkUri(null)

                val notificationFragment = NotificationFragment.newInstance()
                transaction.add(
                    R.id.container,
                    notificationFragment,
                    "NotificationFragment"
                )
                transaction.commitAllowingStateLoss()
            }
            "HelpMenu"-> {
                dataManager!!.setDeepLinkUri(null)

                val frag = HelpFragment.newInstance()
                transaction.add(R.id.container, frag, "HelpFragment")
                transaction.commitAllowingStateLoss()
            }
            "help"-> {
                // This branch adds the same help screen as "HelpMenu" but leaves the stored URI
                // set.
                val frag = HelpFragment.newInstance()
                transaction.add(R.id.container, frag, "HelpFragment")
                transaction.commitAllowingStateLoss()
            }
            "pretopost" -> {
                dataManager!!.setDeepLinkUri(null)

                val frag = ShopPostpaidFragment.newInstance()
                transaction.add(R.id.container, frag, "ShopPostpaidFragment")
                transaction.commitAllowingStateLoss()
            }
            "CYN","cyn" -> {
                dataManager!!.setDeepLinkUri(null)

                val frag = ChooseNumberFragment.newInstance()
                transaction.add(R.id.container, frag, "ChooseNumberFragment")
                transaction.commitAllowingStateLoss()
            }
            else -> {
                // An unknown segment clears the stored URI and closes the activity, so no empty
                // screen is left behind.
                dataManager!!.setDeepLinkUri(null)

                finish()
            }
        }
    }

    /**
     * Sets up the toolbar first: the given title when there is one, otherwise the title is hidden.
     * It then adds the web view fragment, which gets the link in its Bundle under the "url" key.
     * It is also reached from onCreate for outside links whose in-app flag is 0.
     */
    override fun openWebView(deepLink: String?, title: String?) {
        isToolbarBackEnabled(true)
        showActionBarLogo()

        if (!title.isNullOrEmpty()) {
            setToolbarText(title)
        } else {
            hideActionBarTitle()
        }


        setBottomPadding(true)

        setBottomPadding(true)
        setSharedFlag(true)

        val mBundle = Bundle()
        mBundle.putString("url", deepLink)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.container,
            FragmentCommonInAppWebView.newInstance(mBundle),
            "FragmentCommonInAppWebView"
        )
        fragmentTransaction.commitAllowingStateLoss()
    }

    companion object {

        /**
         * Callers use these intent extra keys to pass in the link, its title and the in-app flag
         * that onCreate reads.
         */
        const val FRAG_HANDLER_LINK = "frag_handler_link"
        const val FRAG_HANDLER_TITLE = "frag_handler_title"
        const val FRAG_HANDLER_LINK_IN_APP = "frag_handler_link_in_app"
    }

}
