/*
 * Logs one analytics event for the page of the stored deeplink URI. Unknown pages are not logged.
 * The optional PackDeeplink only decides the bundle's key and value: "action"/"Clicked" for a home
 * pack, otherwise "status"/"Card_Clicked".
 */
package mm.cws.telenor.app.deeplink

import android.os.Bundle
import androidx.core.os.bundleOf
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.DigitalTracker

class DeeplinkTracker(private val dataManager: AppDataManager) {

  fun trackDeeplink(deeplink: PackDeeplink?) {
    val domain = when {
      deeplink?.isHomePack == true -> "action"
      else -> "status"
    }
    val value = when {
      deeplink?.isHomePack == true -> "Clicked"
      else -> "Card_Clicked"
    }
    // Each known page maps to an event name, and the "?: return" exits for any other page or a
    // missing URI. The "cinema" branch also calls DigitalTracker while the name is being chosen.
    val event = when (getCurrentPage()) {
      "featured" -> "GameLKB_HomePage"
      "bridge-landing" -> "GameLKB_HomePage"

      "open-fanush" -> "MultiGame_ABNNPage"
      "open-snake-n-ladder" -> "MultiGame_SnLPage"
      "featured-star" -> "STARGame_HomePage"
      "star-landing" -> "STARGame_HomePage"

      "cinema" -> {
        DigitalTracker.trackYaThaHome()
        "YaTha_Home"
      }

      "shakewin" -> "Shake_n_Win"
      "splashwin" -> "Shake_n_Win"
      "shakewinv2" -> "Shake_n_Win"

      "homepack" -> "HomePack"
      "telenor-fnf-datashare" -> "FNF_Home"
      "aia" -> "AIA_Page"
      "cb-insurance" -> "CBInsurance"
      "xshop" -> "Playshop_Landing"

      "telenor-zay" -> "Zay_Landing_page"
      "telenor-zayV2" -> "Zay_Landing_page"

      "turbo-speed" -> "Turbo_main"

      else -> null
    } ?: return

    // Stays null, so the event is logged without parameters, for every page except the five listed
    // below.
    var bundle: Bundle? = null

    when (getCurrentPage()) {
      "shakewin",
      "homepack",
      "cb-insurance",
      "splashwin",
      "shakewinv2" ->
      {
        // For example, a home pack with id "7" gives {action: "Clicked", id: "7"} plus user_id
        // when a cached user id exists. A null deeplink gives {status: "Card_Clicked"} and no id.
        bundle = bundleOf(domain to value)
        deeplink?.id?.let { bundle?.putString("id", it) }
        dataManager.getCachedUserId()?.let { bundle?.putInt("user_id", it) }
      }
    }

    AnalyticsTracker.logEvent(event, bundle)
  }

  private fun getCurrentPage(): String? {
    return dataManager.getDeepLinkUri()?.lastPathSegment
  }
}
