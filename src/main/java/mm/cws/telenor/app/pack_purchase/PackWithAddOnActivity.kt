/*
 * Shows a confirmation screen for one pack passed in the launching intent, lets the user pick an
 * optional add-on from a list, and buys both. On create, the activity connects the view model's
 * error, progress, pack and add-on streams to the views. When the pack data arrives, it fills in
 * the main pack details and asks the view model for that pack's add-ons, which then fill the
 * adapter. Picking an add-on in the adapter redraws the add-on rows and the total. Buying sends
 * the main pack request, watches its result to show a dialog and log analytics, and starts the
 * add-on buy later.
 */
package mm.cws.telenor.app.pack_purchase

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mm.cws.telenor.app.R
import mm.cws.telenor.app.binding.ConfirmPurchaseAddOnBinding
import mm.cws.telenor.app.common.showMessageDialog
import mm.cws.telenor.app.data.model.ApiError
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.shop.AttributePacksRevamp
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute
import mm.cws.telenor.app.mvp.model.shop.Pack
import mm.cws.telenor.app.pack_purchase.data.PurchaseSessionHolder
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.utils.formatAmount
import mm.cws.telenor.app.utils.goToDashboard
import mm.cws.telenor.app.utils.isNotNull
import mm.cws.telenor.app.utils.isNull
import mm.cws.telenor.app.utils.mbToGb
import mm.cws.telenor.app.utils.shareToFacebook
import mm.cws.telenor.app.utils.showDialog

class PackWithAddOnActivity : PackWithAddOnBaseActivity() {

    private val viewModel by viewModels<PackWithAddOnViewModel>()
    /**
     * Holds the add-on list and its current selection; getSelectedAddOn reads the selection from
     * here both for the total and for the delayed add-on buy.
     */
    private val adapter by lazy { PackAdapter() }
    /**
     * Lazy, so the share call and onActivityResult use the same instance, which lets share results
     * reach the FacebookCallback below.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }
    /**
     * Null when the extra is missing or is not a Pack; setPackDetails then closes the screen and
     * onBuyNowClick ignores clicks.
     */
    private val pack by lazy { intent?.getSerializableExtra("pack") as? Pack }
    private val type by lazy { intent?.getStringExtra("type") }
    private val isHomePack by lazy { intent?.getBooleanExtra("is_home_pack", false) ?: false }
    /**
     * trackPurchase receives the negation of this flag as its isShakeNwin argument.
     */
    private val isSplashWin by lazy { intent?.getBooleanExtra("is_splash_win", false) ?: false }
    /**
     * Both result dialogs share this one callback, so a finished flow or a Facebook share ends on
     * the dashboard whether the share succeeds, is cancelled or fails.
     */
    private val screenshotCallback by lazy {
        object : PackPurchaseFragment.PurchaseCallback() {

            override fun onScreenshotTaken(screenshot: Bitmap): Boolean {
                screenshot.shareToFacebook(this@PackWithAddOnActivity, "ShalShake", callbackManager, object : FacebookCallback<Sharer.Result> {

                    override fun onSuccess(result: Sharer.Result) {
                        goToDashboard(true)
                    }

                    override fun onCancel() {
                        goToDashboard(true)
                    }

                    override fun onError(error: FacebookException) {
                        goToDashboard(true)
                    }

                })
                // True is returned as soon as the share has been started, before any of its
                // outcomes arrive.
                return true
            }

            /**
             * Keeps the base behaviour first, then leaves for the dashboard.
             */
            override fun onFinished() {
                super.onFinished()
                goToDashboard(true)
            }
        }
    }

    private lateinit var binding: ConfirmPurchaseAddOnBinding

    /**
     * Must be assigned before the low-balance dialog's OK button is pressed, because reading an
     * unset lateinit throws.
     */
    lateinit var deeplinkNavigator: DeeplinkNavigator

    /**
     * The dialog cannot be dismissed by tapping outside it; OK opens the "topup" deeplink and
     * cancel does nothing more.
     */
    private fun showCustomDialog(){
        showDialog(
            showNegativeButton = true,
            title = getString(R.string.balance_low),
            message = getString(R.string.please_top_up_to_continue_buying_this_pack),
            cancelable = false,
            okCallBack = { deeplinkNavigator.openDeeplink(Uri.parse("topup")) },
            cancelCallBack = {}
        )

    }

    /**
     * Kept so that the previous buy's observer can be removed before a new request, and an older
     * result then shows no second dialog.
     */
    private var buyResultLiveData: LiveData<Pair<Int, BuyPackDataAttribute>>? = null

    // region showError

    private fun showError(error: ApiError?) {
        // Returns without a dialog when the error or its message is null; the message splits into
        // title and body by destructuring.
        val message = error?.errors?.message ?: return

        val (title, body) = message
        showMessageDialog(
            title = title,
            message = body
        )
    }

    // endregion

    // region onBuyNowClick

    private fun toHtmlSpanned(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)

    /**
     * Returns null when the main pack has no offer price; a missing add-on counts as 0. Example:
     * 1000 plus a 500 add-on gives 1500, and with no add-on it gives 1000.
     */
    private fun calculateTotalPrice(): Double? {
        val mainPrice = pack?.offerPrice ?: return null
        val addOnPrice = getSelectedAddOn()?.offerPrice ?: 0.0
        return mainPrice + addOnPrice
    }

    /**
     * Bolds the formatted total and appends only the main pack's currency; missing price or
     * currency becomes empty text.
     */
    private fun buildPriceText(): Spanned {
        val priceText = formatAmount(calculateTotalPrice())
        val currency = pack?.offerCurrency ?: ""
        return toHtmlSpanned("<b>${priceText ?: ""}</b> $currency")
    }

    private fun getSelectedAddOn() = adapter.getSelectedPack()

    private fun onBuyNowClick(view: View) {
        // Clicks are ignored for users who are not logged in.
        if(!UserSession.dataManager.isUserLoggedIn()) return

        val pack = this.pack ?: return

        //Prevent buy pack if no enough balance
        val userBalance = UserSession.dataManager.homeBalance?.data?.attribute?.mainBalance?.availableTotalBalance
        // The check uses the total including any add-on. Example: a balance of 1200 against a
        // total of 1500 shows the top-up dialog. An unknown balance closes the screen without
        // buying.
        if(userBalance != null) {
            if(userBalance.toDouble() < (calculateTotalPrice() ?: 0.0)) {
                showCustomDialog()
                return
            }
        }else{
            finish()
            return
        }

        // Detach the last request's observer before replacing the LiveData.
        buyResultLiveData?.removeObservers(this)
        // Only the main pack goes into this request; the add-on is bought separately below.
        buyResultLiveData = viewModel.buyPack(packId = pack.id,
            packOfferId = pack.offerId,
            price = pack.offerPrice,
            isSpecial = pack.isSpecial,
            type = 0)

        buyResultLiveData?.observe(this) { showBuyResult(it) }

        // The selection is captured at click time, so changing it during the wait does not change
        // which add-on is bought.
        getSelectedAddOn()?.let {
            MainScope().launch {
                // The add-on purchase starts only after a wait of 1000 ms times the value from
                // PurchaseSessionHolder.lastPackId, or 3 when that is null (3000 ms). The
                // main buy request has already been sent by then. MainScope is not tied to this
                // activity, so the wait and the add-on buy go on even if the screen closes.
                val delayMultiplier = PurchaseSessionHolder.lastPackId ?: 3
                delay(1000L * delayMultiplier)
                viewModel.buyAddOnPack(it)
            }
        }

    }

    // endregion

    // region showBuyResult

    private fun trackPurchase(isSuccess: Boolean,
                              isShakeNwin : Boolean,
                              ishomepack : Boolean,
                              price: Double?,
                              packId: String?) {

        // The home flag wins over the shake flag. Example: isHomePack false and isShakeNwin true
        // give "Buy_Pack_Shake" on success and "Buy_Pack(Shake)" on failure.
        val screenName =  when {
            ishomepack -> if (isSuccess) "Buy_Pack_Home" else "Buy_Pack(Home)"
            isShakeNwin -> if (isSuccess) "Buy_Pack_Shake" else "Buy_Pack(Shake)"
            else -> if (isSuccess) "Buy_Pack_Splash" else "Buy_Pack(Splash)"
        }

        val bundle =  bundleOf(
            "status" to if (isSuccess) "success" else "failed"
        )

        // user_id is added only when a user id exists; toInt() turns the stored value into an
        // integer.
        if (UserSession.dataManager.userId != null) {
            bundle.putInt("user_id", UserSession.dataManager.userId.toInt())
        }

        // A success is logged as a purchase in MMK with the price. A failure is logged as a plain
        // event with the pack id and a price that defaults to 0.0.
        if (isSuccess) {
            bundle.putAll(
                bundleOf(
                    "fb_content_type" to "Buy_Pack",
                    "fb_currency" to "MMK",
                    "fb_content_id" to packId
                )
            )

            AnalyticsTracker.logPurchase(bundle, "MMK", price, screenName)
        } else {
            bundle.apply {
                putString("id", packId)
                putDouble("price", price ?: 0.0)
            }
            AnalyticsTracker.logEvent(screenName, bundle)
        }
    }

    private fun showBuyResult(responseData: Pair<Int, BuyPackDataAttribute>?) {
        // Tracking runs before the null check, so a null result is logged as a failed purchase;
        // success means only that the response body is non-null.
        trackPurchase(responseData?.second != null, !isSplashWin, isHomePack,  pack?.offerPrice, pack?.id?.toString())

        val (code, buyResponse) = responseData ?: return

        // Code 200 opens the shake-and-win dialog with the request id and type, 201 opens the
        // purchase dialog with the whole response, and any other code shows nothing.
        when (code) {
            200 -> ShakeAndWinDialog.show(
                    supportFragmentManager,
                    requestId = buyResponse.requestId.toString(),
                    type =  type,
                    callback = screenshotCallback
                )

            201 -> PackPurchaseDialogFragment.show(
                    supportFragmentManager,
                    data = buyResponse,
                    callback = screenshotCallback
                )
        }
    }

    // endregion

    // region onRevampLoaded

    private fun onRevampLoaded(revamp: AttributePacksRevamp?) {
        // The loaded data only triggers rendering; its contents are not read, and the details come
        // from the intent's pack.
        revamp ?: return
        setPackDetails(pack = pack)
    }

    // endregion

    // region setAddOnPackInfo

    private fun setAddOnPackInfo(addOnPack: Pack? = null) {
        // The add-on label, price row and validity row are shown or hidden together.
        binding.tvYouAreAdding.visibility = if (addOnPack.isNull()) View.GONE else View.VISIBLE
        binding.priceRow2.root.visibility = if (addOnPack.isNull()) View.GONE else View.VISIBLE
        binding.validityRow2.root.visibility = if (addOnPack.isNull()) View.GONE else View.VISIBLE

        // With no add-on only the total is refreshed; setPackDetails calls this form to set the
        // first total.
        if (addOnPack == null) {
            binding.tvTotalValue.text = buildPriceText()
            return
        }

        // A blank add-on name leaves the label text null.
        val addOnPackName = addOnPack.offerName.takeUnless { it.isNullOrBlank() }
        binding.tvYouAreAdding.text = addOnPackName?.let { getString(R.string.you_are_adding, it) }

        // The price row is filled only when both price and currency are present.
        if (addOnPack.offerPrice.isNotNull() && !addOnPack.offerCurrency.isNullOrBlank()) {
            binding.priceRow2.setTitle(getString(R.string.label_price))
            binding.priceRow2.setAmount(formatAmount(addOnPack.offerPrice))
            binding.priceRow2.setUnit(addOnPack.offerCurrency)
        }

        if (addOnPack.offerValidity.isNotNull()) {
            binding.validityRow2.apply {
                setTitle(getString(R.string.label_validity))
                setAmount(addOnPack.offerValidity?.toString() ?: "")
                // prependIndent puts a space before the unit, so "Days" becomes " Days"; a blank
                // unit becomes null.
                setUnit(addOnPack.offerValidityUnit.takeUnless { it.isNullOrBlank() }?.prependIndent(" "))
            }
        }

        binding.tvTotalValue.text = buildPriceText()
    }

    // endregion

    // region setAddOnList

    private fun setAddOnList(addOnPacks: List<Pack>?) {
        // A null or empty list hides the header. An empty list is still submitted, but a null list
        // is not.
        binding.tvAddMoreService.visibility  = if (addOnPacks.isNullOrEmpty()) View.GONE else View.VISIBLE

        addOnPacks ?: return
        adapter.submitList(addOnPacks)
    }

    // endregion

    // region setPackDetails

    private fun setPackDetails(pack: Pack?) {
        if (pack == null) {
            finish()
            return
        }

        // Only a type of "other" shows the subscribe label.
        binding.btBuyNow.setText(if (type == "other") R.string.subscribe else R.string.buy_now)
        binding.tvYouAreBuying.text = pack.offerName.takeUnless { it.isNullOrBlank() }?.let { getString(R.string.you_are_buying_addons, it) }

        if (pack.offerPrice.isNotNull() && !pack.offerCurrency.isNullOrBlank()) {
            binding.priceRow.setTitle(getString(R.string.label_price))
            binding.priceRow.setAmount(formatAmount(pack.offerPrice))
            binding.priceRow.setUnit(pack.offerCurrency)
        }

        binding.dataVolumeRow.apply {
            if(pack.offerVolume != null) {
                setTitle(getString(R.string.volume) + ": ")

                // The mbToGb result is shown when there is one; when it is null, the raw volume is
                // shown.
                val mbToGB = mbToGb(pack.offerVolume)

                setAmount(mbToGB?.toString() ?: pack.offerVolume.toString())
                setUnit(pack.offerVolumeUnit.takeUnless { it.isNullOrBlank() }?.prependIndent(" "))
            }
        }

        // A non-blank pack volume text replaces whatever the volume row got above and clears its
        // unit.
        pack.offerPackVolume.takeUnless { it.isNullOrBlank() }?.let { offerPackVolume ->
            binding.dataVolumeRow.apply {
                setTitle(getString(R.string.volume) + ": ")
                setAmount(offerPackVolume)
                setUnit("")
            }
        }

        if (pack.offerValidity.isNotNull()) {
            binding.validityRow.apply {
                setTitle(getString(R.string.label_validity))
                setAmount(pack.offerValidity?.toString() ?: "")
                setUnit(pack.offerValidityUnit.takeUnless { it.isNullOrBlank() }?.prependIndent(" "))
            }
        }

        // The found add-ons come back through the addOnPacks observer into setAddOnList.
        viewModel.findAddOnPacks(pack.addOnPacks)

        setAddOnPackInfo()
    }

    // endregion

    // regionOther

    override fun getProgressView(requestId: String?): View = binding.progress.root


// endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results to the Facebook callback manager so the share callbacks in
        // screenshotCallback can fire.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit and is assigned in createContentView. Reading it before that throws.
        binding.btBuyNow.setOnClickListener { onBuyNowClick(it) }
        // Selecting a list item redraws the add-on rows and the total for that pack.
        adapter.onItemSelected = ::setAddOnPackInfo
        binding.rvAddOnPack.adapter = adapter
        viewModel.apiError.observe(this) { showError(it) }
        viewModel.progress.observe(this, ::showProgress)
        // Data loaded here reaches onRevampLoaded through attributeLive; LiveData hands its latest
        // value to observers added afterwards.
        viewModel.refreshPacks()
        viewModel.attributeLive.observe(this) { onRevampLoaded(revamp = it) }
        viewModel.addOnPacks.observe(this) { addOnPacks -> setAddOnList(addOnPacks = addOnPacks) }

        setToolbarTitle(getString(R.string.confirm_purchase))
    }

    override fun getToolbar(): Toolbar = binding.appBarLayout.toolbar

    override fun createContentView(inflater: LayoutInflater): View {
        // Every view access in this class goes through the binding assigned here.
        binding = ConfirmPurchaseAddOnBinding.inflate(inflater)
        return binding.root
    }

}
