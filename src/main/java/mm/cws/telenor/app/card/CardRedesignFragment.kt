/*
 * Shows the redesigned dashboard cards in a list and turns card, page and shake-button taps into
 * navigation. The adapter is built in onViewCreated and gets its data later through setDataList.
 * Each tap handler first checks the item's isAccess flag and shows a "not eligible" dialog when
 * access is denied. Otherwise it passes the link to handleLink, which sends it one of three ways.
 * Links containing the deeplink host go to DeeplinkNavigator. Other links go to the host's
 * navigation callback when link_in_app is 0 and a callback is set. Everything else opens through
 * openWebsite.
 */
package mm.cws.telenor.app.card

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.CardRedesignBinding
import mm.cws.telenor.app.card.adapter.CardActionListener
import mm.cws.telenor.app.card.adapter.CardRedesignAdapter
import mm.cws.telenor.app.common.autoClearValue
import mm.cws.telenor.app.deeplink.DeeplinkActivity
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.ConsentPopUpForCharging
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesignData
import mm.cws.telenor.app.mvp.model.home.cards.ShakeNwinButton
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.SpacingItemDecoration

@AndroidEntryPoint
class CardRedesignFragment : HiltCardRedesignFragment<CardRedesignBinding>(), CardActionListener {

    @Inject
    lateinit var dataManager: AppDataManager

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var deeplinkNavigator: DeeplinkNavigator

    @Inject
    lateinit var appEventsLogger: AppEventsLogger

    private var dataList: List<GetCardsReDesignGetCardsReDesign>? = null
    private var navigationCallback: ((String, String) -> NavDirections)? = null
    /**
     * Assigned in onViewCreated, and setDataList only reads it inside launchWhenStarted. The
     * STARTED state comes after view creation, so the adapter exists by the time the list is
     * submitted.
     */
    private var mAdapter by autoClearValue<CardRedesignAdapter>()
    /**
     * Remembers which view lifecycle already observes the navigator's loading flag. Without it,
     * each deeplink tap would add another observer, and the progress dialog would be toggled once
     * per tap.
     */
    private var loadingObservedOwner: LifecycleOwner? = null


    /**
     * Can be called before the view exists. The submit waits until the fragment is started.
     */
    fun setDataList(list: List<GetCardsReDesignGetCardsReDesign>?) {
        dataList = list
        // the adapter is updated from a coroutine on the fragment's lifecycle scope
        lifecycleScope.launchWhenStarted {
            mAdapter.submitList(list)
        }
    }

    /**
     * The callback maps a link and a title to a navigation target. It is used only for
     * non-deeplink links whose link_in_app is 0.
     */
    fun setNavigationCallback(callback: ((String, String) -> NavDirections)?) {
        navigationCallback = callback
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CardRedesignBinding {
        return CardRedesignBinding.inflate(inflater)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val margin10dp = resources.getDimensionPixelSize(R.dimen.margin_10)
        binding.list.addItemDecoration(
            SpacingItemDecoration(
                margin10dp,
                true,
                true
            )
        )

        val adapter = CardRedesignAdapter(
            listener = this,
            coroutineScope = lifecycleScope
        )
        binding.list.adapter = adapter
        mAdapter = adapter
    }

    /**
     * Handles a tap on one page of a multi-page card. The position indexes item.data.
     */
    override fun onPageSelected(position: Int, item: GetCardsReDesignGetCardsReDesign) {

        val data = item.data
        AppLogger.logTagged("HomeSwipeCardsAdapter", "onRecyclerViewActionClick")
        // Ignores the tap when the data manager reports that the throttle has not elapsed.
        if (!dataManager.isThrottleElapsed) return

        // Only an explicit 0 blocks access here; a null isAccess lets the tap through.
        if (data?.getOrNull(position)?.isAccess == 0) {
            showNotAStarError()
            return
        }

        val link = data?.getOrNull(position)?.link
        if (!link.isNullOrEmpty()) {

            // The featured value is stored as the pending tab index before the link is dispatched,
            // so the navigator can use it.
            deeplinkNavigator.pendingTabIndex = item.featured!!
            AppLogger.logTagged("HomeSwipeCardsAdapter", data!![position].link)
            handleLink(
                data[position].link,
                data[position].title,
                link_in_app = data[position].link_in_app!!,
                consentPopUpForCharging = data[position].consentPopUpForCharging
            )
            val bundle = Bundle().apply {
                // Falls back to the parent card's title when the page title is null or blank. For
                // example, a page title of " " on a card titled "Data" logs "Data".
                val cardTitle = data.getOrNull(position)?.title.let { if (it.isNullOrBlank()) item.title else it }
                // Title and link are always put in the bundle.
                putString("Card_Title", cardTitle)
                putString("Card_Link", data[position].link)
            }

            // The analytics event is sent only when the page has a non-empty link.
            logEvent("Click_on_Card_Dashboard", bundle)
        }
    }

    override fun onShakeButtonClick(
        position: Int,
        shakeNwin: ShakeNwinButton?,
        item: GetCardsReDesignGetCardsReDesign,
    ) {
        val data = item.data

        AppLogger.logTagged("HomeSwipeCardsAdapter", "onRecyclerViewActionClickv2")
        // Access is checked before any shake button state is touched.
        if (data?.getOrNull(position)?.isAccess == 0) {
            showNotAStarError()
            return
        }
        // A button with GIF text and an empty link clears the navigator's stored button and stops,
        // so no link is opened. A button with GIF text and a link is stored on the navigator for
        // the deeplink flow.
        if (shakeNwin != null && shakeNwin.getmGifText() != null) {
            if (TextUtils.isEmpty(shakeNwin.link)) {
                deeplinkNavigator.shakeNwinButton = null
                return
            }
            deeplinkNavigator.pendingTabIndex = item.featured!!
            AppLogger.logTagged("shakeNwinButton", Gson().toJson(shakeNwin))
            deeplinkNavigator.shakeNwinButton = shakeNwin
        } else {
            // Buttons without GIF text are logged by position with a US locale, so digits stay
            // ASCII. For example, position 2 gives "Multipack_2_Button".
            AnalyticsTracker.trackEvent(
                appEventsLogger,
                firebaseAnalytics,
                null,
                String.format(Locale.US, "Multipack_%d_Button", position)
            )
        }
        // A null shakeNwin gives a null link, and handleLink then returns at once.
        val link: String? = shakeNwin?.link
        val title: String? = data?.get(position)?.title
        handleLink(link, title, link_in_app = data!![position].link_in_app!!, consentPopUpForCharging = data[position].consentPopUpForCharging)
    }

    override fun onCardItemClick(title: String?, item: GetCardsReDesignGetCardsReDesignData) {
        // Unlike the page handler, a missing isAccess is treated the same as 0 here.
        if (item.isAccess == null || item.isAccess == 0) {
            showNotAStarError()
            return
        }
        handleLink(link = item.link, title = item.title, link_in_app = item.link_in_app!!, consentPopUpForCharging = item.consentPopUpForCharging)
        // The event title prefers the item's own title and falls back to the title passed by the
        // adapter.
        val value = if (item.title.isNullOrBlank()) title else item.title
        logEvent(
            "Click_on_Card_Dashboard",
            bundleOf(
                "Card_Title" to value,
                "Card_Link" to item.link
            )
        )
    }


    private fun handleLink(
        link: String?,
        title: String?,
        link_in_app: Int,
        consentPopUpForCharging: ConsentPopUpForCharging?,
    ) {
        // Null links are ignored, so callers can pass optional links directly.
        val link = link ?: return

        // in-app deeplinks go through the deeplink navigator, everything else is opened as a link
        if (link.contains("links.operatorapp.example")) {
            AppLogger.logTagged("handleLinks", link)
            // The URI is stored on the data manager before dispatch, so the navigator and
            // DeeplinkActivity can read it from there.
            dataManager.deepLinkUri = Uri.parse(link)
            // An already-pending deeplink is dispatched as is, without choosing a handler.
            if (deeplinkNavigator.hasPendingDeeplink()) {
                deeplinkNavigator.dispatchDeeplink()
            } else {
                if (activity is DashboardMainActivity) {
                    val baseActivity = activity as BaseDashboardActivity
                    // On the dashboard activity, the deeplink is handled in place by that
                    // activity's handleDeeplink.
                    deeplinkNavigator.dispatchDeeplink { baseActivity.handleDeeplink(it) }
                    if (loadingObservedOwner !== viewLifecycleOwner) {
                        loadingObservedOwner = viewLifecycleOwner
                        // The observer is tied to the view lifecycle, so it is removed when the
                        // view is destroyed. The owner check lets a recreated view register again.
                        deeplinkNavigator.loading.observe(viewLifecycleOwner) { isLoading ->
                            val dashboardActivity = (activity as? BaseDashboardActivity)
                            if (isLoading == true) {
                                dashboardActivity?.showProgressDialog()
                            } else {
                                dashboardActivity?.hideProgressDialog()
                            }
                        }
                    }
                } else {
                    // Outside the dashboard, DeeplinkActivity is started to handle the stored URI.
                    activity?.startActivity(
                        Intent(
                            activity,
                            DeeplinkActivity::class.java
                        )
                    )
                }
            }
        } else {
            AppLogger.logTagged("handleLinks", link)
            // A host with its own nav graph (star rewards) opens in-app pages there, after the same consent.
            val navigation = navigationCallback
            if (navigation != null && link_in_app == 0) {
                // The navigation runs only from the consent popup's callback, after the user goes
                // through it. A missing title is passed as an empty string.
                showConsentPopUp(consentPopUpForCharging?.toGlobalConsentPopup()) { navigateTo(navigation(link, title ?: "")) }
            } else
            deeplinkNavigator.openWebsite(link,title, formatUrl = link_in_app, consentPopUpForCharging=consentPopUpForCharging?.toGlobalConsentPopup())
        }
    }


    /**
     * Builds a custom dialog with cancelable set to false. Back and outside taps do not close it;
     * only the dismiss icon or the OK button do.
     */
    private fun showNotAStarError() {
        val dialogView = layoutInflater.inflate(
            R.layout.dialog_telenor_assoc_not_a_star_error, null, false
        )
        val imgDismissDialog = dialogView.findViewById<ImageView>(R.id.imgDismissDialog)
        val txtDescription = dialogView.findViewById<TextView>(R.id.txtDescription)
        dialogView.findViewById<TextView>(R.id.txtTitle).setText(R.string.sorry)
        txtDescription.setText(R.string.star_card_not_eligible)
        val alertDialog = AlertDialog.Builder(
            activity, R.style.AlertDialogTransparent
        ).setView(dialogView).setCancelable(false).show()

        imgDismissDialog.setOnClickListener {
            alertDialog.dismiss()
        }
        dialogView.findViewById<View>(R.id.btnOK).setOnClickListener {
            alertDialog.dismiss()
        }
    }
}
