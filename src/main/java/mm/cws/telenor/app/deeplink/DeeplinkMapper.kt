/*
 * Turns the deeplink URI stored in AppDataManager into a navigation target. The target can be a
 * bottom-nav tab, an activity Intent, a fragment or a pack deeplink. Every method re-reads the
 * stored URI and takes its last path segment as the page name, so results change as soon as
 * navigate stores a new URI or null. Exact page names are checked first, and some paths fall back
 * to checks on their path segments.
 */
package mm.cws.telenor.app.deeplink

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import mm.cws.telenor.app.associate.AssociateActivity
import mm.cws.telenor.app.card.CardActivity
import mm.cws.telenor.app.cinema.view.CinemaActivity
import mm.cws.telenor.app.game.GoldenFarmGameActivity
import mm.cws.telenor.app.multigame.MultiGameFragment
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.BottomNavItem
import mm.cws.telenor.app.mvp.model.fanus.GameObject
import mm.cws.telenor.app.mvp.view.UnityGameHolderActivity
import mm.cws.telenor.app.mvp.view.AccountManagementFragment
import mm.cws.telenor.app.mvp.view.AccountTab
import mm.cws.telenor.app.mvp.view.account.AccountFragment
import mm.cws.telenor.app.mvp.view.classroom.TelenorClassroomFragment
import mm.cws.telenor.app.mvp.view.classroom2.TelenorClassroomFragment as DynamicClassroomFragment
import mm.cws.telenor.app.mvp.view.home.AllBalancesFragment
import mm.cws.telenor.app.mvp.view.home.balance_transfer_view.BalanceTransferFragment
import mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragment
import mm.cws.telenor.app.mvp.view.home.choose_number.ChooseNumberFragment
import mm.cws.telenor.app.mvp.view.home.my_fav.MyFavFragment
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment
import mm.cws.telenor.app.mvp.view.menu.HelpFragment
import mm.cws.telenor.app.mvp.view.menu.store_locator.StoreLocatorMapView
import mm.cws.telenor.app.mvp.view.menu.usage_history.UsageHistoryFragment
import mm.cws.telenor.app.mvp.view.notifications.NotificationFragment
import mm.cws.telenor.app.mvp.view.shop.ShopPostpaidFragment
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabsFragment
import mm.cws.telenor.app.mvp.view.sim_registration.SimRegViewPager
import mm.cws.telenor.app.mvp.view.spin_and_win_v2.FragmentSpinWintHistoryV2
import mm.cws.telenor.app.mvp.view.spin_and_win_v2.SpinAndWinDashboardFragment
import mm.cws.telenor.app.mytune.MyTuneActivity
import mm.cws.telenor.app.star.view.StarActivity
import mm.cws.telenor.app.utils.RingerMode
import mm.cws.telenor.app.utils.getRingerMode
import mm.cws.telenor.app.mvp.view.specialstore.SpecialStoreFragment
import mm.cws.telenor.app.mvp.view.turbospeed.TurboSpeedFragment
import mm.cws.telenor.app.mvp.view.xshop.XShopHomeFragment
import mm.cws.telenor.app.mvp.view.telenorzay.TelenorZayFragment
import mm.cws.telenor.app.mvp.view.wellness.TelenorWellnessFragment

class DeeplinkMapper(private val dataManager: AppDataManager) {

  fun hasBottomNavItem(): Boolean {
    return getBottomNavItem() != null
  }

  fun needsRedirect(): Boolean {
    // True for the pages "shop", "account" and "account-management"; the first two come through
    // getBottomNavItem.
    return hasBottomNavItem() || getPageName() == "account-management"
  }

  fun getUri(): Uri? {
    return dataManager.getDeepLinkUri()
  }

  fun navigate(uri: Uri?) {
    // Passing null clears the stored link, and from then on every lookup in this class yields null
    // or false.
    dataManager.setDeepLinkUri(uri)
  }

  fun openLinkDefault() {
    // Links to "help" and "shop" are kept stored; any other page, including a null one, is
    // cleared.
    if (getPageName() in arrayOf("help", "shop")) return

    navigate(null)
  }

  fun getBottomNavItem(): BottomNavItem? {
    return when (getPageName()) {
      "shop" -> BottomNavItem.SHOP
      "account" -> BottomNavItem.ACCOUNT
      else -> null
    }
  }

  fun getTargetActivity(): Class<out AppCompatActivity>? {
    // Exact page names win first. After that the checks run in order: games, then the "card",
    // "cinema" and "mytunes" segments. For example, /games/open-fanush maps to
    // UnityGameHolderActivity, and /card/x maps to CardActivity.
    return when (getPageName()) {
      "TelenorAssociate" -> AssociateActivity::class.java
      "associate-landing" -> AssociateActivity::class.java
      "star-point" -> StarActivity::class.java
      "featured-star" -> GoldenFarmGameActivity::class.java
      "star-landing" -> GoldenFarmGameActivity::class.java
      "aia" -> CardActivity::class.java
      else -> when {
        isGameDeeplink() -> UnityGameHolderActivity::class.java
        getUri()?.pathSegments?.contains("card") == true -> CardActivity::class.java
        getUri()?.pathSegments?.contains("cinema") == true -> CinemaActivity::class.java
        getUri()?.pathSegments?.contains("mytunes") == true -> MyTuneActivity::class.java
        else -> null
      }
    }
  }

  fun getPageName(): String? {
    return getUri()?.lastPathSegment
  }

  fun createFragment(fragmentManager: FragmentManager): Fragment? {
    // A missing URI, or one with no path segments, yields no fragment.
    val pageName = getPageName() ?: return null
    return when (pageName) {
      "topup" -> TopUpFragment.newInstance()
      "MyFavourite" -> MyFavFragment.newInstance()
      "shop" -> PackTabsFragment.newInstance()
      "usage" -> UsageHistoryFragment.newInstance()
      "multi-game" -> MultiGameFragment.newInstance()
      "pretopost" -> ShopPostpaidFragment.newInstance()
      "SimRegistration" -> {
        // A LoyaltyHomeFragment on top is popped, and SimRegViewPager is told so. DeeplinkActivity
        // dispatches from onCreate, before any fragment is added, so the list can be empty there.
        val needsPop = fragmentManager.fragments.lastOrNull() is LoyaltyHomeFragment
        if (needsPop) {
          fragmentManager.popBackStack()
        }
        SimRegViewPager.newInstanceWithArgs(needsPop)
      }
      "all-balance" -> AllBalancesFragment.newInstance(null)

      "sms", "flexiplan", "game", "data",
      "voice", "promo", "superhtaw",
      "roaming", "international" -> {
        // The page name itself is passed as the view name; for example, "data" opens the pack tabs
        // with the "data" view.
        PackTabsFragment.newInstanceWithView(pageName)
      }
      "vas" -> {
        // The "vas" page has no view of its own and is shown under "other".
        PackTabsFragment.newInstanceWithView("other")
      }
      "account" -> AccountFragment.newInstance()
      "transfer" -> BalanceTransferFragment.newInstance()
      "StoreLocator" -> StoreLocatorMapView.newInstance()
      "HelpMenu" -> HelpFragment.newInstance()
      "account-management" -> AccountManagementFragment.newInstance(AccountTab.TAB_MULTI_AC.ordinal)
      "notification" -> NotificationFragment.newInstance()
      "loyalty" -> LoyaltyHomeFragment.newInstance()
      "cyn", "CYN" -> ChooseNumberFragment.newInstance()
      "help" -> HelpFragment.newInstance()
      "classroom-dynamic" -> {
        // Null when the query has no "page" parameter, and that null is passed on unchanged.
        val page = getUri()?.getQueryParameter("page")
        DynamicClassroomFragment.newInstance(page)
      }
      "specials" -> SpecialStoreFragment.create()
      "classroom" -> TelenorClassroomFragment.newInstance()
      "xshop" -> XShopHomeFragment.create()
      "cb-insurance" -> CBInsuranceFragment.newInstance()
      "telenor-zay" -> TelenorZayFragment.newInstance("VIEW_TYPE_LINEAR")
      "turbo-speed" -> TurboSpeedFragment.newInstance()
      "telenor-zayV2" -> TelenorZayFragment.newInstance("VIEW_TYPE_LINEAR")
      "telenor-wellness" -> TelenorWellnessFragment.create()
      "spinwinV2-history" -> FragmentSpinWintHistoryV2.newInstance()
      "spinwinV2" -> SpinAndWinDashboardFragment.newInstance()
      else -> null
    }
  }

  fun createIntent(activity: Activity): Intent? {
    // Returns null whenever getTargetActivity finds no activity, so callers can fall back to
    // createFragment.
    val target = getTargetActivity() ?: return null

    return Intent(activity, target).also {
      configureIntent(it, activity)
    }
  }

  private fun configureIntent(intent: Intent, activity: Activity) {
    // The full deeplink URI travels with the Intent, so the target activity can read its own
    // parameters.
    intent.data = getUri()
    when (getPageName()) {
      "TelenorAssociate" -> intent.putExtra("start_page", 0)
      "associate-landing" -> intent.putExtra("start_page", 1)
      "star-landing", "featured-star" -> intent.putExtra("autoStart", getUri()?.getQueryParameter("autoStart") == "1")
    }
    if (getUri()?.pathSegments?.contains("cinema") == true) {
      // When a CinemaActivity already exists in the task, these flags clear the activities above
      // it and reuse it rather than starting a second copy.
      intent.flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
    }
    if (isGameDeeplink()) {
      // The !! cannot fail here, because isGameDeeplink already required a page name starting with
      // "open-". The third argument is true only when the ringer mode is normal.
      val gameObject = GameObject(getPageName()!!, true, getRingerMode(activity) == RingerMode.MODE_NORMAL)
      intent.putExtras(UnityGameHolderActivity.createExtras(gameObject.toString()))
    }
  }

  fun parseDeeplink(): PackDeeplink? {
    val homepackPage = getPageName()
    // Only these four page names are parsed; all other pages, or no URI at all, give null.
    if (homepackPage == null || homepackPage !in arrayOf("homepack", "shakewin", "shakewinv2", "splashwin")) return null

    val isHomePack = homepackPage == "homepack"
    // Both "id" and "type" must be present. For example, /homepack?id=5&type=data gives
    // PackDeeplink("homepack", "5", "data", true), while dropping either parameter gives null.
    val id = getUri()?.getQueryParameter("id") ?: return null
    val type = getUri()?.getQueryParameter("type") ?: return null
    return PackDeeplink(homepackPage, id, type, isHomePack)
  }

  private fun isGameDeeplink(): Boolean {
    // orEmpty turns a missing URI into an empty list, so the check returns false rather than null.
    // Both conditions must hold, as in /games/open-snake-n-ladder.
    return getUri()?.pathSegments.orEmpty().contains("games") && getPageName()?.startsWith("open-") == true
  }

  companion object
}
