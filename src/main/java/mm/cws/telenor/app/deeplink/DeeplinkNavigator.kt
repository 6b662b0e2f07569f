/*
 * Turns the URI held by the mapper into one kind of navigation, trying each in a fixed order: a
 * nav graph deep link, an activity intent, a pack purchase screen, a fragment transaction, a
 * data-share account lookup, then a browser tab. openDeeplink loads the URI into the mapper and
 * dispatches. Most branches pass through consumeDeeplink, which logs the link, asks the optional
 * consume callback whether to go on, and resets the mapper. pendingTabIndex and shakeNwinButton
 * are set from outside, read only by the pack purchase branch, and cleared after it. openWebsite
 * separately puts a browser or web view launch behind an optional consent dialog.
 */
package mm.cws.telenor.app.deeplink

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mm.cws.telenor.app.NavigationHandler
import mm.cws.telenor.app.R
import mm.cws.telenor.app.card.WebViewActivity
import mm.cws.telenor.app.common.DialogFactory
import mm.cws.telenor.app.data.model.ConsentPopUpForCharging
import mm.cws.telenor.app.mvp.model.home.cards.ShakeNwinButton
import mm.cws.telenor.app.mvp.view.AccountManagementFragment
import mm.cws.telenor.app.mvp.view.AccountManagementView
import mm.cws.telenor.app.mvp.view.AccountTab
import mm.cws.telenor.app.mvp.view.fnf.PackListFragment
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import mm.cws.telenor.app.utils.DigitalTracker
import mm.cws.telenor.app.utils.goToDashboard
import mm.cws.telenor.app.utils.openBrowser

class DeeplinkNavigator(
    private val activity: Activity,
    private val deeplinkMapper: DeeplinkMapper,
    private val deeplinkRepository: DeeplinkRepository,
    private val eventLogger: DeeplinkTracker
) {
    /**
     * Casts on each access, so the fragment, pack purchase and LiveData paths need the activity to
     * be a FragmentActivity.
     */
    private val fragmentActivity get() = activity as FragmentActivity
    private val fragmentManager get() = fragmentActivity.supportFragmentManager

    /**
     * Exposes the repository's flag, which is true while the data-share account request runs.
     */
    val loading = deeplinkRepository.loading

    /**
     * Passed as the featured argument to the pack purchase screen and reset to 0 after each pack
     * deeplink.
     */
    var pendingTabIndex: Int = 0
    var shakeNwinButton: ShakeNwinButton? = null

    /**
     * The URI goes into the mapper first because dispatchDeeplink reads only the mapper's current
     * state. The dispatch result is dropped here.
     */
    fun openDeeplink(uri: Uri, containerId: Int = R.id.container, consume: ((mapper: DeeplinkMapper) -> Boolean)? = null) {
        deeplinkMapper.navigate(uri)
        dispatchDeeplink(containerId, consume)
    }

    /**
     * Returns true once a branch claims the link, even if consume vetoed the navigation. Returns
     * false only when nothing matched. A URI known to the nav graph never reaches the later
     * checks.
     */
    fun dispatchDeeplink(containerId: Int = R.id.container, consume: ((mapper: DeeplinkMapper) -> Boolean)? = null) : Boolean {
        try {
            deeplinkMapper.getUri()?.let { uri ->
                if (activity is NavigationHandler && activity.navController.graph.hasDeepLink(uri)) {
                    if (consumeDeeplink(consume)) {
                        // launchSingleTop stops a second copy of a destination from stacking if it
                        // is already on top.
                        activity.navController.navigate(uri, navOptions(SingleTopOptions))
                    }
                    // Still true when consume returned false, so the caller treats the link as
                    // handled.
                    return true
                }
            }
        } catch (e: Exception) {
            // Errors from the nav graph check are only printed, so dispatch falls through to the
            // later branches.
            e.printStackTrace()
        }

        // Open deeplink not managed by the nav host
        deeplinkMapper.createIntent(activity)?.let { intent ->
            if (consumeDeeplink(consume)) {
                startIntent(intent)
            }
            return true
        }

        deeplinkMapper.parseDeeplink()?.let { deeplink ->
            if (consumeDeeplink(consume, deeplink)) {
                openPackPurchase(deeplink)
            }
            // Cleared whether or not the purchase screen was shown, so a later pack link starts
            // from tab 0 with no gift text.
            pendingTabIndex = 0
            shakeNwinButton = null
            return true
        }

        deeplinkMapper.createFragment(fragmentManager)?.let { fragment ->
            if (activity is AccountManagementView && activity.findViewById<View>(containerId) != null) {
                if (consumeDeeplink(consume)) {
                    commitFragment(containerId, fragment)
                }
            } else {
                activity.startActivity(Intent(activity, DeeplinkActivity::class.java))
            }
            return true
        }

        // Returns true at once; the real outcome arrives later through the observer.
        if (deeplinkMapper.getPageName() == "telenor-fnf-datashare") {
            // The repository emits null on a failed request: the link is then reset and an error
            // shown, since true has already been returned.
            deeplinkRepository.getFnfAccountInfo().observe(fragmentActivity) { attribute ->
                if (attribute == null) {
                    deeplinkMapper.openLinkDefault()
                    DialogFactory.showMessageDialog(activity, null, activity.getString(R.string.something_went_wrong))
                } else if (consumeDeeplink(consume)) {
                    // Only "unregistered" gets the pack list. Any other status, including null,
                    // opens account management on the FnF pack tab.
                    val fragment = if (attribute.regStatus == "unregistered") {
                        PackListFragment.newInstance()
                    } else {
                        AccountManagementFragment.newInstance(AccountTab.TAB_FNF_PACK.ordinal)
                    }
                    // Clears the back stack first. commitAllowingStateLoss lets the commit go
                    // through even if the response arrives after the activity saved its state.
                    commitFragment(containerId, fragment, clearBackStack = true, commit = true)
                }
            }
            return true
        }

        // Attempt to open the deeplink in a browser
        val segments = deeplinkMapper.getUri()?.pathSegments ?: emptyList()
        // Only a whole path segment matches. For example, /x/awwbar-ma-se/y matches, but the same
        // text in the query does not.
        if (segments.contains("awwbar-ma-se")) {
            deeplinkMapper.getUri()?.let { uri ->
                if (consumeDeeplink(consume)) {
                    openInBrowser(uri)
                }
            } ?: return false
            return true
        }

        return false
    }

    /**
     * The launch waits for the consent dialog's positive button when a consent pop-up is given,
     * and runs at once otherwise.
     */
    fun openWebsite(url: String, title: String?, formatUrl: Int?, consentPopUpForCharging: ConsentPopUpForCharging? = null) {
        showConsentPopUp(consentPopUpForCharging, OpenWebsiteAction(formatUrl, this, url, title))
    }

    /**
     * Checks only for a target activity or a pack link. It does not consult the nav graph,
     * fragment or page-name branches.
     */
    fun hasPendingDeeplink() = deeplinkMapper.getTargetActivity() != null || deeplinkMapper.parseDeeplink() != null

    private object SingleTopOptions : (NavOptionsBuilder) -> Unit {

        override fun invoke(options: NavOptionsBuilder) = options.applyNavOptions()

        private fun NavOptionsBuilder.applyNavOptions() {
            launchSingleTop = true
        }
    }

    /**
     * replace takes its default from the mapper on each call. When true it swaps out the
     * container's current fragment; otherwise it adds on top. The tag is the fragment's simple
     * class name.
     */
    private fun commitFragment(
        containerId: Int,
        fragment: Fragment,
        clearBackStack: Boolean = false,
        addToBackStack: Boolean = true,
        replace: Boolean = deeplinkMapper.needsRedirect(),
        commit: Boolean = false
    ) {
        if (clearBackStack) {
            // The range is fixed when the loop starts, and each popBackStack call queues the
            // removal of one entry.
            for (i in 0 until fragmentManager.backStackEntryCount) {
                fragmentManager.popBackStack()
            }
        }
        val transaction = fragmentManager.beginTransaction()
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        if (replace) {
            transaction.replace(containerId, fragment, fragment.javaClass.simpleName)
        } else {
            transaction.add(containerId, fragment, fragment.javaClass.simpleName)
        }
        if (commit) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }

    private fun openInBrowser(uri: Uri) {
        val builder = CustomTabsIntent.Builder()
        var customTabsIntent = builder.build()
        customTabsIntent.intent.data = uri
        // Pins the tab to Chrome if Chrome is among the handlers for the URI; otherwise the
        // system's default handler is used.
        val resolveInfo = activity.packageManager.queryIntentActivities(customTabsIntent.intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (info in resolveInfo) {
            if (TextUtils.equals(info.activityInfo.packageName, "com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
        }
        customTabsIntent.launchUrl(activity, uri)
    }

    /**
     * When a purchase finishes, tracks it against the pack id and returns to the dashboard.
     */
    private class PackPurchaseCallback(private val deeplink: PackDeeplink, private val navigator: DeeplinkNavigator) : PackPurchaseFragment.PurchaseCallback() {

        override fun onFinished() {
            DigitalTracker.trackSsdPurchase(deeplink.id)
            navigator.activity.goToDashboard(true)
        }
    }

    /**
     * isSplashWin is true only when the endpoint is exactly "splashwin". The gift text comes from
     * the externally set shakeNwinButton.
     */
    private fun openPackPurchase(deeplink: PackDeeplink) {
        DigitalTracker.trackSsdPopUp(deeplink.id)
        PackPurchaseFragment.show(
            fragmentManager,
            deeplink.type,
            deeplink.isHomePack,
            packId = deeplink.id,
            isSplashWin = deeplink.endpoint == "splashwin",
            giftText = shakeNwinButton?.getmGifText(),
            featured = pendingTabIndex,
            purchaseCallback = PackPurchaseCallback(deeplink, this)
        )
    }

    // Logs the deeplink, lets the caller decide whether to proceed, then resets the mapper
    private fun consumeDeeplink(consume: ((mapper: DeeplinkMapper) -> Boolean)?, deeplink: PackDeeplink? = null) : Boolean {
        eventLogger.trackDeeplink(deeplink)
        // With no callback, navigation goes ahead.
        val completed = consume?.invoke(deeplinkMapper) ?: true
        // The reset comes after the callback, so the callback still sees the link state.
        deeplinkMapper.openLinkDefault()
        return completed
    }

    private class OpenWebsiteAction(
        private val formatUrl: Int?,
        private val navigator: DeeplinkNavigator,
        private val link: String,
        private val title: String?
    ) : (AlertDialog?) -> Unit {

        override fun invoke(dialog: AlertDialog?) {
            // Null or any non-zero value opens the external browser; only 0 uses the in-app
            // WebViewActivity.
            if (formatUrl == null || formatUrl != 0) {
                navigator.activity.openBrowser(link)
            } else {
                WebViewActivity.start(navigator.activity, link, title)
            }
            // Tracking runs on a background dispatcher after the launch. The first matching
            // substring wins, so a link holding both is tracked as find-job.
            navigator.fragmentActivity.lifecycleScope.launch(Dispatchers.Default) {
                when {
                    link.contains("find-job") -> {
                        DigitalTracker.trackFindJob()
                    }
                    link.contains("u003dapp") -> {
                        DigitalTracker.trackPopPopParPar()
                    }
                }
            }
        }
    }

    private fun showConsentPopUp(
        consentPopUpForCharging: ConsentPopUpForCharging?,
        block: (AlertDialog?) -> Unit
    ) {
        // With no consent needed, the action runs at once with a null dialog.
        if (consentPopUpForCharging == null) return block(null)

        // Declared before assignment so the click listener can pass the created dialog to the
        // block. Any button other than positive skips the action.
        var dialog: AlertDialog? = null
        dialog = DialogFactory.showDialog(
            activity,
            consentPopUpForCharging.title,
            consentPopUpForCharging.description,
            true,
            cancelable = false
        ) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                block(dialog)
            }
        }
    }

    private fun startIntent(intent: Intent) {
        activity.startActivity(intent)
    }
}
