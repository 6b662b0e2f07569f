/*
 * Drives the landing screen of a game. It binds the layout to a view model, plays looping
 * background music while resumed, and routes its buttons to play, rewards, terms, close and a
 * buy-life dialog. Two view model streams feed it: the life purchase result, which on success asks
 * for a fresh coupon balance, and the coupon balance result, which can start the game by itself
 * after a purchase. Flags kept on the view model (isPurchased, isCouponPending, isRewardPending)
 * decide which deliveries are acted on. The game runs in a separate activity started for a result,
 * and its returned extras update balance, theme and music, and may relaunch it.
 */
package mm.cws.telenor.app.game.goldenfarm.landing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.trackFragmentEvent
import mm.cws.telenor.app.api.model.Resource
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.api.model.responsemodel.CouponBalanceAttribute
import mm.cws.telenor.app.api.model.responsemodel.GoldenFarmBaseAttribute
import mm.cws.telenor.app.binding.GoldenFarmLandingFragmentBinding
import mm.cws.telenor.app.data.model.ApiResponse
import mm.cws.telenor.app.data.model.DialogData
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.game.goldenfarm.GoldenFarmDialogHelper
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.fanus.GameObject
import mm.cws.telenor.app.mvp.view.UnityGameHolderActivity
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment
import mm.cws.telenor.app.utils.LocaleHelper
import mm.cws.telenor.app.utils.RingerMode
import mm.cws.telenor.app.utils.UpdateAnalytics
import mm.cws.telenor.app.utils.getRingerMode
import mm.cws.telenor.app.utils.goToDashboard
import mm.cws.telenor.app.utils.showFragmentErrorDialog

/**
 * Hilt injects dataManager and deeplinkNavigator before use; the view model and navigation
 * arguments are resolved lazily by their delegates.
 */
@AndroidEntryPoint
class GoldenFarmLandingFragment : BaseGoldenFarmLandingFragment() {

    private val viewModel: GoldenFarmLandingViewModel by viewModels()
    private val navArgs: GoldenFarmLandingFragmentArgs by navArgs()

    @Inject
    lateinit var dataManager: AppDataManager

    @Inject
    lateinit var deeplinkNavigator: DeeplinkNavigator

    private var _binding: GoldenFarmLandingFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why applyTheme checks _binding first.
     */
    private val binding get() = _binding!!
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the non-star offer dialog built in checkIsStar so that a failed pack purchase can show
     * it again; cleared when the purchase finishes.
     */
    private var dialog: Dialog? = null
    private val dialogHelper = GoldenFarmDialogHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Giving the binding viewLifecycleOwner lets layout expressions observe the view model's
        // LiveData only while the view exists.
        _binding = GoldenFarmLandingFragmentBinding.inflate(inflater, container, false).apply {
            setViewModel(this@GoldenFarmLandingFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the fragment can outlive its view, for example while it sits on the
        // back stack.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isAutoStart equal to 1, the next successful star coupon balance starts the game by
        // itself (see handleCouponBalance); any other value leaves the flag false.
        viewModel.isPurchased = navArgs.isAutoStart == 1
    }

    override fun onResume() {
        super.onResume()
        // Paired with releaseMusic in onPause, so music plays only while the screen is resumed.
        playMusic()
    }

    override fun onPause() {
        super.onPause()
        releaseMusic()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button is wired by id to a role: btnCancel plays, btnConfirm opens rewards,
        // btnPrimary closes, btnNext opens terms, and btnSecondary opens the buy-life dialog with
        // its regular texts.
        binding.btnCancel.setOnClickListener {
            onPlayClicked(it)
        }
        binding.btnConfirm.setOnClickListener {
            onRewardClicked(it)
        }

        binding.btnPrimary.setOnClickListener { onCloseClicked(it) }
        binding.btnNext.setOnClickListener { onTermsClicked(it) }
        binding.btnSecondary.setOnClickListener {
            showPurchaseLifeDialog(it)
        }

        // onMusicToggled ignores a null state; true restarts the player and false stops it.
        viewModel.musicState.observe(viewLifecycleOwner, Observer {
            onMusicToggled(it)
        })

        observeViewModel()
        //Track events
        UpdateAnalytics.trackLandingScreen()
        // Called without an argument, it reapplies the theme type that dialogHelper currently
        // holds.
        applyTheme()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reads only results from the game activity started in launchGame with REQUEST_CODE, and
        // only on RESULT_OK; a cancelled game changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Get the game result
            val couponBalance = data?.getIntExtra(EXTRA_COUPON_COUNT, -1)
            // -1 is the default for an absent extra, so the balance changes only when the game
            // sent a count; a returned 0 is still stored. The theme extra below uses the same -1
            // default, so a missing theme keeps the current one.
            if (couponBalance != null
                && couponBalance != -1
            ) viewModel.updateCouponBalance(couponBalance)

            data?.getIntExtra(EXTRA_THEME_TYPE, -1)?.let { themeType ->
                if (themeType != -1)
                    applyTheme(themeType)
            }

            // Get the updated music state
            data?.getBooleanExtra(EXTRA_MUSIC_ENABLED, true)?.let { musicEnabled ->
                viewModel.setMusicEnabled(musicEnabled)
            }

            // PLAY_AGAIN relaunches the game with the view model's stored balance;
            // launchWhenCreated defers the launch until the lifecycle is at least created.
            if (data?.getBooleanExtra(EXTRA_PLAY_AGAIN, false) == true) {
                lifecycleScope.launchWhenCreated {
                    launchGame()
                }
            }
        }
    }

    private fun releasePlayer(mp: MediaPlayer) {
        mp.release()
    }

    /**
     * Both observers are tied to viewLifecycleOwner. They are removed with the view, and when the
     * view is recreated they are added again and receive the latest stored value again.
     */
    private fun observeViewModel() {
        // Observe Coupon Balance response
        viewModel.couponBalanceResponse.observe(viewLifecycleOwner) { res ->
            handleCouponBalance(res)
        }

        // Observe Purchase response
        viewModel.purchaseResponse.observe(viewLifecycleOwner) { res ->
            handlePurchaseLife(res)
        }
    }

    /**
     * Handles the life purchase result. Once isCouponPending is set, on success or on error, every
     * later delivery returns at once, including LOADING; this fragment never clears the flag. For
     * a star user, success shows a confirmation whose buttons both request a fresh coupon balance;
     * cancel also drops isPurchased so that the game does not start by itself.
     */
    private fun handlePurchaseLife(res: Resource<ApiResponse<GoldenFarmBaseAttribute>>?) {
        // If coupon request is pending, don't process purchase response
        if (viewModel.isCouponPending || res == null) return

        when (res.status) {
            Status.LOADING -> showProgress(true)
            Status.SUCCESS -> {
                showProgress(false)

                // Set before checkIsStar runs, so a non-star 202 result is handled only once as
                // well.
                viewModel.isCouponPending = true

                val isStar = checkIsStar(res.responseCode, res.data?.data?.attribute)

                if (isStar) {
                    trackFragmentEvent("STARGame_PurchaseLife_SuccessPage")

                    val dialogData = DialogData(
                        title = res.data?.data?.attribute?.title,
                        descriptionBottom = res.data?.data?.attribute?.message,
                        icon = R.drawable.buy_life,
                        isCancelable = false,
                        okCallBack = {
                            viewModel.requestCouponBalance()
                        },
                        cancelCallBack = {
                            viewModel.isPurchased = false
                            viewModel.requestCouponBalance()
                        }
                    )

                    dialogHelper.createDialog(requireContext(), dialogData)
                }
            }

            Status.ERROR -> {
                showProgress(false)
                // Clearing isPurchased keeps a later coupon balance from starting the game
                // automatically.
                viewModel.isPurchased = false

                // Mark coupon balance request as pending so user can retry
                viewModel.isCouponPending = true

                showFragmentErrorDialog(
                    res.apiError?.errors?.message?.title,
                    res.apiError?.errors?.message?.message
                )
            }
        }
    }

    /**
     * Handles the coupon balance result, gated by isRewardPending the same way handlePurchaseLife
     * is gated by isCouponPending. For a star user it sets the flag and, if isPurchased, starts
     * the game with this response's balance. For example, after a purchase with couponBalance 3,
     * launchGame(3) starts the game; with couponBalance 0 the buy-life dialog appears instead.
     */
    private fun handleCouponBalance(res: Resource<ApiResponse<CouponBalanceAttribute>>?) {
        // If reward to user is already processed don't process coupon balance response
        if (viewModel.isRewardPending || res == null) return

        when (res.status) {
            Status.LOADING -> showProgress(true)
            Status.SUCCESS -> {
                showProgress(false)
                res.data?.data?.attribute?.headerLogo?.let {
                    dialogHelper.bindHeaderLogo(binding, it)
                }
                val isStar = checkIsStar(
                    res.responseCode,
                    res.data?.data?.attribute
                )

                if (isStar) {
                    viewModel.isRewardPending = true

                    // If user is purchased coupon, launch the game automatically
                    if (viewModel.isPurchased) {
                        launchGame(res.data?.data?.attribute?.couponBalance)
                    }
                }

                // Reset the purchase flag in viewModel
                viewModel.isPurchased = false
            }

            Status.ERROR -> {
                // Mark coupon balance request as pending so user can retry
                viewModel.isRewardPending = true
                viewModel.isPurchased = false

                showProgress(false)
                // The dialog's callback finishes the host activity.
                showFragmentErrorDialog(
                    res.apiError?.errors?.message?.title,
                    res.apiError?.errors?.message?.message
                ) {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * popBackStack returns false when this is the last destination, in which case the host
     * activity is finished instead.
     */
    private fun onCloseClicked(view: View) {
        val navController = Navigation.findNavController(view)
        if (!navController.popBackStack()) {
            activity?.finish()
        }
    }

    private fun playMusic() {
        // Releasing first keeps at most one player alive when both onResume and a music toggle
        // call this.
        releaseMusic()

        if (!isMusicEnabled()) return

        // MediaPlayer.create returns null if the resource cannot be prepared; the safe call then
        // leaves mediaPlayer null and nothing plays.
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.golden_farm_background)
            ?.apply {
                start()
                isLooping = true
                setOnCompletionListener(::releasePlayer)
            }
    }

    private fun releaseMusic() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun onMusicToggled(isChecked: Boolean?) {
        isChecked ?: return

        if (isChecked)
            playMusic()
        else releaseMusic()
    }

    private fun showProgress(isShow: Boolean) {
        binding.progressBar.root.isVisible = isShow
    }

    /**
     * Elvis binds tighter than &&, so this reads as (state ?: false) && normal ringer. An unset
     * state, or any ringer mode other than MODE_NORMAL, means no music.
     */
    private fun isMusicEnabled(): Boolean {
        return viewModel.musicState.value ?: false && isNormalMode()
    }

    /**
     * v is null only when launchGame calls this for a zero or missing balance; isButtonClicked is
     * then true, which selects the sorry texts and events. A click from btnSecondary passes the
     * view and selects the regular ones. If the regular texts, the sorry texts or the price is
     * missing, no dialog is shown.
     */
    private fun showPurchaseLifeDialog(v: View? = null) {

        val (regularTitle, regularMessage, regularTerms) =
            viewModel.getCouponBalanceAttribute()?.purchaseLife?.regular ?: return

        val (sorryTitle, sorryMessage, sorryTermsConditions) =
            viewModel.getCouponBalanceAttribute()?.purchaseLife?.sorry ?: return

        val couponPrice = viewModel.getCouponBalanceAttribute()?.purchaseLife?.price
            ?: return

        val isButtonClicked = v == null

        if (isButtonClicked)
            trackFragmentEvent("STARGame_Sorry")
        else {
            //Track event
            trackFragmentEvent("STARGame_PurchaseLifePage")
            UpdateAnalytics.trackPurchaseLifePage()
        }

        val dialogData = DialogData(
            title = if (isButtonClicked) sorryTitle else regularTitle,
            descriptionTop = if (isButtonClicked) sorryMessage else regularMessage,
            descriptionBottom = if (isButtonClicked) sorryTermsConditions else regularTerms,
            icon = R.drawable.buy_life,
            okTitle = getString(R.string.buy_now),
            cancelTitle = getString(R.string.cancel),
            isCancelable = false,
            okCallBack = {
                trackFragmentEvent(
                    if (isButtonClicked) "STARGame_BuyHeart_Buy_Now" else "STARGame_PurchaseLife_Buy"
                )
                val balance =
                    dataManager.getHomeBalance()?.data?.attribute?.mainBalance?.availableTotalBalance
                        ?: 0.0
                if (balance >= couponPrice) {
                    // The cached home balance defaults to 0.0. With a price of 500 and no cached
                    // balance, the low-balance dialog opens; a balance of 500 or more sends the
                    // purchase request, tagged by which dialog variant was used.
                    viewModel.requestPurchase(isButtonClicked)
                } else {
                    // The ok button of the low-balance dialog opens the top-up deeplink.
                    dialogHelper.createDialog(
                        requireContext(),
                        DialogData(
                            title = getString(R.string.balance_low),
                            descriptionTop = getString(R.string.please_top_up_to_continue_buying_this_pack),
                            isCancelable = false,
                            okCallBack = {
                                deeplinkNavigator.openDeeplink(Uri.parse("topup"))
                            }
                        )
                    )
                }
            },
        )

        dialogHelper.createDialog(requireContext(), dialogData)
    }

    private fun onTermsClicked(view: View) {
        // Does nothing for a logged-out user. It also returns silently if the coupon balance
        // response carried no terms.
        if (!dataManager.isLoggedIn()) return

        //Track events
        trackFragmentEvent("STARGame_TNC")
        UpdateAnalytics.trackTermsClick()

        val termsConditions =
            viewModel.getCouponBalanceAttribute()?.campaignStatus?.termsConditions ?: return
        val directions = GoldenFarmLandingFragmentDirections.actionToTerms(termsConditions)
        Navigation.findNavController(view).navigate(directions)
    }

    private fun onRewardClicked(view: View) {
        // Same logged-in check as for terms; the rewards destination takes no arguments.
        if (!dataManager.isLoggedIn()) return

        //Track event
        trackFragmentEvent("STARGame_Reward")
        UpdateAnalytics.trackRewardClick()

        val directions = GoldenFarmLandingFragmentDirections.actionToRewards()
        Navigation.findNavController(view).navigate(directions)
    }

    private fun onPlayClicked(view: View) {
        //Track event
        trackFragmentEvent("STARGame_Play")
        UpdateAnalytics.trackPlayClick()

        // Uses the stored view model balance, so a zero balance shows the buy-life dialog instead
        // of the game.
        launchGame()
    }

    /**
     * Returns true for any response code other than 202, including null. For 202 it shows a dialog
     * and returns false. A null or blank offer ID gives an error dialog whose callback finishes
     * the activity; otherwise a buy-now offer dialog is shown and kept in the dialog field. For
     * example, code 200 returns true with no dialog, and code 202 with a null offerID shows the
     * error dialog.
     */
    private fun checkIsStar(responseCode: Int?, i: GoldenFarmBaseAttribute?): Boolean {
        return if (responseCode == 202) {
            val offerId = i?.offerID.takeIf { !it.isNullOrBlank() }
            if (offerId == null) {
                showFragmentErrorDialog(
                    i?.title,
                    i?.message
                ) {
                    activity?.finish()
                }
            } else {
                trackFragmentEvent("STARGame_Non_SorryPage")

                val dialogData = DialogData(
                    title = i?.title,
                    descriptionBottom = i?.message,
                    icon = R.drawable.game_non_star,
                    okTitle = getString(R.string.buy_now),
                    cancelTitle = getString(R.string.cancel),
                    isCancelable = false,
                    okCallBack = {
                        val childFragmentManager = activity?.supportFragmentManager
                            ?: return@DialogData

                        trackFragmentEvent("STARGame_Non_Sorry_Buy")
                        PackPurchaseFragment.show(
                            childFragmentManager,
                            type = i?.offerType,
                            offerId = offerId,
                            purchaseCallback = object : PackPurchaseFragment.PurchaseCallback() {
                                // On a finished purchase the stored dialog is dropped and the user
                                // is sent to the dashboard.
                                override fun onFinished() {
                                    trackFragmentEvent("STARGame_Non_PackSuccess_Popup")
                                    dialog = null
                                    activity?.goToDashboard(true)
                                }

                                override fun onFailed() {
                                    // Show the offer dialog again shortly, once the fragment is resumed
                                    lifecycleScope.launchWhenCreated {
                                        delay(100)
                                        lifecycle.withResumed {
                                            dialog?.show()
                                        }
                                    }
                                }
                            }
                        )
                    },
                    cancelCallBack = { activity?.finish() }
                )

                dialog = dialogHelper.createDialog(requireContext(), dialogData)
            }

            false

        } else true
    }

    /**
     * Stores the theme in dialogHelper before binding, so later calls without an argument and the
     * game launch use the same theme. The header logo is bound again from the last successful
     * coupon response, if there is one.
     */
    private fun applyTheme(themeCode: Int = dialogHelper.getThemeType()) {
        if (_binding == null) return
        dialogHelper.setThemeType(themeCode)

        dialogHelper.bindTheme(binding)

        // Bind the header logos
        val currentState = viewModel.couponBalanceResponse.value
        if (currentState?.status == Status.SUCCESS) {
            currentState.data?.data?.attribute?.headerLogo?.let {
                dialogHelper.bindHeaderLogo(binding, it)
            }
        }
    }

    private fun launchGame(couponBalance: Int? = viewModel.couponBalance.value) {
        // A null or non-positive balance shows the buy-life dialog with its sorry texts instead of
        // starting the game.
        if (couponBalance == null || couponBalance <= 0) {
            showPurchaseLifeDialog()
            return
        }

        // The game-params data is necessary to start the game
        val levelData = viewModel.getCouponBalanceAttribute()?.levelData ?: return

        // Without levelData the method has already returned, with no message. The game receives
        // its settings as the text form of this GameObject, with sound on only when music is
        // enabled and the ringer is normal.
        val gameObject = GameObject(
            game = "featured-star",
            isSoundEnabled = isMusicEnabled(),
            isNormalModeEnabled = isNormalMode(),
            couponBalance = couponBalance,
            theme = dialogHelper.getThemeType(),
            levelData = levelData
        )

        // Started for a result with REQUEST_CODE so that onActivityResult can read the game's
        // extras.
        UnityGameHolderActivity.startForResult(
            this,
            REQUEST_CODE,
            data = gameObject.toString(),
            token = dataManager.getToken(),
            userId = dataManager.getUserId().toInt(),
            locale = dataManager.getParentMsisdn() ?: LocaleHelper.getLanguage(context)
        )

        //Track event
        trackFragmentEvent("STARGame_PlayPage")
    }

    private fun isNormalMode(): Boolean {
        // Reads the ringer mode through the host activity; the result gates music and also sets
        // the game's normal mode flag.
        return getRingerMode(activity) == RingerMode.MODE_NORMAL
    }

    /**
     * The extra keys are the names read from the game activity's result intent in
     * onActivityResult.
     */
    companion object {
        private const val REQUEST_CODE = 868
        private const val EXTRA_COUPON_COUNT = "COUPON_COUNT"
        private const val EXTRA_MUSIC_ENABLED = "MUSIC_ENABLED"
        private const val EXTRA_THEME_TYPE = "THEME_TYPE"
        private const val EXTRA_PLAY_AGAIN = "PLAY_AGAIN"
    }
}
