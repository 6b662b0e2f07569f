/*
 * Runs the Home tab of the dashboard. onViewCreated builds the view binding, a presenter attached
 * to this fragment, the referral and churn helpers and the click handlers, then starts a balance
 * refresh and the presenter's fetches. The presenter's results come back through the HomeView
 * callbacks. The balance arrives through an observed activity-scoped result, and showBalance then
 * fills the views and can start the onboarding tour and the referral popup. Dynamic notifications
 * run only once the shared mutable flag reads true. onDestroyView dismisses the Kyo Thone dialog
 * and unregisters the referral helper.
 */
package mm.cws.telenor.app.home

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import kotlinx.coroutines.launch
import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.PacksAdapter
import mm.cws.telenor.app.adapter.PlanBenefitsPieAdapter
import mm.cws.telenor.app.api.model.Status
import mm.cws.telenor.app.binding.FragmentHomeBinding
import mm.cws.telenor.app.deeplink.DeeplinkNavigator
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.balance.HomeBalance
import mm.cws.telenor.app.mvp.model.balance.HomebalancePacksPieDataPacksPieData
import mm.cws.telenor.app.mvp.model.balance.HomebalancePacksPieDataPacksPieDataData
import mm.cws.telenor.app.mvp.model.churn_campaign.ChurnCampaignData
import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboard
import mm.cws.telenor.app.mvp.model.dashboard.dynamic_notification.DynamicNoti
import mm.cws.telenor.app.mvp.model.home.HomeProfile
import mm.cws.telenor.app.mvp.model.home.kyoThone.KyoThone
import mm.cws.telenor.app.mvp.model.home.kyoThoneCall.KyoThoneCall
import mm.cws.telenor.app.mvp.model.home.rate_cutter.RateCutter
import mm.cws.telenor.app.mvp.presenter.home.HomeFragmentPresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.mvp.view.DashboardMainActivity
import mm.cws.telenor.app.mvp.view.RateCutterCallback
import mm.cws.telenor.app.mvp.view.home.AllBalancesFragment
import mm.cws.telenor.app.mvp.view.home.HomeView
import mm.cws.telenor.app.mvp.view.home.OnboardingHelper
import mm.cws.telenor.app.mvp.view.home.ReferralDialogHelper
import mm.cws.telenor.app.mvp.view.home.ReferralListener
import mm.cws.telenor.app.mvp.view.home.appchurn.HomeAppChurnViewLogic
import mm.cws.telenor.app.mvp.view.home.balance_transfer_view.BalanceTransferFragment
import mm.cws.telenor.app.mvp.view.home.choose_number.ChooseNumberFragment
import mm.cws.telenor.app.mvp.view.home.my_fav.MyFavFragment
import mm.cws.telenor.app.mvp.view.home.pay_bill.PayBillFragment
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.getMutableFlag
import mm.cws.telenor.app.utils.UserSession

/**
 * The dashboard's Home tab: the balance from HomeViewModel (lightweight balance with its cache),
 * the dashboard, profile, Kyo Thone and rate cutter from HomeFragmentPresenter, the shortcut buttons, the
 * dynamic-notification dialogs, the referral dialog, the churn banner and the onboarding tour.
 */
class HomeFragment : HiltHomeFragment(), HomeView, ReferralListener, RateCutterCallback, MyTmSergeantCallBack {

    /** Set by the injection graph (HomeFragmentFields.setDeepLink). */
    @JvmField
    var deeplinkNavigator: DeeplinkNavigator? = null

    /**
     * Assigned in onViewCreated; callbacks that reach it earlier throw
     * UninitializedPropertyAccessException, which is why showBalance and showChurnCampaign also
     * check view.
     */
    lateinit var binding: FragmentHomeBinding

    /**
     * Set true when notification dialogs go up and reset by closeDynamicBlock when any one of them
     * is confirmed or cancelled.
     */
    var isDynamicNotiShowing = false

    /**
     * Built in onViewCreated and handed to DashboardMainActivity; onDestroyView clears the
     * activity's reference only if it still holds this same instance.
     */
    var referralDialog: ReferralDialogHelper? = null

    /**
     * Null until onViewCreated, so click and callback paths reach it with ?. and do nothing before
     * then.
     */
    private var presenter: HomeFragmentPresenter? = null

    private var churnViewLogic: HomeAppChurnViewLogic? = null

    /**
     * Not reset in onViewCreated, so the tour runs at most once per fragment instance, even though
     * showBalance runs on every balance result.
     */
    private var onboardingShown = false

    /**
     * Like onboardingShown, it keeps the referral popup to one ask per fragment instance.
     */
    private var referralAsked = false

    /**
     * Holds only the latest confirmation dialog, which onDestroyView dismisses.
     */
    private var kyoThoneDialog: AlertDialog? = null

    /**
     * Lazily built on first use and kept for the fragment instance, so a recreated view gets the
     * same adapter; onPieCapsuleClicked fills it.
     */
    private val piePacksAdapter by lazy { PacksAdapter(OpenShopFunction(this), SubooShareLambda(this)) }

    /**
     * Also lazy and kept per instance; showBalance feeds it the pie data.
     */
    private val pieAdapter by lazy { PlanBenefitsPieAdapter(dataManager, PieCapsuleClickFunction(this)) }

    /** Shared with the activity, so a purchase elsewhere refreshes the same balance. */
    private val viewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this)
    )

    override fun getLayoutId(): Int = R.layout.fragment_home

    fun getDataManager(): AppDataManager = dataManager

    /**
     * The order matters: the binding comes first, the presenter is attached before the referral
     * helper and churn logic take it, and setupButtons needs both the binding and the presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeBinding.bind(view)
        val homePresenter = HomeFragmentPresenter(dataManager)
        homePresenter.attachView(this)
        presenter = homePresenter
        referralDialog = ReferralDialogHelper(requireActivity(), homePresenter, this)
        (activity as? DashboardMainActivity)?.setHomeView(referralDialog)
        churnViewLogic = HomeAppChurnViewLogic(this, homePresenter)

        setupButtons()
        // The capsule row gets pieAdapter, and the list below it gets piePacksAdapter, which shows
        // the packs of whichever capsule is selected.
        binding.balance.appHomePacksPieData.horizontalScrollViewCapsule.adapter = pieAdapter
        binding.balance.appHomePacksPieDataDetails.llPacksPieItem.layoutManager = LinearLayoutManager(context)
        binding.balance.appHomePacksPieDataDetails.llPacksPieItem.adapter = piePacksAdapter

        // The spinner is hidden at once, not when the data arrives; counters are reset, a delayed
        // balance refresh is queued and the presenter repeats its fetches.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            homePresenter.resetCounters()
            updateBalance()
            homePresenter.retryFetch(this)
        }
        // The boolean is true when scrolling up or not moving; for example, scrollY 120 with
        // oldScrollY 200 gives true.
        binding.homeScrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            floatButtonVisibilityCoroutine(scrollY <= oldScrollY, this)
        }

        // Tied to viewLifecycleOwner, so updates stop with the view. SUCCESS with no data is
        // ignored; ERROR still shows any data the resource carries and toasts an error only when
        // it has none; other statuses do nothing.
        viewModel.getBalanceResult().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> resource.data?.let { showBalance(it) }
                Status.ERROR -> if (resource.data != null) showBalance(resource.data) else showBalanceError(true)
                else -> Unit
            }
        }
        // A null or false value does nothing; only true starts the check.
        getMutableFlag().observe(viewLifecycleOwner) { done ->
            // The dynamic notifications wait until the onboarding tour is over.
            if (done == true) DynamicBlockCheckLambda(this).invoke()
        }
        // True only when the arguments hold ARG_FROM_LOGIN set to true; missing arguments give
        // false.
        viewModel.refresh(arguments?.getBoolean(ARG_FROM_LOGIN) == true)
        // These fetches answer through showDashboard, showProfile and showRateCutter.
        homePresenter.fetchDashboard(this)
        homePresenter.fetchProfile(this)
        homePresenter.fetchRateCutter(this)
        // Runs in the fragment's lifecycle scope, not the view's, so it is cancelled only when the
        // fragment is destroyed.
        lifecycleScope.launch { churnViewLogic?.requestFromCache() }
    }

    private fun setupButtons() {
        val buttons = binding.balance.appHomeButtons
        buttons.btnTopUp.root.setOnClickListener { navigateTo(TopUpFragment.newInstance()) }
        buttons.btnTransfer.root.setOnClickListener { navigateTo(BalanceTransferFragment.newInstance()) }
        buttons.btnBills.root.setOnClickListener { openPayBill() }
        buttons.btnMyFavourites.root.setOnClickListener { navigateTo(MyFavFragment.newInstance()) }
        buttons.btnReserve.root.setOnClickListener { navigateTo(ChooseNumberFragment.newInstance()) }
        buttons.btnBuyPacks.root.setOnClickListener { openShopFragment(null) }
        // Only fetches; the dialog appears later through showKyoThone.
        buttons.btnKyoThone.root.setOnClickListener { presenter?.fetchKyoThone(this) }
        binding.noPacks.buyPackButton.setOnClickListener { openShopFragment(null) }
        binding.outstanding.payButton.setOnClickListener { openPayBill() }
        binding.balance.appHomePacksPieDataDetails.tvViewAllBalance.setOnClickListener {
            // The home balance is read from the cache at click time, not when the view was built.
            navigateTo(AllBalancesFragment.newInstance(dataManager.getHomeBalance()))
        }
        binding.faqFloatingButton.setOnClickListener { openFaq() }
        binding.floatPackButton.setOnClickListener { openShopFragment(null) }
    }

    // Pay bill reads the cached home balance as JSON under "homeBalance", as the menu's opener gives it.
    private fun openPayBill() =
        navigateTo(PayBillFragment.newInstance(bundleOf("homeBalance" to Gson().toJson(dataManager.getHomeBalance()))))

    /**
     * Returns when not added, since parentFragmentManager throws on a detached fragment. The
     * target is added over Home in R.id.container with a back-stack entry, so Back returns to Home
     * with its view intact.
     */
    fun navigateTo(fragment: Fragment) {
        if (!isAdded) return
        parentFragmentManager.beginTransaction()
            .add(R.id.container, fragment, fragment.javaClass.simpleName)
            .addToBackStack(null)
            .commit()
    }

    /** Opens the shop's packs, on the given tab ("view") when there is one. */
    fun openShopFragment(view: String?) {
        // For example, openShopFragment("voice") passes a bundle with view=voice, and null passes
        // no bundle at all.
        sendArguments(if (view == null) null else bundleOf("view" to view))
    }

    /** Shows the selected pie's packs and its progress under the pie. */
    fun onPieCapsuleClicked(item: HomebalancePacksPieDataPacksPieDataData, pieData: HomebalancePacksPieDataPacksPieData?) {
        // A null type falls back to "data".
        piePacksAdapter.setData(item.type ?: "data", item.packsList)
        val details = binding.balance.appHomePacksPieDataDetails
        lifecycleScope.launch {
            // A total of null, zero or below skips the progress animation and shows the completed
            // state.
            if (item.total != null && item.total > 0) packsProgressCoroutine(item, details) else progressCompleteCoroutine(details)
        }
    }

    /** Refreshes the balance a second after something changed it. */
    fun updateBalance() {
        lifecycleScope.launch { balanceUpdateCoroutine(this@HomeFragment) }
    }

    fun afterBalanceUpdate() {
        viewModel.refresh(true)
    }

    // ---- HomeView ----

    override fun showProgress(show: Boolean) {
        if (show) showProgressDialog() else hideProgressDialog()
    }

    override fun showMessage(message: String?) {
        // Skipped when detached, since the toast needs the activity, and when the message is null
        // or empty.
        if (isAdded && !TextUtils.isEmpty(message)) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(title: String?, message: String?) {
        if (!isAdded) return
        // One empty part is allowed; the dialog is skipped only when both are empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) return
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showDashboard(resp: HomeDashboard?) {
        // With no attributes nothing happens, not even the notifications.
        if (!isAdded || resp?.data?.attributes == null) return
        (childFragmentManager.findFragmentById(R.id.llCardsView) as? mm.cws.telenor.app.card.CardRedesignFragment)?.setDataList(resp.data.attributes.getCardsReDesign)
        // Called on every dashboard result; showDynamicNotifications itself waits for the flag.
        showDynamicNotifications()
    }

    override fun showProfile(resp: HomeProfile?) {
        if (!isAdded) return
        val attributes = resp?.data?.attributes ?: return
        // With no name, the number is shown in its place.
        binding.userName.text = attributes.name ?: attributes.msisdn
        binding.userMessage.text = attributes.msisdn
        attributes.msisdn?.let { activityView?.setPersonalMsisdnText(it) }
        setTextWithStyle(attributes.starStatus, attributes.starStatusCode)
    }

    override fun showBalance(resp: HomeBalance?) {
        // The view check keeps a result that arrives after onDestroyView from touching a stale
        // binding.
        if (!isAdded || view == null) return
        val attribute = resp?.data?.attribute ?: return
        val balance = binding.balance
        attribute.mainBalance?.let { mainBalance ->
            balance.tvBalanceAmount.text = AppUtils.formatAmount(mainBalance.value)
            balance.tvCurrency.text = mainBalance.currency
        }
        attribute.packsPieData?.let { pieData ->
            val pies = listOfNotNull(pieData.data, pieData.voice, pieData.sms, pieData.ett)
            pieAdapter.setPieData(pieData, pies, Runnable { pies.firstOrNull()?.let { onPieCapsuleClicked(it, pieData) } })
        }
        binding.lastMonthBill.root.visibility = if (attribute.lastMonthBill == null) View.GONE else View.VISIBLE
        attribute.lastMonthBill?.let {
            binding.lastMonthBill.lastMonthBillAmount.text = AppUtils.formatAmount(it.amount)
            binding.lastMonthBill.lastMonthBillCurrency.text = it.currency
        }
        val pies = attribute.packsPieData
        // True if any pie has a non-empty pack list; a null packsPieData gives an empty list, so
        // the no-packs card shows.
        val hasPacks = listOfNotNull(pies?.data, pies?.voice, pies?.sms, pies?.ett).any { !it.packsList.isNullOrEmpty() }
        binding.noPacks.root.visibility = if (hasPacks) View.GONE else View.VISIBLE
        val bill = attribute.currentMonthBill
        // The outstanding card shows only when the current bill has an amount.
        binding.outstanding.root.visibility = if (bill?.amount == null) View.GONE else View.VISIBLE
        if (bill?.amount != null) {
            binding.outstanding.amount.text = AppUtils.formatAmount(bill.amount)
            binding.outstanding.currency.text = bill.currency
            binding.outstanding.dueInText.text = bill.title
        }
        showOnboarding()
        // The sign-in answer asks for the referral popup with 1; it is asked once per balance shown.
        if (!referralAsked && dataManager.getReferralDialogShown() == 1) {
            // Set before the dialog opens, so a second balance result cannot ask again.
            referralAsked = true
            showSharedNumbers(null, null)
        }
    }

    override fun showBalanceError(show: Boolean) {
        // false does nothing.
        if (show) showMessage(getString(R.string.no_data_found))
    }

    override fun showKyoThone(resp: KyoThone?) {
        if (!isAdded) return
        kyoThoneDialogCoroutine(this, resp)
    }

    /** Asks the user to confirm the Kyo Thone credit: credit, service charge and total payback. */
    fun showKyoThoneConfirmation(kyoThone: KyoThone) {
        // If the attribute, credit or charge is missing, no dialog and no analytics event follow.
        val attribute = kyoThone.data?.attribute ?: return
        val credit = attribute.kyoThoneCredit ?: return
        val charge = attribute.kyoThoneServiceCharge ?: return
        val bundle = Bundle()
        // user_id is added only when a cached id exists.
        dataManager.getCachedUserId()?.let { bundle.putInt("user_id", it) }
        bundle.putString("status", "success")
        AnalyticsTracker.logEvent(facebookEventLogger, firebaseAnalytics, bundle, "Kyo_Thone")
        val dialogView = layoutInflater.inflate(R.layout.dialog_layout_kyo_thone_confirm, null, false)
        dialogView.findViewById<TextView>(R.id.tvCreditText).text = getString(R.string.credit) + ":"
        dialogView.findViewById<TextView>(R.id.tvServiceChargeText).text = getString(R.string.service_charge) + ":"
        dialogView.findViewById<TextView>(R.id.tvTotalPaybackText).text = getString(R.string.total_payback) + ":"
        dialogView.findViewById<TextView>(R.id.tvCreditAmount).text = AppUtils.formatAmount(credit)
        dialogView.findViewById<TextView>(R.id.tvCreditAmountUnit).text = " Ks"
        dialogView.findViewById<TextView>(R.id.tvServiceChargeAmount).text = charge.toString()
        dialogView.findViewById<TextView>(R.id.tvServiceChargeAmountUnit).text = " Ks"
        // The total is the sum; for example, credit 1000 and charge 100 give formatAmount(1100)
        // followed by " Ks". The charge line above uses plain toString, not formatAmount.
        dialogView.findViewById<TextView>(R.id.tvTotalPayback).text = AppUtils.formatAmount(credit + charge) + " Ks"
        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTransparent).setView(dialogView).setCancelable(true).show()
        kyoThoneDialog = dialog
        dialogView.findViewById<View>(R.id.imgDismissDialog).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<View>(R.id.btnConfirm).setOnClickListener {
            // While the throttle has not elapsed, a tap is ignored and the dialog stays open.
            if (!dataManager.isThrottleElapsed()) return@setOnClickListener
            dialog.dismiss()
            AnalyticsTracker.logEvent(facebookEventLogger, firebaseAnalytics, null, "KyoThone_Confirm")
            // The outcome comes back through showKyoThoneCall.
            presenter?.applyKyoThone(this)
        }
    }

    override fun showKyoThoneCall(resp: KyoThoneCall?) {
        if (!isAdded) return
        // Taken from the data first, and from the error body when the data has none.
        val response = resp?.data?.attribute?.response ?: resp?.errors?.message?.response
        if (response != null && !TextUtils.isEmpty(response.title) && !TextUtils.isEmpty(response.message)) {
            showMessage(response.title, response.message)
        } else if (resp?.data?.attribute == null) {
            showMessage(getString(R.string.failed), "Please try again")
        }
        if (resp?.data?.attribute?.kyoThoneReceived == true) {
            // The cached balance is cleared before the forced refresh, so the new credit is not
            // hidden behind the old cache.
            dataManager.setHomeBalance(null)
            viewModel.refresh(true)
        }
    }

    override fun showChurnCampaign(resp: ChurnCampaignData?) {
        if (!isAdded || view == null) return
        churnViewLogic?.bindAppChurnOffer(binding, resp)
    }

    override fun showUnreadCount(count: Int) {
        // Status 5 comes from the referral dialog's "later": the referral is not asked again.
        if (count == 5) presenter?.saveReferralCount(0)
    }

    override fun showSharedNumbers(primaryMsisdn: String?, secondaryMsisdn: String?) {
        if (!isAdded) return
        // Two views are built: the entry form and the success view that the helper shows
        // afterwards.
        val entryView = layoutInflater.inflate(R.layout.dialog_layout_referral, null, false)
        val successView = layoutInflater.inflate(R.layout.dialog_layout_referral_close, null, false)
        referralDialog?.showReferralDialog(primaryMsisdn, entryView, successView, secondaryMsisdn)
    }

    override fun showEmptyState() {
        if (!isAdded) return
        // Both the balance and the presenter's data are fetched again.
        viewModel.refresh(true)
        presenter?.retryFetch(this)
    }

    override fun showSwitchPlanStatus(b: Boolean, message: String?, isRetry: Boolean, requestCode: Int) {
        if (!isAdded) return
        referralStatusCoroutine(isRetry, message, this, b, requestCode)
    }

    // ---- Rate cutter ----

    override fun showRateCutter(rateCutter: RateCutter?) {
        // Logs the number of rate cutter entries, or 0 when there are none.
        AppLogger.logTagged("rateCutter", (rateCutter?.data?.attribute?.size ?: 0).toString())
    }

    override fun onNavigateBack() {
        AppLogger.logTagged("rateCutter", "empty")
    }

    override fun onRetry() {
        AppLogger.logTagged("rateCutter", "failed")
    }

    // ---- Settings callbacks ----

    override fun goForward() {}

    override fun onMaintananceModeOn() {
        showMaintenanceDialog(this)
    }

    override fun onMaintananceModeOff() {}

    override fun onRemoteFailed() {}

    // ---- Dynamic notifications ----

    /**
     * Shows the dashboard's dynamic notifications the user has not seen yet, one dialog each; a
     * confirm opens the notification's link, and closing marks the block closed for its interval.
     */
    fun showDynamicNotifications() {
        // Returns until the flag is true, so a dashboard result that lands during the tour shows
        // nothing.
        if (!isAdded || getMutableFlag().value != true) return
        val token = UserSession.parentToken
        // The parent token keys both the cached notification block and its closed state.
        val dynamicNotification = dataManager.getDynamicNotification(token) ?: return
        val homePresenter = presenter ?: return
        // Nothing shows when every notification has been seen.
        if (homePresenter.allNotificationsSeen(dynamicNotification)) return
        isDynamicNotiShowing = true
        // Confirm marks the notification seen with true, closes the block and opens its link, if
        // any, in R.id.container.
        val confirm = DynamicNotiListener { noti ->
            homePresenter.markNotificationSeen(noti, true)
            closeDynamicBlock(token)
            noti.link?.let { link -> deeplinkNavigator?.openDeeplink(Uri.parse(link), R.id.container, DeeplinkBottomNavFunction(activity as BaseDashboardActivity)) }
        }
        // Cancel marks it seen with false and closes the block without navigating.
        val cancel = DynamicNotiListener { noti ->
            homePresenter.markNotificationSeen(noti, false)
            closeDynamicBlock(token)
        }
        // One dialog per notification, all opened at once; a null dialog is skipped. Closing any
        // one of them closes the whole block.
        dynamicNotification.notifications?.forEach { noti: DynamicNoti ->
            createNotificationDialog(noti, confirm, cancel)?.show()
        }
    }

    private fun closeDynamicBlock(token: String) {
        isDynamicNotiShowing = false
        // Stores a closed marker and the current time in milliseconds under the token.
        dataManager.saveCachedBoolean(token, true)
        dataManager.setDynamicNotificationClosedTime(token, System.currentTimeMillis())
    }

    // ---- Onboarding ----

    private fun showOnboarding() {
        if (onboardingShown || !isAdded) return
        onboardingShown = true
        val buttons = binding.balance.appHomeButtons
        // When the activity is null or lacks these views, the tour points at the root view
        // instead.
        val account = activity?.findViewById<View>(R.id.navAccount) ?: binding.root
        val menu = activity?.findViewById<View>(R.id.ivNavMenu) ?: binding.root
        OnboardingHelper(requireActivity(), dataManager).showOnboarding(
            binding.root, buttons.btnTopUp.root, buttons.btnBuyPacks.root, binding.outstanding.root,
            account, menu, binding.root
        )
    }

    /** Home shows the toolbar's number with account switching (the dashboard re-runs this when Home is back on top). */
    override fun onResume() {
        super.onResume()
        // The title Home opens with, then its logo and number, which setting a title hides.
        setSubtitle(getString(R.string.app_name))
        setFabVisible(false)
        setInteractive(true)
        activityView?.setSwipeEnabled(true)
    }

    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the view it was built from.
        kyoThoneDialog?.dismiss()
        (activity as? DashboardMainActivity)?.let { if (it.getHomeView() === referralDialog) it.setHomeView(null) }
        super.onDestroyView()
    }

    companion object {
        private const val ARG_FROM_LOGIN = "isFromLogin"
        private const val ARG_FROM_CONNECT = "isFromConnectLogin"

        @JvmStatic
        fun newInstance(fromLogin: Boolean, fromConnect: Boolean): HomeFragment {
            val fragment = HomeFragment()
            // onViewCreated reads ARG_FROM_LOGIN to choose the refresh argument.
            fragment.arguments = bundleOf(ARG_FROM_LOGIN to fromLogin, ARG_FROM_CONNECT to fromConnect)
            return fragment
        }
    }
}
