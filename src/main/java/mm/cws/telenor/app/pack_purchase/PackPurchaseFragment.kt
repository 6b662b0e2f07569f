/*
 * Shows a bottom dialog that confirms and buys a single pack, either handed in directly or loaded
 * by pack or offer id, then hands off to a follow-up dialog or screen. The launcher fills the
 * argument bundle, the lazy fields read it back, and onViewCreated wires the view model's pack
 * stream to a balance check. From there it goes to a low-balance prompt, an add-on activity, or
 * the detail view whose buy button starts the purchase. The outcome of every exit is reported
 * through the optional PurchaseCallback, and each purchase response is logged to analytics.
 */
package mm.cws.telenor.app.pack_purchase

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import mm.cws.telenor.app.BaseViewModel
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.PackPurchaseBinding
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.home.cards.GiftText
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute
import mm.cws.telenor.app.mvp.model.shop.Pack
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.hideView
import mm.cws.telenor.app.utils.showFragmentDialog
import mm.cws.telenor.app.utils.showView

class PackPurchaseFragment : HiltPackPurchaseFragment<PackPurchaseBinding>() {

    @Inject
    lateinit var dataManager: AppDataManager

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var appEventsLogger: AppEventsLogger

    @Inject
    lateinit var deeplinkNavigator: DeeplinkNavigator

    private val viewModel by viewModels<PackPurchaseViewModel>()

    private val pack: Pack? by lazy {
        arguments?.getSerializable("pack") as? Pack
    }

    private val purchaseCallback: PurchaseCallback? by lazy {
        arguments?.getParcelable("pack_purchase_callback")
    }

    private val offerId: String? by lazy {
        arguments?.getString("offer_id")
    }

    private val packId: String? by lazy {
        arguments?.getString("pack_id")
    }

    private val isHomePack: Boolean by lazy {
        arguments?.getBoolean("is_home_pack") ?: false
    }

    private val giftText: GiftText? by lazy {
        arguments?.getParcelable("gif_text")
    }

    /**
     * Bundle.getInt returns 0 for a missing or null-valued key, so this is null only when there
     * are no arguments at all.
     */
    private val featured: Int? by lazy {
        arguments?.getInt("featured")
    }

    private val isSplashWin: Boolean by lazy {
        arguments?.getBoolean("is_splash_win") ?: false
    }

    private val buyAgain: Int by lazy {
        arguments?.getInt("buy_again") ?: 0
    }

    companion object PackPurchaseLauncher {

        private val TAG = PackPurchaseFragment::class.simpleName

        fun show(
            fragmentManager: FragmentManager,
            type: String?,
            isHomePack: Boolean = false,
            buyAgain: Int = 0,
            offerId: String? = null,
            packId: String? = null,
            giftText: GiftText? = null,
            isSplashWin: Boolean = false,
            pack: Pack? = null,
            featured: Int? = null,
            purchaseCallback: PurchaseCallback? = null
        ) {
            // Reuses a fragment already registered under TAG, so repeated calls while it is
            // showing change nothing: arguments are replaced and show is called only when the
            // instance is not yet added.
            val frg = (fragmentManager.findFragmentByTag(TAG) as? PackPurchaseFragment)
                ?: PackPurchaseFragment()
            if (!frg.isAdded) {
                frg.arguments =
                    bundleOf(
                        "type" to type,
                        "offer_id" to offerId,
                        "pack_id" to packId,
                        "is_home_pack" to isHomePack,
                        "gif_text" to giftText,
                        "is_splash_win" to isSplashWin,
                        "buy_again" to buyAgain,
                        "pack" to pack,
                        "featured" to featured,
                        "pack_purchase_callback" to purchaseCallback
                    )
                frg.show(fragmentManager, TAG)
            }
        }

    }

    /**
     * Every hook is a no-op by default, so callers override only the events they need. A null
     * callback simply skips all notifications.
     */
    open class PurchaseCallback : Parcelable {
        open fun onDismissed() {
        }

        open fun onScreenshotTaken(screenshot: Bitmap): Boolean {
            return false
        }

        open fun onFinished() {
        }

        open fun onFailed() {
        }

        /**
         * Only a marker int is written. createFromParcel reads it and discards it, returning a
         * plain PurchaseCallback, so an instance rebuilt from a parcel has only the default hooks.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PurchaseCallback> {
            override fun createFromParcel(parcel: Parcel): PurchaseCallback {
                parcel.readInt()
                return PurchaseCallback()
            }

            override fun newArray(size: Int): Array<PurchaseCallback?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PackPurchaseBinding.inflate(inflater, container, false)

    /**
     * Any API error also counts as the user leaving the flow, so the callback hears onDismissed.
     */
    override fun showApiError(apiError: ApiError?) {
        super.showApiError(apiError)
        purchaseCallback?.onDismissed()
    }

    /**
     * While loading, the pack content is hidden behind the spinner. Hiding the spinner does not
     * bring the content back; showPackDetails does that.
     */
    override fun showProgress(progress: Progress) {
        if (progress.isVisible)
            binding.run {
                incDialogBuyPack.root.hideView()
                progressBar.root.showView()
            }
        else
            binding.run { progressBar.root.hideView() }
    }

    /**
     * A toast from the view model ends the flow, so the dialog closes right after it.
     */
    override fun showToastResource(it: Pair<Int, Int>?) {
        super.showToastResource(it)
        dismiss()
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * The dialog is only hidden, not dismissed, so the fragment stays alive to run the prompt's
     * callbacks. The prompt cannot be cancelled, so one of its two buttons must end the flow, and
     * both go through dismissWithCallback.
     */
    private fun showLowBalanceDialog() {
        dialog?.hide()
        showFragmentDialog(
            getString(R.string.balance_low),
            getString(R.string.please_top_up_to_continue_buying_this_pack),
            cancelable = false,
            showNegativeButton = true,
            okCallBack = {
                deeplinkNavigator.openDeeplink(Uri.parse("topup"))
                dismissWithCallback()
            },
            cancelCallBack = {
                dismissWithCallback()
            }
        )
    }

    /**
     * Back press or an outside touch arrives here rather than through dismissButton, so
     * onDismissed must be sent here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        purchaseCallback?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing type becomes an empty category. The button label in showPackDetails and the
        // null-pack branch below depend on this value.
        viewModel.setCategory(arguments?.getString("type") ?: "")

        // Held outside the click listener so each tap can detach the previous request's observer.
        // Without that, repeated taps would stack observers and each response would be handled
        // more than once.
        var buyPack: LiveData<Pair<Int, BuyPackDataAttribute>>? = null
        binding.incDialogBuyPack.run {
            buyNowButton.setOnClickListener {
                // Taps arriving before the data manager's throttle interval has elapsed are
                // ignored.
                if (!dataManager.isThrottleElapsed()) return@setOnClickListener
                val pack = viewModel.packLiveData.value
                if (pack != null) {
                    buyPack?.removeObservers(viewLifecycleOwner)
                    buyPack = viewModel.buyPack(
                        pack.id,
                        pack.offerId,
                        pack.offerPrice,
                        pack.isSpecial,
                        buyAgain
                    )
                    // A response with a null pair or a null attribute counts as failed. It is
                    // logged as failed and reported through onFailed, and a null pair stops here
                    // without dismissing.
                    buyPack?.observe(viewLifecycleOwner) {
                        val currentPack = viewModel.packLiveData.value
                        val offerPrice = currentPack?.offerPrice
                        val packId = currentPack?.id
                        // The second flag is the inverse of isSplashWin. For example, a non-home
                        // splash-win purchase that succeeds logs as Buy_Pack_Splash.
                        logPurchaseEvent(
                            it?.second != null,
                            !isSplashWin,
                            isHomePack,
                            offerPrice,
                            packId?.toString()
                        )
                        if (it?.second == null) purchaseCallback?.onFailed()
                        if (it == null) return@observe
                        val (responseCode, attribute) = it
                        // 200 goes to the shake-and-win dialog with the request id, 201 goes to
                        // the purchase result dialog, and any other code gets no follow-up. The
                        // callback is passed on, not fired, because the next dialog owns the flow.
                        when (responseCode) {
                            200 -> {
                                ShakeAndWinDialog.show(
                                    parentFragmentManager,
                                    attribute.requestId.toString(),
                                    featured ?: 0,
                                    viewModel.category.value!!,
                                    giftText,
                                    callback = purchaseCallback
                                )
                            }
                            201 -> {
                                PackPurchaseDialogFragment.show(
                                    parentFragmentManager,
                                    attribute,
                                    purchaseCallback
                                )
                            }
                        }
                        // Closes without onDismissed, since the callback has been handed to the
                        // next dialog.
                        dismiss()
                    }
                }
            }

            dismissButton.setOnClickListener {
                dismissWithCallback()
            }
        }

        viewModel.packLiveData.observe(viewLifecycleOwner) {

            // With no pack and a category set, the user is sent to the shop and the dialog closes.
            // With no category, the observer just returns and keeps waiting.
            if (it == null) {
                if (viewModel.category.value != null) {
                    deeplinkNavigator.openDeeplink(Uri.parse("shop"))

                    dismissWithCallback()
                }
                return@observe
            }

            val availableTotalBalance =
                dataManager.getHomeBalance()?.data?.attribute?.mainBalance?.availableTotalBalance
            // Example: a balance of 500 against a price of 1000.0 opens the low-balance prompt. A
            // missing price counts as 0.0, so any known balance passes, while an unknown balance
            // closes the dialog.
            if (availableTotalBalance == null) dismissWithCallback()
            else if (availableTotalBalance.toDouble() < (it.offerPrice ?: .0)) {
                showLowBalanceDialog()
            } else if (it.addOnPacks?.isNotEmpty() == true) {    // Has add-ons
                // Packs with add-ons continue in a separate activity that receives the same type
                // and flags. This dialog then closes with the dismissal callback.
                context?.let { ctx ->
                    ctx.startActivity(Intent(ctx, PackWithAddOnActivity::class.java).apply {
                        putExtra("type", arguments?.getString("type"))
                        putExtra("pack", it)
                        putExtra("is_splash_win", isSplashWin)
                        putExtra("is_home_pack", isHomePack)
                    })
                }
                dismissWithCallback()
            } else showPackDetails(it)
        }
        // The observer above is registered first so it receives the pack however it arrives,
        // whether set directly or loaded by id.
        if (pack == null)
            viewModel.loadPacks(packId, offerId)
        else
            viewModel.setPack(pack)
    }

    /**
     * Fills the buy-pack card from a pack and makes it visible in place of the spinner. Fields
     * with blank or missing values are set to null, which clears them.
     */
    private fun showPackDetails(it: Pack?) {
        binding.run {
            progressBar.root.hideView()
            incDialogBuyPack.root.showView()

            val buyPackBinding = incDialogBuyPack

            buyPackBinding.run {
                // The "other" category is shown as a subscription rather than a purchase.
                buyNowButton.setText(
                    if (viewModel.category.value == "other") R.string.subscribe else R.string.buy_now
                )
                packDescription.setText(
                    it?.offerName?.takeIf { it.isNotBlank() }?.let {
                        getString(R.string.you_are_buying, it)
                    }
                )
                // The simplified number is used when simplifyNumber returns one, otherwise the raw
                // volume. The unit gets a trailing space.
                if (it?.offerVolume != null) {
                    volume.setText((AppUtils.simplifyNumber(it.offerVolume) ?: it.offerVolume)?.toString())
                    volumeUnit.setText(it.offerVolumeUnit?.takeIf { it.isNotBlank() }?.let { "$it " })
                }
                // A non-blank pack volume text takes priority over the numeric volume and clears
                // the unit.
                it?.offerPackVolume?.takeIf { it.isNotBlank() }?.also {
                    volume.setText(it)
                    volumeUnit.setText("")
                }
                validity.setText(it?.offerValidity?.toString())
                validityUnit.setText(it?.offerValidityUnit?.takeIf { it.isNotBlank() }?.let { "$it " })
                // The price row is filled only when both price and currency exist, as a bold
                // formatted amount followed by the currency.
                if (it?.offerPrice != null && !it.offerCurrency.isNullOrBlank()) {
                    packPrice.setText(
                        HtmlCompat.fromHtml(
                            "<b>${AppUtils.formatPrice(it.offerPrice)}</b> ${it.offerCurrency}",
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    )
                }
            }
        }
    }

    /**
     * Picks the event name from home pack first, then the shake flag, then splash. Success and
     * failure use different name forms, for example Buy_Pack_Home versus Buy_Pack(Home).
     */
    private fun logPurchaseEvent(
        isSuccess: Boolean,
        isShakeNwin: Boolean,
        ishomepack: Boolean,
        price: Double?,
        packId: String?
    ) {
        val eventName = when {
            ishomepack -> if (isSuccess) "Buy_Pack_Home" else "Buy_Pack(Home)"
            isShakeNwin -> if (isSuccess) "Buy_Pack_Shake" else "Buy_Pack(Shake)"
            else -> if (isSuccess) "Buy_Pack_Splash" else "Buy_Pack(Splash)"
        }
        val bundle = bundleOf("status" to if (isSuccess) "success" else "failed")
        // The user id is included only when the data manager has one.
        if (dataManager.userId != null) {
            bundle.putInt("user_id", dataManager.userId.toInt())
        }
        // A success is sent as a purchase in MMK with the content fields and the price. A failure
        // is sent as a plain event with the id and a price that defaults to 0.0.
        if (isSuccess) {
            bundle.putAll(
                bundleOf(
                    "fb_content_type" to "Buy_Pack",
                    "fb_currency" to "MMK",
                    "fb_content_id" to packId
                )
            )
            AnalyticsTracker.logPurchase(
                appEventsLogger,
                firebaseAnalytics,
                bundle,
                "MMK",
                price,
                eventName
            )
        } else {
            bundle.putString("id", packId)
            bundle.putDouble("price", price ?: 0.0)
            AnalyticsTracker.logEvent(appEventsLogger, firebaseAnalytics, bundle, eventName)
        }
    }

    /**
     * The callback is notified before the dialog closes, so every user-driven exit reports
     * onDismissed exactly here.
     */
    private fun dismissWithCallback() {
        purchaseCallback?.onDismissed()
        dismiss()
    }
}
