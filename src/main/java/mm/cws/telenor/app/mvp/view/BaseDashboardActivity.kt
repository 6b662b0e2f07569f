/*
 * Supplies the shared base for dashboard screens: onCreate sets the locale, layout, toolbar,
 * presenter and click listeners, and then fragments are swapped in R.id.container as the
 * bottom-nav buttons, deeplinks and view callbacks ask. Toolbar and bottom-nav styling is applied
 * by selectBottomItem, and isBottomItemActive decides the active tab from whichever fragment is
 * now in the container. fetchRemoteConfigMaintenance runs three checks in order and stops at the
 * first popup: app switch, then forced update, then maintenance mode, whose dialog re-polls app
 * settings through the presenter on a Handler. The isActive flag is true from onCreate or
 * onPostResume until onPause, and it gates the bottom-nav fragment transactions and the
 * maintenance dialog. onDestroy releases the dialogs, the pending Handler callback, the sound and
 * the view bindings.
 */
package mm.cws.telenor.app.mvp.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import butterknife.ButterKnife
import butterknife.Unbinder
import androidx.core.content.ContextCompat
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import mm.cws.telenor.app.R
import mm.cws.telenor.app.associate.AssociateActivity
import mm.cws.telenor.app.card.WebViewActivity
import mm.cws.telenor.app.data.model.RemoteConfigForceUpdate
import mm.cws.telenor.app.binding.AppSwitchDialogBinding
import mm.cws.telenor.app.deeplink.DeeplinkMapper
import mm.cws.telenor.app.codes.CodeHolder
import mm.cws.telenor.app.events.LogoutEvent
import mm.cws.telenor.app.features.FeatureFragment
import mm.cws.telenor.app.home.HomeFragment
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.mvp.model.AppSettings
import mm.cws.telenor.app.mvp.model.BottomNavItem
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack
import mm.cws.telenor.app.mvp.model.balance.HomeBalance
import mm.cws.telenor.app.mvp.presenter.BasePresenter
import mm.cws.telenor.app.mvp.view.account.AccountFragment
import mm.cws.telenor.app.mvp.view.account.ProfileFragment
import mm.cws.telenor.app.mvp.view.bundles.BundleFragment
import mm.cws.telenor.app.mvp.view.campaign.CampaignFragment
import mm.cws.telenor.app.mvp.view.fnf.PackListFragment
import mm.cws.telenor.app.mvp.view.home.AllBalancesFragment
import mm.cws.telenor.app.mvp.view.home.balance_transfer_view.BalanceTransferFragment
import mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragment
import mm.cws.telenor.app.mvp.view.home.choose_number.ChooseNumberFragment
import mm.cws.telenor.app.mvp.view.home.choose_number.ChooseNumberSearchResultFragment
import mm.cws.telenor.app.mvp.view.home.suboo_share.SubooShareFragment
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCBInsuranceWebView
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCommonInAppWebView
import mm.cws.telenor.app.mvp.view.login.LoginActivity
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyBenifitsFragment
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyPartnerOfferListFragment
import mm.cws.telenor.app.mvp.view.menu.HelpFragment
import mm.cws.telenor.app.mvp.view.menu.MenuFragment
import mm.cws.telenor.app.mvp.view.menu.bill.BillFragment
import mm.cws.telenor.app.mvp.view.menu.usage_history.UsageHistoryFragment
import mm.cws.telenor.app.mvp.view.linkaccounts.MultiAcLinkMgtFragment
import mm.cws.telenor.app.mvp.view.multiacct.accountselect.AccountSelectFragment
import mm.cws.telenor.app.mvp.view.news.NewsFragment
import mm.cws.telenor.app.mvp.view.notifications.NotificationFragment
import mm.cws.telenor.app.mvp.view.offers.OffersFragment
import mm.cws.telenor.app.mvp.view.rewards.RewardsFragment
import mm.cws.telenor.app.mvp.view.services.ServiceDetailFragment
import mm.cws.telenor.app.mvp.view.services.ServicesFragment
import mm.cws.telenor.app.mvp.view.shop.FlexiplanFragment
import mm.cws.telenor.app.mvp.view.shop.ShopPacksFragment
import mm.cws.telenor.app.mvp.view.shop.ShopPacksSubFragment
import mm.cws.telenor.app.mvp.view.shop.ShopPostpaidFragment
import mm.cws.telenor.app.mvp.view.shop.packs.PacksFragment
import mm.cws.telenor.app.mvp.view.sim_registration.SimRegViewPager
import mm.cws.telenor.app.mvp.view.spin_and_win_v2.SpinAndWinDashboardFragment
import mm.cws.telenor.app.mvp.view.turbospeed.TurboSpeedFragment
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.getBalanceLiveData
import mm.cws.telenor.app.utils.getRingerMode
import mm.cws.telenor.app.utils.isPackageInstalled
import mm.cws.telenor.app.utils.openAppInStore
import mm.cws.telenor.app.utils.sharedFlag
import mm.cws.telenor.app.utils.InAppUpdateManager
import mm.cws.telenor.app.utils.InAppUpdateState
import mm.cws.telenor.app.utils.LoadingDialog
import mm.cws.telenor.app.utils.LocaleHelper
import mm.cws.telenor.app.utils.NetworkUtils
import mm.cws.telenor.app.utils.RingerMode
import mm.cws.telenor.app.utils.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply only getLayoutResId. The base implements BaseView and AccountManagementView,
 * so presenters and fragments drive the toolbar, dialogs, sounds and navigation through the
 * overrides below.
 */
abstract class BaseDashboardActivity : BaseActivity(), BaseView, AccountManagementView {

    /**
     * Created on the first menu tap and then reused. It is shown as a dialog fragment, so
     * onBackPressed and the open methods dismiss it before they navigate.
     */
    private var menuFragment: MenuFragment? = null
    /**
     * Set only by updateMultiAccountIcon, and true only while Home shows the switch arrow.
     * onPersonalMsisdnClicked opens the account picker only when it is true.
     */
    private var accountSwitchEnabled: Boolean = false

    private var unbinder: Unbinder? = null
    /**
     * Tag under which openAccountFragment places AccountFragment in the container.
     */
    private val accountTag = "account"

    //remote config
    private var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Built lazily by showMaintenanceDialog and reused afterwards. The maintenance-off branch of
     * checkMaintenanceMode closes it, and so does onDestroy.
     */
    private var maintenanceDialog: AlertDialog? = null
    /**
     * handler and runnable are created together by refreshMaintenanceStatus. onDestroy removes any
     * pending recheck and drops the handler.
     */
    private var handler: Handler? = null
    lateinit var inAppUpdateManager: InAppUpdateManager
    private var progressDialog: LoadingDialog? = null
    private var runnable: Runnable? = null
    /**
     * One player is shared by playSoundOnce, playLoopingSound and stopSound. Each of them releases
     * any previous player first, so at most one sound plays at a time.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Minimum fetch interval handed to Firebase Remote Config: 3600 seconds, one hour. Repeated
     * fetchAndActivate calls within that hour may be answered from cached values.
     */
    private var fetchIntervalSeconds: Long = 3600L
    /**
     * True from onCreate or onPostResume until onPause. The guarded open methods and
     * showMaintenanceDialog return early while it is false, so they do not commit fragments or
     * show dialogs while the activity is paused.
     */
    private var isActive: Boolean = false

    @JvmField protected var appDataManager: AppDataManager? = null
    /**
     * Attached to this activity in onCreate. refreshMaintenanceStatus uses it to fetch the app
     * settings again.
     */
    private var presenter: BasePresenter<BaseView>? = null
    private var appSettings: AppSettings? = null
    private var facebookEventLogger: AppEventsLogger? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        AppLogger.log("BaseActivity", "onCreate")
        isActive = true
        // The locale is set before the layout is inflated below, and the same value goes to the
        // data manager a few lines later.
        LocaleHelper.init(this)
        LocaleHelper.setLocale(this, AppUtils.getLocale(this));
        AppLogger.log("BaseActivity-getLocale", AppUtils.getLocale(this))



        facebookEventLogger = (application as MvpApp).appEventsLogger
        firebaseAnalytics = (application as MvpApp).firebaseAnalytics

        // A subclass that returns 100 from getLayoutResId skips setContentView here.
        if (getLayoutResId() != 100) {
            setContentView(getLayoutResId())
        }

        // ButterKnife binds after the content view is set so it can find the views. The Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this)

        // The toolbar becomes the support action bar. The title, logo and up-arrow calls made
        // later act on it.
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar));

        // The shared data manager also receives the current locale, so its later work uses the
        // same language.
        appDataManager = (application as MvpApp).dataManager
        appDataManager?.setLanguage(AppUtils.getLocale(this))

        presenter = BasePresenter(appDataManager)
        presenter?.attachView(this)

        // Every back-stack change re-runs onResume on the dashboard fragment left in the
        // container, so that screen can refresh after a pop.
        supportFragmentManager.addOnBackStackChangedListener(createBackStackListener())

        checkInternetConnection()
        // Listeners are bound after the layout is set. findViewById with ?. skips any view that a
        // subclass layout lacks.
        bindClickListeners()


        // Results of the in-app update flow arrive through this LiveData. They are handled only
        // while this activity's lifecycle is at least started.
        inAppUpdateManager.state
            .observe(this) {
                handleInAppUpdateResult(it)
            }
    }

    // -1 and 0 are the activity result codes for OK and CANCELED
    private fun handleInAppUpdateResult(state: InAppUpdateState?) {
        // A null state is ignored. State -1 calls goForward on the update callback only when the
        // update is not forced. State 0 always calls it. Any other state does nothing.
        if (state == null) return
        when (state.state) {
            -1 -> if (!state.isForced) {
                inAppUpdateManager.getCallBack()?.goForward()
            }
            0 -> inAppUpdateManager.getCallBack()?.goForward()
        }
    }

    /**
     * Reads the force_update_popup JSON from remote config. It returns false when remote config is
     * not set up yet or parsing gives null. It shows the forced legacy update dialog and returns
     * true only when "3.28.0" is in versionList; a missing list counts as empty. The title and
     * message fall back to the common API settings when the JSON lacks them.
     */
    private fun checkForceUpdate(): Boolean {
        AppLogger.log("RemoteConfigForceUpdate", "check force update")


        val forceUpdatePopup: RemoteConfigForceUpdate = remoteConfig?.getString("force_update_popup")?.let {
            Gson().fromJson(it, RemoteConfigForceUpdate::class.java)
        } ?: return false
        AppLogger.log("RemoteConfigForceUpdate", "forceUpdatePopup => $forceUpdatePopup")
        // For example, versionList ["3.27.0", "3.28.0"] gives true, while a null list or
        // ["3.27.0"] gives false.
        val isAvailableVersion = "3.28.0" in (forceUpdatePopup.versionList ?: listOf())
        if (isAvailableVersion) {
            AppLogger.log("RemoteConfigForceUpdate", "showing forceUpdatePopup")
            inAppUpdateManager.showLegacyUpdateDialog(
                true, forceUpdatePopup.title ?: appDataManager?.getCommonApiSettings()
                    ?.appUpdatePopUpHeading,
                forceUpdatePopup.message ?: appDataManager?.getCommonApiSettings()
                    ?.appUpdatePopUpDesc, forceUpdatePopup.packageName
            )
        }
        return isAvailableVersion
    }

    /**
     * When the remote flag is true, or remote config is not set up, this returns whatever
     * showAppSwitchPopup returns. When the flag is false it returns false, so
     * fetchRemoteConfigMaintenance moves on to the force-update check.
     */
    private fun checkAppSwitchPopup(): Boolean {
        AppLogger.log("RemoteConfigForceUpdate", "checkAndShowAppSwitchPopup")

        val flag = remoteConfig?.getBoolean("app_switch_popup") ?: true
        if (flag) {
            return showAppSwitchPopup()
        }
        return flag
    }


    /**
     * Layout passed to setContentView in onCreate. Returning 100 skips that call.
     */
    protected abstract fun getLayoutResId(): Int


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded to the in-app update manager as well, whatever its request
        // code.
        inAppUpdateManager.onActivityResult(requestCode, resultCode, data)
    }


    private fun createBackStackListener(): FragmentManager.OnBackStackChangedListener {
        return FragmentManager.OnBackStackChangedListener {
            resumeCurrentFragment()
        }
    }

    /**
     * Calls onResume on the fragment directly. A fragment left under an added one stays resumed,
     * so a pop does not resume it again; this call lets screens that reload in onResume refresh
     * when they come back into view.
     */
    private fun resumeCurrentFragment() {
        getVisibleDashboardFragment()?.onResume()
    }

    // Returns the container fragment when it is one of the dashboard screens
    private fun getVisibleDashboardFragment(): Fragment? {
        // Returns the container fragment only when it is one of the types listed; any other
        // fragment, or an empty container, gives null. A new dashboard screen must be added here
        // to be resumed on back-stack changes. updateMultiAccountIcon and setAssociateVisibility
        // also read this result, but they test only for HomeFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        return when (fragment) {
            is HomeFragment,
            is NewsFragment,
            is ShopPacksFragment,
            is AccountFragment,
            is MenuFragment,
            is TopUpFragment,
            is AllBalancesFragment,
            is HelpFragment,
            is SimRegViewPager,
            is ProfileFragment,
            is ShopPacksSubFragment,
            is TurboSpeedFragment,
            is ShopPostpaidFragment,
            is BalanceTransferFragment,
            is LoyaltyHomeFragment,
            is ChooseNumberFragment,
            is CBInsuranceFragment,
            is FragmentCBInsuranceWebView,
            is FlexiplanFragment,
            is BillFragment,
            is SpinAndWinDashboardFragment,
            is LoyaltyBenifitsFragment,
            is LoyaltyPartnerOfferListFragment,
            is ChooseNumberSearchResultFragment,
            is FragmentCommonInAppWebView,
            is ServicesFragment,
            is OffersFragment,
            is NotificationFragment,
            is RewardsFragment,
            is AccountSelectFragment,
            is MultiAcLinkMgtFragment,
            is SubooShareFragment,
            is BundleFragment,
            is ServiceDetailFragment,
            is CampaignFragment,
            is PacksFragment,
            is FeatureFragment -> fragment
            else -> null
        }
    }


    override fun onPostResume() {
        super.onPostResume()
        AppLogger.log("BaseActivity", "onPostResume")
        // The activity becomes active again after a pause, and the guarded transactions and
        // dialogs work again from here.
        isActive = true
    }


    override fun getAppSettings(): AppSettings? = this.appSettings
    override fun setAppSettings(appSettings: AppSettings) {
        // Settings that arrive while paused are dropped, so getAppSettings keeps returning the
        // previous value.
        if (!isActive) return
        this.appSettings = appSettings
    }

    override fun getAccountModel(): AppDataManager? = appDataManager

    /**
     * Set in onCreate from the application. Calling this or getFirebaseAnalytics before onCreate
     * throws.
     */
    override fun getFacebookEventLogger(): AppEventsLogger = facebookEventLogger!!

    override fun getFirebaseAnalytics(): FirebaseAnalytics = firebaseAnalytics!!

    override fun attachBaseContext(newBase: Context) {
        // LocaleHelper may wrap the base context with the saved locale. If it returns null, the
        // original context is used.
        val updateResources = LocaleHelper.onAttach(newBase)
        val newContext = updateResources ?: newBase
        super.attachBaseContext(newContext)
    }

    /**
     * Releases any player still held, then plays the raw resource once, but only when the ringer
     * is in normal mode; in silent or vibrate mode nothing plays. MediaPlayer.create returns null
     * when the resource cannot be opened, and that is checked before start.
     */
    override fun playSoundOnce(sound: Int) {
        if (mediaPlayer != null) {
            // Stop the current playing sound
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        if (getRingerMode(this) === RingerMode.MODE_NORMAL) {
            // Create a new MediaPlayer to play the sound
            mediaPlayer = MediaPlayer.create(this, sound)
            if (mediaPlayer != null) {
                mediaPlayer!!.start()
                // The player releases itself when playback ends.
                mediaPlayer!!
                    .setOnCompletionListener { mp: MediaPlayer -> mp.release() }
            }
        }
    }


    /**
     * Shows a cancelable low-balance dialog. The close icon only dismisses it. The buy button
     * dismisses it and adds the top-up screen on the back stack.
     */
    override fun showInsufficientBalance() {

        val builder = AlertDialog.Builder(this, R.style.AlertDialogTransparent)
        val view: View = layoutInflater.inflate(R.layout.dialog_layout_buy_pack_balance_low, null, false)
        builder.setView(view)
        builder.setCancelable(true)
        val dialog = builder.show()

        view.findViewById<View>(R.id.imgDismissDialog).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.btnBuyNow).setOnClickListener {
            dialog.dismiss()
            openTopUpFragment()
        }


    }


    /**
     * Both this overload and showAppUpdateAvailable pass the flag and the callback unchanged to
     * the in-app update manager. lifecycleScope is handed along too, so coroutine work started
     * there ends with the activity.
     */
    override fun showMaintenanceDialog(flag: Boolean, myTmSergeantCallBack: MyTmSergeantCallBack?) {
        showAppUpdateAvailable(flag, myTmSergeantCallBack)
    }

    override fun showAppUpdateAvailable(flag: Boolean, myTmSergeantCallBack: MyTmSergeantCallBack?) {
        AppLogger.log("BaseActivity", "showDialogAppUpdateAvailable  $flag")
        inAppUpdateManager.checkUpdate(flag, lifecycleScope, myTmSergeantCallBack)
    }


    /**
     * The logo helpers call this, so the logo and the custom toolbar area appear and disappear
     * together.
     */
    open fun setToolbarCustomVisible(visible: Boolean) {
        findViewById<ConstraintLayout>(R.id.toolbarCustomLayout).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun restartActivity() {
        // Goes through the recreate override below, which empties the back stack first.
        recreate()
    }

    /**
     * A null callback skips the remote-config fetch entirely.
     */
    override fun registerCallBack(myTmSergeantCallBack: MyTmSergeantCallBack?) {
        if (myTmSergeantCallBack != null) {
            fetchRemoteConfigMaintenance(myTmSergeantCallBack)
        }
    }

    /**
     * Sets up Remote Config with the hourly fetch interval and the XML defaults, then fetches and
     * activates. On success the checks run in order and stop at the first one that shows a popup:
     * app switch, then forced update, and maintenance mode only if neither showed anything. An
     * unsuccessful task runs none of the checks, and the failure listener reports onRemoteFailed.
     * Exceptions thrown during setup are printed and swallowed, so the callback then gets no
     * answer.
     */
    override fun fetchRemoteConfigMaintenance(myTmSergeantCallBack: MyTmSergeantCallBack) {
        AppLogger.log("BaseActivity", "checkFIrebaseRemoteCOnfigMaitanceMode")
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds)
                .build()
            remoteConfig!!.setConfigSettingsAsync(configSettings)
            remoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)
            remoteConfig!!.fetchAndActivate()
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful && !checkAppSwitchPopup() && !checkForceUpdate()) {
                        checkMaintenanceMode(myTmSergeantCallBack)
                    }
                }
                .addOnFailureListener { e: Exception ->
                    AppLogger.log("firebase", "failed ${e.message}")
                    myTmSergeantCallBack.onRemoteFailed()
                }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Only the exact value "0" means maintenance is off: the callback is told, and a maintenance
     * dialog that is showing gets closed. Any other value, such as "1", or no value at all, turns
     * maintenance on and shows the dialog, which also schedules a delayed recheck.
     */
    private fun checkMaintenanceMode(myTmSergeantCallBack: MyTmSergeantCallBack) {
        AppLogger.log("BaseActivity", "checkMaintanceData")

        // remoteConfig is already set when this runs, because only the fetch listener in
        // fetchRemoteConfigMaintenance calls this method.
        val maintananceModeOn = remoteConfig!!.getString("MAINTENANCE_MODE")

        if (!TextUtils.isEmpty(maintananceModeOn) && maintananceModeOn == "0") {
            myTmSergeantCallBack.onMaintananceModeOff()
            if (maintenanceDialog != null && maintenanceDialog!!.isShowing)
                maintenanceDialog!!.dismiss()
        } else {
            myTmSergeantCallBack.onMaintananceModeOn()
            showMaintenanceDialog(myTmSergeantCallBack)
        }
    }

    override fun setPersonalMsisdnText(text: String) {
        setPersonalMsisdn(text)
    }

    /**
     * Formats the subscriber number for the header button, if that button exists. Numbers longer
     * than 10 characters that start with 95 lose that prefix and gain a leading 0. Shorter
     * numbers, and numbers with other prefixes, are shown as given. For example, 951234567890
     * becomes 01234567890, while 0912345678, which is 10 characters, is shown unchanged.
     */
    protected fun setPersonalMsisdn(text: String) {
        if (findViewById<MaterialButton>(R.id.btnPersonalMsisdn) != null) {
            if (text.length > 10) {
                val baseNumber = text.substring(0, 2)
                AppLogger.log("checkCountryCode", baseNumber)
                // Numbers with the 95 country code are shown with a leading 0 instead
                if (baseNumber == "95") {
                    val baseNumber3 = text.substring(2)
                    AppLogger.log("baseNumber3", "0$baseNumber3")
                    findViewById<MaterialButton>(R.id.btnPersonalMsisdn)?.text = "0$baseNumber3"
                } else {
                    findViewById<MaterialButton>(R.id.btnPersonalMsisdn)?.text = text
                }
            } else {
                findViewById<MaterialButton>(R.id.btnPersonalMsisdn)?.text = text
            }
        }
    }

    override fun setToolbarTitle(text: String) {
        setToolbarText(text);
    }


    /**
     * The right toolbar button is shown only when its text is not blank. The star icon changes
     * only when starStatus is given, so null keeps the current icon.
     */
    protected fun updateToolbarRightItem(text: String?, starStatus: Int?) {
        val rightItemButton = findViewById<MaterialButton>(R.id.toolbarRightItem)
        rightItemButton?.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        findViewById<MaterialButton>(R.id.toolbarRightItem)?.text = text
        if (starStatus != null) {
            updateStarIcon(starStatus)
        }
    }


    /**
     * Maps the status code to an icon and to the Star_Status user property for Firebase Analytics:
     * 1 is gray Non_Star, 2 Silver_Star, 3 Gold_Star, 4 Platinum_Star and 5 Bronze_Star. Any other
     * value, including null, sets the gray icon and reports Non_Star. The property is written on
     * every call, even when the button is absent.
     */
    protected fun updateStarIcon(starStatus: Int?) {
        var starValue = "Non_Star"
        if (1 == starStatus) {
            starValue = "Non_Star"
            findViewById<MaterialButton>(R.id.toolbarRightItem)?.setIconResource(R.mipmap.telenor_star_gray)
        } else if (2 == starStatus) {
            starValue = "Silver_Star"
            findViewById<MaterialButton>(R.id.toolbarRightItem)?.setIconResource(R.mipmap.telenor_star_silver)
        } else if (3 == starStatus) {
            starValue = "Gold_Star"
            findViewById<MaterialButton>(R.id.toolbarRightItem)?.setIconResource(R.mipmap.telenor_star_gold)
        } else if (4 == starStatus) {
            starValue = "Platinum_Star"
            findViewById<MaterialButton>(R.id.toolbarRightItem)?.setIconResource(R.mipmap.telenor_star_platinum)
        } else if (5 == starStatus) {
            starValue = "Bronze_Star"
            findViewById<MaterialButton>(R.id.toolbarRightItem)?.setIconResource(R.mipmap.telenor_star_bronze)
        } else {
            findViewById<MaterialButton>(R.id.toolbarRightItem)?.setIconResource(R.mipmap.telenor_star_gray)
        }
        getFirebaseAnalytics().setUserProperty("Star_Status", starValue);
    }

    /**
     * Creates one non-cancelable loading dialog on first use and reuses it. A call while it is
     * already showing does nothing, so nested calls do not stack dialogs.
     */
    override fun showProgressDialog() {

        if (progressDialog == null) {
            progressDialog = LoadingDialog(this)
            progressDialog!!.setCancelable(false)
        }
        if (!progressDialog!!.isShowing) {
            AppLogger.log("showCommonApiProgressDialog", "Called")
            progressDialog!!.show()
        }

    }

    /**
     * The dialog stays up while the data manager reports a request still loading. So only a call
     * made once loading has finished closes it.
     */
    override fun hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing && !appDataManager!!.isLoading()) {
                AppLogger.log("hideCommonApiProgressDialog", "Called")
                progressDialog!!.dismiss()
            }
        }
    }




    /**
     * A null URL is ignored, and a missing title falls back to the activity title. Subclasses may
     * override this.
     */
    protected open fun openWebView(url: String?, title: String?) {
        if (url == null) return
        WebViewActivity.start(this, url, title ?: this.title.toString())
    }

    override fun showAlert(url: String?, title: String?) {
        openWebView(url, title)
    }

    /**
     * Every finish, including the one from the back button, plays the slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onStart() {
        super.onStart()

        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    /**
     * From here until onPostResume, the guarded methods such as openHomeFragment and
     * showMaintenanceDialog return without acting.
     */
    override fun onPause() {
        super.onPause()
        AppLogger.log("BaseActivity", "onPause")
        isActive = false
    }

    /**
     * Tears down in this order: the maintenance dialog, any pending maintenance recheck, the
     * request listener, the back-press lock, the loading dialog, the view bindings, the sound and
     * the in-app update manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("BaseActivity", "onDestroy")

        if (maintenanceDialog != null && maintenanceDialog!!.isShowing) {
            maintenanceDialog!!.dismiss()
            maintenanceDialog = null
        }

        if (handler != null && runnable != null) {
            // Removing the callback stops a scheduled recheck from reaching the presenter once the
            // activity is gone.
            handler!!.removeCallbacks(runnable!!)
            handler = null
        }

        appDataManager?.setRequestListener(null)
        // The back-press lock is held in the shared data manager, so it is reset here and does not
        // carry over to the next activity.
        appDataManager?.setBackPressDisabled(false)
        hideProgressDialog()
        unbinder?.unbind()
        stopSound()
        inAppUpdateManager.onDestroy()
    }

    /**
     * Does nothing while the data manager reports back press disabled. An open menu dialog is
     * closed first. With one or more back-stack entries, the top one is popped and the toolbar is
     * restyled for the tab fragment now in the container. With an empty stack and a screen other
     * than Home, it goes Home, or it runs the default back action when sharedFlag is set. With an
     * empty stack on Home, it finishes the activity.
     */
    override fun onBackPressed() {

        if (this.appDataManager!!.isBackPressDisabled()) return

        // Dismissing the menu uses up this back press, so no fragment is popped.
        menuFragment?.takeIf { menuFragment?.isVisible!! }?.let {
            this.appDataManager!!.setBackPressDisabled(false)
            menuFragment!!.dismiss()
            return
        }

        AppLogger.log("onBackPressed-fragmentEntryCount", supportFragmentManager.backStackEntryCount.toString())

        if (supportFragmentManager.backStackEntryCount >= 1) {
            this.appDataManager!!.setBackPressDisabled(false);
            // popBackStackImmediate performs the pop now, so isBottomItemActive below sees the
            // fragment that is visible after it.
            supportFragmentManager.popBackStackImmediate()

            // If none of these tabs is in the container after the pop, the toolbar keeps its
            // current styling.
            when {
                isBottomItemActive(BottomNavItem.HOME) -> {
                    selectBottomItem(BottomNavItem.HOME)
                }
                isBottomItemActive(BottomNavItem.SHOP) -> {
                    selectBottomItem(BottomNavItem.SHOP)
                }
                isBottomItemActive(BottomNavItem.ACCOUNT) -> {
                    selectBottomItem(BottomNavItem.ACCOUNT)
                }
                isBottomItemActive(BottomNavItem.NEWS) -> {
                    selectBottomItem(BottomNavItem.NEWS)
                }
                isBottomItemActive(BottomNavItem.MENU) -> {
                    selectBottomItem(BottomNavItem.MENU)
                }
            }
            AppLogger.log("onBackPressed", "3")

        } else if (supportFragmentManager.backStackEntryCount >= 0 && !isBottomItemActive(BottomNavItem.HOME)) {
            this.appDataManager!!.setBackPressDisabled(false);
            AppLogger.log("Home", "Visible")

            AppLogger.log("onBackPressed", "2")
            // When sharedFlag is set, it is cleared and the default back action runs instead of
            // opening Home.
            if (sharedFlag) {
                sharedFlag = false;
                super.onBackPressed()
            } else
                openHomeFragment()
            return

        } else {
            AppLogger.log("onBackPressed", "1")
            finish()
        }


        // Reached after a pop or after finish. The Home branch returned above and clears
        // sharedFlag itself when needed.
        sharedFlag = false
    }

    /**
     * Runs on the main thread for each LogoutEvent while the activity is started. It also runs
     * from logout(), which calls it with the default null event. LoginActivity ignores it.
     * Otherwise cached data is cleared and the login screen starts in a new, cleared task, so no
     * dashboard screen is left to go back to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent? = null) {


        if (this is LoginActivity) return


        appDataManager?.clearCachedData();
        appDataManager?.clearCache();

        val loginActivity = LoginActivity.createIntent(this)
        loginActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(loginActivity)
        this.finish()
    }

    /**
     * For code 410 with the parent session active, the user is logged out. For code 410 with
     * another session, the parent session is restored and the activity is recreated with it. Code
     * 914 shows a generic toast. All other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkTokenExpiryEvent(codeHolder: CodeHolder) {

        if (codeHolder.getCode() == 410) {
            appDataManager?.setRequestListener(null);

            if (UserSession.isParent()) {
                appDataManager?.setBackPressDisabled(false);
                hideProgressDialog();
                logout();
            } else {
                UserSession.restoreParentSession();
                restartActivity();
            }

        } else if (codeHolder.getCode() == 914) {
            showToast("Something went wrong");
        }
    }




    /**
     * This hook controls the bottom nav: true hides it and sets the container margin to 0, false
     * shows it. See setBottomPadding.
     */
    override fun setTabsEnabled(hidden: Boolean) {
        setBottomPadding(hidden)
    }

    override fun getTabTextView(): TextView? {
        return findViewById<TextView>(R.id.tvToolbarTab)
    }

    /**
     * true hides the associate link; false shows it, but only on Home. See setAssociateVisibility.
     */
    override fun setRefreshEnabled(hidden: Boolean) {
        setAssociateVisibility(hidden)
    }

    /**
     * These getters return existing toolbar and bottom-nav views, or null when the current layout
     * lacks them.
     */
    override fun getHeaderView(): View? {
        return findViewById<MaterialButton>(R.id.toolbarRightItem)
    }

    override fun getErrorView(): View? {
        return findViewById<ImageView>(R.id.ivNavMenu)
    }

    override fun getContentView(): View? {
        return findViewById<LinearLayout>(R.id.navAccount)
    }

    /**
     * true shows a back arrow tinted with the given color and hides the logo and the number
     * button. false removes the navigation icon. The action bar height is resolved only for the
     * log line.
     */
    protected fun isToolbarBackEnabled(enabled: Boolean, color: Int = R.color.colorAccent) {

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(enabled)
        }
        val typedValue = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        val actionBarHeight: Int = resources.getDimensionPixelSize(typedValue.resourceId)
        AppLogger.log("actionBarSized", "" + actionBarHeight)

        if (enabled) {
            hideActionBarLogo();
            setPersonalMsisdnButtonVisible(false)
            findViewById<MaterialToolbar>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_arrow_back_24)
            findViewById<MaterialToolbar>(R.id.toolbar)?.let { toolbar ->
                toolbar.navigationIcon?.setColorFilter(
                    ContextCompat.getColor(this, color),
                    PorterDuff.Mode.SRC_ATOP
                )

            }
        } else {
            findViewById<MaterialToolbar>(R.id.toolbar)?.let { toolbar ->
                toolbar.navigationIcon = null
            }
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        isToolbarBackEnabled(enabled)
    }

    override fun setSearchVisible(hidden: Boolean) {
        updateToolbarButtons(hidden)
    }

    protected fun setSearchVisibility(hide: Boolean) {
        if (hide) {
            findViewById<View>(R.id.layoutSearch)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.layoutSearch)?.visibility = View.VISIBLE
        }
    }

    protected fun hideActionBarTitle() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Clears the logo both in the action bar display option and on the toolbar itself, and hides
     * the custom toolbar area.
     */
    protected fun hideActionBarLogo() {
        supportActionBar?.setDisplayUseLogoEnabled(false)
        findViewById<MaterialToolbar>(R.id.toolbar).setLogo(null)
        setToolbarCustomVisible(false)
    }

    protected fun showActionBarTitle() {
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    protected fun showActionBarLogo() {
        supportActionBar?.setDisplayUseLogoEnabled(true)
        findViewById<MaterialToolbar>(R.id.toolbar).setLogo(R.drawable.icon_tm_blue)
        setToolbarCustomVisible(true)
    }


    /**
     * The up arrow set by isToolbarBackEnabled follows the same rules as the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed();
        return true
    }


    override fun setNavigationVisible(visible: Boolean) {
        setPersonalMsisdnButtonVisible(visible)
    }

    /**
     * true hides the logo and the custom area; false shows them.
     */
    override fun setToolbarVisible(hidden: Boolean) {
        if (hidden) {
            hideActionBarLogo()
        } else {
            showActionBarLogo()
        }
    }

    /**
     * Controls the account-switch arrow on the number button, which can appear only on Home.
     */
    override fun setSwipeEnabled(enabled: Boolean) {
        updateMultiAccountIcon(enabled)
    }

    /**
     * true hides the action bar title; false shows it.
     */
    override fun setLoading(hidden: Boolean) {
        if (hidden) {
            hideActionBarTitle()
        } else {
            showActionBarTitle()
        }

    }

    /**
     * Shows a plain accent-colored title in place of the logo and the custom toolbar area.
     */
    protected fun setToolbarText(title: String) {
        findViewById<MaterialToolbar>(R.id.toolbar)
            ?.setTitleTextColor(resources.getColor(R.color.colorAccent))
        findViewById<MaterialToolbar>(R.id.toolbar)?.setTitle(title)
        showActionBarTitle()
        hideActionBarLogo()

        setToolbarCustomVisible(false)
    }

    override fun refreshData() {
        openAccountFragment()
    }

    override fun setToolbarRightItem(text: String?, starStatus: Int?) {
        updateToolbarRightItem(text, starStatus);
    }

    /**
     * When the given package is installed, this shows a non-cancelable dialog whose button opens
     * that app's store page and finishes this activity. It returns whether the package is
     * installed, and checkAppSwitchPopup takes true to mean a popup was shown.
     */
    override fun showAppSwitchPopup(): Boolean {
        AppLogger.log("BaseActivity", "onShowAppSwitchPopup()")

        val isInstalled = packageManager.isPackageInstalled("mm.com.atom.store")
        if (isInstalled) {

            val binding = AppSwitchDialogBinding.inflate(layoutInflater)
            val dlg = AlertDialog
                .Builder(this)
                .setCancelable(false)
                .setView(binding.root)
                .show()

            binding.btAtomStore.setOnClickListener {
                openAppInStore(this, "mm.com.atom.store")
                dlg.dismiss()
                finish()
            }

        }
        return isInstalled
    }

    override fun logout() {
        onLogoutEvent();
    }

    /**
     * Returns null without showing anything when the activity is finishing or destroyed. A null
     * title or description hides that text view. Unlike showCommonDialog, both the close icon and
     * OK report BUTTON_POSITIVE to the listener, so the caller cannot tell them apart.
     */
    fun showCommonDialogWithCancel(title: String?, description: String?, listener: DialogInterface.OnClickListener?): AlertDialog? {

        if (isDestroyed || isFinishing || isFinishing) {
            return null;
        }

        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_common_with_title, null)

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)

        if (title == null) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
        }
        if (description == null) {
            tvDescription.visibility = View.GONE
        } else {
            tvDescription.text = description
        }


        val builder = AlertDialog.Builder(this, R.style.AlertDialogTransparent)
        builder.setView(view)
        builder.setCancelable(true)

        val dialog = builder.show()


        view.findViewById<View>(R.id.imgDismissDialog).setOnClickListener { v: android.view.View? ->
            dialog.dismiss()
            listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }
        view.findViewById<View>(R.id.btnOK).setOnClickListener {


            listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)

            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Same layout and rules as showCommonDialogWithCancel, but only OK calls the listener; the
     * close icon just dismisses.
     */
    fun showCommonDialog(title: String?, description: String?, onClickListener: DialogInterface.OnClickListener?): AlertDialog? {

        if (isDestroyed || isFinishing || isFinishing) {
            return null;
        }

        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_common_with_title, null)

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)

        if (title == null) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
        }
        if (description == null) {
            tvDescription.visibility = View.GONE
        } else {
            tvDescription.text = description
        }


        val builder = AlertDialog.Builder(this, R.style.AlertDialogTransparent)
        builder.setView(view)
        builder.setCancelable(true)

        val dialog = builder.show()


        view.findViewById<View>(R.id.imgDismissDialog).setOnClickListener { v: android.view.View? -> dialog.dismiss() }
        view.findViewById<View>(R.id.btnOK).setOnClickListener { v: android.view.View? ->


            onClickListener?.let { it.onClick(dialog, DialogInterface.BUTTON_POSITIVE); }

            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Skipped once the activity is finishing or destroyed.
     */
    override fun showToast(toast: String) {
        if (!isDestroyed && !isFinishing) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * No listener is passed, so both buttons only dismiss the dialog.
     */
    override fun showDialogWithMessage(title: String?, description: String?): AlertDialog {
        val dialog = showCommonDialog(title, description, null)!!
        return dialog
    }


    override fun dismissDialogs() {
        onSetupComplete()
    }

    /**
     * A null callback is ignored. Otherwise the maintenance dialog is shown, as in
     * checkMaintenanceMode.
     */
    override fun setMaintenanceCallback(myTmSergeantCallBack: MyTmSergeantCallBack?) {
        if (myTmSergeantCallBack == null) return
        showMaintenanceDialog(myTmSergeantCallBack)
    }

    /**
     * Does nothing while paused. Otherwise it clears the data manager cache, builds the
     * non-cancelable maintenance dialog once, shows it if hidden and schedules a recheck two
     * minutes later. The refresh button closes the dialog and rechecks at once.
     */
    override fun showMaintenanceDialog(myTmSergeantCallBack: MyTmSergeantCallBack) {
        AppLogger.log("BaseActivity", "showDialogAppMaintenanceModeOn")

        if (!isActive) return
        appDataManager?.clearCache()
        if (maintenanceDialog == null) {
            val view: View = layoutInflater.inflate(R.layout.dialog_layout_maintence, null, false)
            maintenanceDialog = AlertDialog.Builder(this, R.style.AlertDialogTransparent)
                .setView(view)
                .setCancelable(false)
                .create()
        }

        // The dialog's findViewById below finds the inflated view only once show() has created the
        // dialog content.
        if (!maintenanceDialog!!.isShowing) maintenanceDialog!!.show()
        refreshMaintenanceStatus(true, myTmSergeantCallBack)
        maintenanceDialog!!.findViewById<View>(R.id.btnRefreshMaintenance)
                .setOnClickListener { v: View? ->
                    maintenanceDialog!!.dismiss()
                    refreshMaintenanceStatus(false, myTmSergeantCallBack)
                }
    }

    override fun stopSound() {
        if (mediaPlayer != null) {
            // Stop the current playing sound
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Works like playSoundOnce but loops. With looping on, playback continues until stopSound or
     * the next play call releases the player.
     */
    override fun playLoopingSound(id: Int) {
        if (mediaPlayer != null) {
            // Stop the current playing sound
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        if (getRingerMode(this) == RingerMode.MODE_NORMAL) {
            // Create a new MediaPlayer to play the looping sound
            mediaPlayer = MediaPlayer.create(this, id)
            if (mediaPlayer != null) {
                mediaPlayer!!.start()
                mediaPlayer!!.isLooping = true
                mediaPlayer!!
                    .setOnCompletionListener { mp: MediaPlayer -> mp.release() }
            }
        }
    }

    override fun showEmptyState() {
        onBackPressed()
    }

    override fun hideEmptyState() {
        openHomeFragment();
    }


    protected fun onSetupComplete() {

    }


    // Re-checks the maintenance mode, after two minutes when isSendDelay is set
    private fun refreshMaintenanceStatus(
        isSendDelay: Boolean,
        myTmSergeantCallBack: MyTmSergeantCallBack
    ) {
        // 2 * 1 * 60 * 1000 is 120000 ms, two minutes, when isSendDelay is true. A delay of 0 runs
        // the recheck on the next pass of the main loop.
        var delay = if (isSendDelay) 2 * 1 * 60 * 1000 else 0
        // The Handler and Runnable are built only on the first call. Every later call reschedules
        // that same Runnable, with the callback captured at the first call.
        if (handler == null && runnable == null) {
            handler = Handler()
            runnable = Runnable {
                if (maintenanceDialog != null)
                    if (maintenanceDialog!!.isShowing)
                        maintenanceDialog!!.dismiss()
                // The recheck closes the maintenance dialog and asks the presenter to fetch app
                // settings again in the current locale.
                presenter!!.fetchAppSettings(AppUtils.getLocale(this), myTmSergeantCallBack)
            }
        }
        // Removing before posting keeps at most one recheck pending, so a refresh click cancels
        // the two-minute one and runs now.
        if (handler != null)
            handler!!.removeCallbacks(runnable!!)
        if (handler != null)
            handler!!.postDelayed(runnable!!, delay.toLong())
    }

    override fun showMessageResource(count: Int?) {
        updateNotificationBadge(count)
    }

    /**
     * The bell and badge are shown only with a session token. A null or zero count hides the
     * count, 1 to 99 shows the number, and 100 or more shows 99+. For example, 7 shows "7" and 150
     * shows "99+".
     */
    protected fun updateNotificationBadge(i: Int?) {
        val isLoggedIn = UserSession.hasSessionToken()
        var visiblity = if (isLoggedIn == true) View.VISIBLE else View.GONE

        findViewById<ImageView>(R.id.ivNotification) ?.visibility = visiblity


        findViewById<TextView>(R.id.tvNotificationCount) ?.visibility = visiblity

        if (findViewById<TextView>(R.id.tvNotificationCount) != null && UserSession.hasSessionToken()) {
            if (i != null && i != 0) {
                findViewById<TextView>(R.id.tvNotificationCount)?.text =
                    if (i < 100) {
                        i.toString()
                    } else {
                        "99+"
                    }
                findViewById<TextView>(R.id.tvNotificationCount)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvNotificationCount)?.visibility = View.GONE
            }
        }
    }

    /**
     * For a matching VIEW intent, the deeplink URI is stored in the data manager; otherwise the
     * stored URI is cleared, so an earlier link is not reused. Any "event" string extra is logged
     * through AnalyticsTracker.
     */
    protected fun handleIntentData(intent: Intent) {

        if (isDeeplinkIntent(intent)) {
            val deeplinkUrl = intent.data
            appDataManager!!.setDeepLinkUri(deeplinkUrl)

        } else {
            appDataManager!!.setDeepLinkUri(null)
        }

        val event = intent.getStringExtra("event")
        event?.let {
            AnalyticsTracker.logEvent(it)
        }
    }

    /**
     * Accepts only ACTION_VIEW intents whose data has scheme https and host app.example. Anything
     * else, including a null intent or null data, gives false.
     */
    protected fun isDeeplinkIntent(intent: Intent?): Boolean {
        return (intent != null // prevent  intent null pointer exception
                && intent.action != null
                && intent.data != null // prevent  intent data null pointer exception
                && intent.action == Intent.ACTION_VIEW
                && intent.data!!.scheme == "https"
                && intent.data!!.host == "app.example")
    }


    /**
     * Crop bottom footer padding
     */
    protected fun setBottomPadding(isDefault: Boolean) {
        // true hides the bottom nav and sets the container's bottom margin to 0. false shows the
        // bottom nav, observes balance updates for the last-updated line and sets the margin to
        // the margin_60 dimension. Without a bottom nav in the layout, the margin is 0.
        var paddingDynamic = 0f
        paddingDynamic = if (findViewById<View>(R.id.bottomNavLayout) != null && isDefault) {
            findViewById<View>(R.id.bottomNavLayout)?.visibility = View.GONE
            0f
        } else if (findViewById<View>(R.id.bottomNavLayout) != null && !isDefault) {
            val paddingFix = resources.getDimension(R.dimen.margin_60)
            findViewById<View>(R.id.bottomNavLayout)?.visibility = View.VISIBLE
            getBalanceLiveData().observe(this, {
                updateLastUpdated(it)
            })
            paddingFix
        } else {
            0f
        }

        // Multiplying and dividing by density cancel out, so the margin is paddingDynamic in
        // pixels; for example, 180f becomes 180. getDimension already returns pixels.
        val fixRightPadding =
            resources.displayMetrics.density * (paddingDynamic / resources.displayMetrics.density)
        val param =
            findViewById<FrameLayout>(R.id.frameContainer)?.layoutParams as RelativeLayout.LayoutParams
        param.setMargins(0, 0, 0, fixRightPadding.toInt())
        findViewById<FrameLayout>(R.id.frameContainer)?.layoutParams = param
    }

    /**
     * The not-synced notice shows only when the balance has a cache timeout and the data manager
     * holds a non-empty sync error. Otherwise it is hidden.
     */
    private fun updateLastUpdated(balance: HomeBalance?) {
        if (balance != null && balance.data.app_settings.balanceCacheTimeout != null
            && !TextUtils.isEmpty(appDataManager?.getBalanceSyncError())
        ) {
            (findViewById<View>(R.id.bottomNavLayout)?.findViewById<View>(R.id.txtLastUpdated) as TextView)
                .visibility = View.VISIBLE
            (findViewById<View>(R.id.bottomNavLayout)?.findViewById<View>(R.id.txtLastUpdated) as TextView)
                .text = getString(R.string.info_not_synced)
            return
        }
        (findViewById<View>(R.id.bottomNavLayout)?.findViewById<View>(R.id.txtLastUpdated) as TextView)
            .visibility = View.GONE
    }

    /**
     * Opens the associate screen with start_page set to 0.
     */
    fun onTvTelenorAssociateClick(view: View) {
        AppLogger.log("My Associate", "clicked")
        val intent = Intent(this, AssociateActivity::class.java)
        intent.putExtra("start_page", 0)
        startActivity(intent)
    }

    /**
     * Acts only when the right toolbar item is visible, the user is not reported as logged out (a
     * null data manager passes) and the item's text is not blank. It then adds the loyalty home
     * screen on top, with a back-stack entry.
     */
    fun toolbarRightItemOnClick(view: View) {

        if (findViewById<MaterialButton>(R.id.toolbarRightItem)?.visibility != View.VISIBLE) {
            return
        }

        if (appDataManager?.isUserLoggedIn() == false) {
            return
        }

        if (!findViewById<MaterialButton>(R.id.toolbarRightItem)?.text.toString().trim().isNullOrEmpty()) {
            AppLogger.log("toolbarRightItem", "clicked")

            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, LoyaltyHomeFragment.newInstance(), "LoyaltyHomeFragment")
                .addToBackStack(null)
                .commit()
        } else {
            AppLogger.log("toolbarRightItem", "emty")
        }
    }

    /**
     * The number button is shown only when Home is in the container and show is true. On every
     * other screen it is hidden.
     */
    protected fun setPersonalMsisdnButtonVisible(show: Boolean) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        if (currentFragment != null && currentFragment is HomeFragment) {
            if (findViewById<MaterialButton>(R.id.btnPersonalMsisdn) != null) {
                findViewById<MaterialButton>(R.id.btnPersonalMsisdn)?.visibility =
                    if (show) View.VISIBLE else View.GONE
            }
        } else {
            if (findViewById<MaterialButton>(R.id.btnPersonalMsisdn) != null) {
                findViewById<MaterialButton>(R.id.btnPersonalMsisdn)?.visibility = View.GONE
            }
        }
    }

    /**
     * The down arrow and accountSwitchEnabled change together. Both are on only when enabled is
     * true and Home is the container fragment; otherwise the icon is removed and switching is off.
     */
    private fun updateMultiAccountIcon(enabled: Boolean) {
        if (findViewById<MaterialButton>(R.id.btnPersonalMsisdn) != null) {
            if (enabled && getVisibleDashboardFragment() is HomeFragment) {
                findViewById<MaterialButton>(R.id.btnPersonalMsisdn).setIconResource(R.drawable.ic_arrow_down_blue_24)
                accountSwitchEnabled = true
            } else {
                findViewById<MaterialButton>(R.id.btnPersonalMsisdn).setIconResource(0)
                accountSwitchEnabled = false
            }
        }
    }

    /**
     * The associate link is shown only on Home, and only when isHidden is false.
     */
    private fun setAssociateVisibility(isHidden: Boolean) {
        if (findViewById<TextView>(R.id.tvTelenorAssociate) != null) {
            if (!isHidden && getVisibleDashboardFragment() is HomeFragment) {
                findViewById<TextView>(R.id.tvTelenorAssociate)!!.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvTelenorAssociate)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Bottom Nav Functions
     */
    private fun bindClickListeners() {
        // Each listener is bound only if its view exists in the current layout. The navNews item
        // opens usage history.
        findViewById<MaterialButton>(R.id.toolbarRightItem) ?.setOnClickListener { v: View -> toolbarRightItemOnClick(v) }
        findViewById<RelativeLayout>(R.id.rlNotification) ?.setOnClickListener { v: View -> rlNotificationClick(v) }
        findViewById<TextView>(R.id.tvTelenorAssociate) ?.setOnClickListener { v: View -> onTvTelenorAssociateClick(v) }
        findViewById<MaterialButton>(R.id.btnPersonalMsisdn) ?.setOnClickListener { v: View -> onPersonalMsisdnClicked(v) }

        findViewById<LinearLayout>(R.id.navHome) ?.setOnClickListener { v: View -> onHomeClick(v) }
        findViewById<LinearLayout>(R.id.navShop) ?.setOnClickListener { v: View -> onShopClick(v) }
        findViewById<LinearLayout>(R.id.navAccount) ?.setOnClickListener { v: View -> onAccountClick(v) }
        findViewById<LinearLayout>(R.id.navNews) ?.setOnClickListener { v: View -> onUsageHistoryClick(v) }
        findViewById<ImageView>(R.id.ivNavMenu) ?.setOnClickListener { v: View -> onMenuClick(v) }
    }

    private fun onHomeClick(v: View) {
        AppLogger.log("BottomNav", "Home")
        openHomeFragment()
    }



    /**
     * Toggles the menu dialog: it is shown when neither visible nor added, and dismissed
     * otherwise. Taps are ignored while paused or while the loading dialog shows.
     */
    private fun onMenuClick(view: View) {
        AppLogger.log("BottomNav", "Menu")



        if (!isActive) return
        if (progressDialog != null && progressDialog!!.isShowing) return
        // Pending transactions run first, so isAdded and isVisible reflect any queued show or
        // dismiss and the menu is not shown twice.
        supportFragmentManager.executePendingTransactions()

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        if (menuFragment == null) {
            menuFragment = MenuFragment()
            // Style 0 is DialogFragment.STYLE_NORMAL, used here with the app's dialog theme.
            menuFragment?.setStyle(0, R.style.DialogFragmentTheme)
        }



        if (menuFragment?.isVisible == false && menuFragment?.isAdded == false) {
            menuFragment?.show(fragmentTransaction, "menuFragment")
            return
        }

        dismissMenuFragment()
    }

    /**
     * Does nothing when the menu was never created or is not visible.
     */
    fun dismissMenuFragment() {
        menuFragment?.takeIf { menuFragment?.isVisible!! }?.let { menuFragment?.dismiss() }
    }

    /**
     * Ignored while paused or while loading. Home styling is applied first, and a menu fragment in
     * the container is popped. If Home is already showing it returns; otherwise a new HomeFragment
     * replaces the container without a back-stack entry. The fragment receives the isFromLogin and
     * isFromConnectLogin extras that openDashboardAfterLogin sets.
     */
    protected fun openHomeFragment() {
        if (!isActive) return
        if (progressDialog != null && progressDialog!!.isShowing) return

        dismissMenuFragment()

        val bottomNavItem = BottomNavItem.HOME
        selectBottomItem(bottomNavItem)


        if (isBottomItemActive(BottomNavItem.MENU)) {
            supportFragmentManager.popBackStackImmediate()
        }
        if (isBottomItemActive(bottomNavItem)) {
            AppLogger.log("Home", "Visible")
            return
        } else {
            replaceFragment(
                HomeFragment.newInstance(
                    intent.getBooleanExtra("isFromLogin", false),
                    intent.getBooleanExtra("isFromConnectLogin", false)
                ), "HomeFragment", bottomNavItem
            );

            AppLogger.log("open-home-fragmentEntryCount", "" + supportFragmentManager.backStackEntryCount.toString())
        }
    }

    /**
     * Applies the Shop styling, then replaces the container with PacksFragment and adds a
     * back-stack entry. Back therefore returns to the previous screen, and onBackPressed restyles
     * for it.
     */
    protected fun openShopPacksFragment() {

        if (!isActive) return

        selectBottomItem(BottomNavItem.SHOP)
        dismissMenuFragment()

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, PacksFragment.newInstance(), "ShopPacksSubFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * If Shop is already showing, it returns after restyling. Otherwise it adds PacksFragment on
     * top with a back-stack entry. A non-null bundle must carry a "view" string, which goes to
     * newInstanceWithView; without it the !! throws.
     */
    protected fun openShopFragment(bundle: Bundle?) {
        if (!isActive) return

        dismissMenuFragment()

        val bottomNavItem = BottomNavItem.SHOP
        selectBottomItem(bottomNavItem)
        popMenuIfActive()

        if (isBottomItemActive(bottomNavItem)) {
            AppLogger.log("Shop", "Visible")
            return
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (bundle != null) {
            fragmentTransaction.add(
                R.id.container,
                PacksFragment.newInstanceWithView(bundle.getString("view")!!),
                "ShopPacksSubFragment"
            )
        } else {
            fragmentTransaction.add(R.id.container, PacksFragment.newInstance(), "ShopPacksSubFragment")
        }
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()

        AppLogger.log("open-shop-fragmentEntryCount", "" + supportFragmentManager.backStackEntryCount.toString())
    }

    /**
     * Adds the SIM registration pager on the back stack. In both branches the bundle is not passed
     * to the fragment.
     */
    protected fun openSimRegistration(bundle: Bundle?) {
        if (!isActive) return

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (bundle == null) {
            fragmentTransaction.add(R.id.container, SimRegViewPager.newInstance(), "SimRegViewPager")
        } else {
            fragmentTransaction.add(R.id.container, SimRegViewPager.newInstance(), "SimRegViewPager")
        }
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    /**
     * Unlike the other open methods, this has no isActive check. It adds the top-up screen on top
     * of the current one with a back-stack entry.
     */
    open fun openTopUpFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, TopUpFragment.newInstance(), "TopUpFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Same pattern as openHomeFragment, for the account tab. refreshData also lands here.
     */
    protected fun openAccountFragment() {
        if (!isActive) return
        if (progressDialog != null && progressDialog!!.isShowing) return


        dismissMenuFragment()

        val bottomNavItem = BottomNavItem.ACCOUNT
        selectBottomItem(bottomNavItem)
        popMenuIfActive()


        if (isBottomItemActive(bottomNavItem)) return

        replaceFragment(AccountFragment.newInstance(), accountTag, bottomNavItem)


        AppLogger.log("open-account-fragmentEntryCount", "" + supportFragmentManager.backStackEntryCount.toString())

    }

    /**
     * Replaces without a back-stack entry, so the new tab fragment becomes the base that back
     * eventually returns to. When the item is already active, one back-stack entry is popped
     * first.
     */
    private fun replaceFragment(fragment: Fragment, tag: String, bottomNavItem: BottomNavItem) {
        if (isBottomItemActive(bottomNavItem)) {
            supportFragmentManager.popBackStack()
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment, tag)
        fragmentTransaction.commit()
    }

    /**
     * Pops immediately, so later isBottomItemActive checks see the fragment underneath.
     */
    fun popMenuIfActive() {
        if (isBottomItemActive(BottomNavItem.MENU)) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * For a deeplink that names a bottom tab, this selects and styles that tab and closes the
     * menu. It returns false when that tab is then already in the container, and true otherwise,
     * including for links with no tab.
     */
    fun handleDeeplink(deeplinkMapper: DeeplinkMapper): Boolean {
        var result = true
        if (deeplinkMapper.hasBottomNavItem()) {
            val bottomNavItem = deeplinkMapper.getBottomNavItem()!!
            selectBottomItem(bottomNavItem)
            dismissMenuFragment()
            popMenuIfActive()
            if (isBottomItemActive(bottomNavItem)) {
                result = false
            }
        }
        return result
    }

    private fun onShopClick(view: View) {
        AppLogger.log("BottomNav", "Shop")
        openShopPacksFragment()
    }

    private fun onAccountClick(view: View) {
        AppLogger.log("BottomNav", "AccountFragment")
        openAccountFragment()
    }

    /**
     * These hooks go to navigation: resetForm opens packs, saveState opens Shop with the bundle,
     * and restoreState opens SIM registration.
     */
    override fun resetForm() {
        openShopPacksFragment()
    }

    override fun saveState(bundle: Bundle?) {
        openShopFragment(bundle)
    }

    override fun restoreState(bundle: Bundle?) {
        openSimRegistration(bundle)
    }

    /**
     * Only styles the toolbar and the bottom nav; it does not change fragments. Home shows the
     * logo and the bottom nav. News hides the bottom nav and shows a back arrow. Shop and Account
     * show titled toolbars with the bottom nav. MENU and any other item change nothing. It is open
     * so subclasses can override it.
     */
    open fun selectBottomItem(bottomNavItem: BottomNavItem) {

        when (bottomNavItem) {
            BottomNavItem.HOME -> {
                updateBottomNavColors(BottomNavItem.HOME)
                showActionBarLogo();
                isToolbarBackEnabled(false)
                updateToolbarButtons(false)
                setSearchVisibility(false)
                setBottomPadding(false)
            }
            BottomNavItem.NEWS -> {
                updateBottomNavColors(BottomNavItem.NEWS)
                isToolbarBackEnabled(true)
                setToolbarText(resources.getString(R.string.usage_history));
                setPersonalMsisdnButtonVisible(false)
                updateToolbarButtons(true)
                setSearchVisibility(false)
                setBottomPadding(true)
                setAssociateVisibility(true)
            }
            BottomNavItem.SHOP -> {
                updateBottomNavColors(BottomNavItem.SHOP)
                isToolbarBackEnabled(false)
                setToolbarText(resources.getString(R.string.packs));
                updateToolbarButtons(true)
                setPersonalMsisdnButtonVisible(false)
                setSearchVisibility(false)
                setBottomPadding(false)
                setAssociateVisibility(true)
            }
            BottomNavItem.ACCOUNT -> {
                updateBottomNavColors(BottomNavItem.ACCOUNT)
                isToolbarBackEnabled(false)
                setToolbarText(resources.getString(R.string.account));
                updateToolbarButtons(true)
                setSearchVisibility(false)
                setPersonalMsisdnButtonVisible(false)
                setBottomPadding(false)
                setAssociateVisibility(true)
            }

            else -> {}
        }
    }


    /**
     * The given item gets the accent color and the others white; null or any other item turns
     * everything white. The news item has no icon tint here.
     */
    protected fun updateBottomNavColors(bottomNavItem: BottomNavItem?) {
        val whiteColor: Int = resources.getColor(R.color.colorWhite)
        val accentColor: Int = resources.getColor(R.color.colorAccent)
        when (bottomNavItem) {
            BottomNavItem.HOME -> {
                findViewById<TextView>(R.id.tvNavHome)?.setTextColor(accentColor)
                findViewById<TextView>(R.id.tvNavShop)?.setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavAccount)?.setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavNews)?.setTextColor(whiteColor)
                findViewById<ImageView>(R.id.ivNavHome).setColorFilter(accentColor)
                findViewById<ImageView>(R.id.ivNavShop).setColorFilter(whiteColor)
                findViewById<ImageView>(R.id.ivNavAccount).setColorFilter(whiteColor)
            }
            BottomNavItem.NEWS -> {
                findViewById<TextView>(R.id.tvNavHome).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavShop).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavAccount).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavNews).setTextColor(accentColor)
                findViewById<ImageView>(R.id.ivNavHome).setColorFilter(whiteColor)
                findViewById<ImageView>(R.id.ivNavShop).setColorFilter(whiteColor)
                findViewById<ImageView>(R.id.ivNavAccount).setColorFilter(whiteColor)
            }
            BottomNavItem.SHOP -> {
                findViewById<TextView>(R.id.tvNavHome).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavShop).setTextColor(accentColor)
                findViewById<TextView>(R.id.tvNavAccount).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavNews).setTextColor(whiteColor)
                findViewById<ImageView>(R.id.ivNavHome).setColorFilter(whiteColor)
                findViewById<ImageView>(R.id.ivNavShop).setColorFilter(accentColor)
                findViewById<ImageView>(R.id.ivNavAccount).setColorFilter(whiteColor)
            }
            BottomNavItem.ACCOUNT -> {
                findViewById<TextView>(R.id.tvNavHome).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavShop).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavAccount).setTextColor(accentColor)
                findViewById<TextView>(R.id.tvNavNews).setTextColor(whiteColor)
                findViewById<ImageView>(R.id.ivNavHome).setColorFilter(whiteColor)
                findViewById<ImageView>(R.id.ivNavShop).setColorFilter(whiteColor)
                findViewById<ImageView>(R.id.ivNavAccount).setColorFilter(accentColor)
            }
            else -> {
                findViewById<TextView>(R.id.tvNavHome).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavShop).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavAccount).setTextColor(whiteColor)
                findViewById<TextView>(R.id.tvNavNews).setTextColor(whiteColor)
                findViewById<ImageView>(R.id.ivNavHome).setColorFilter(whiteColor)
                findViewById<ImageView>(R.id.ivNavShop).setColorFilter(whiteColor)
                findViewById<ImageView>(R.id.ivNavAccount).setColorFilter(whiteColor)
            }
        }
    }

    /**
     * Decides the active tab from the fragment now in the container. Shop counts for
     * ShopPacksFragment or PacksFragment; every other item matches one type. An empty container or
     * an unlisted fragment gives false for every item.
     */
    fun isBottomItemActive(bottomNavItem: BottomNavItem): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        when (bottomNavItem) {
            BottomNavItem.HOME -> if (currentFragment != null && currentFragment is HomeFragment) {
                return true
            }
            BottomNavItem.NEWS -> if (currentFragment != null && currentFragment is NewsFragment) {
                return true
            }
            BottomNavItem.SHOP -> if (currentFragment != null && (currentFragment is ShopPacksFragment || currentFragment is PacksFragment)) {
                return true
            }
            BottomNavItem.ACCOUNT -> if (currentFragment != null && currentFragment is AccountFragment) {
                return true
            }
            BottomNavItem.MENU -> if (currentFragment != null && currentFragment is MenuFragment) {
                return true
            }
            else -> {}
        }
        return false
    }

    /**
     * Starts the main dashboard in a fresh task and finishes this one, so back from there leaves
     * the app.
     */
    override fun openDashboardMain() {
        val intent = DashboardMainActivity.newIntent(this)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Logs the dashboard screen view, then starts the main dashboard in a fresh task. The extras
     * set here are later read by openHomeFragment and passed to HomeFragment.
     */
    override fun openDashboardAfterLogin(isConnectLogin: Boolean) {
        AnalyticsTracker.logScreen(
            getFacebookEventLogger(),
            getFirebaseAnalytics(),
            null,
            "App_Main_Dashboard"
        )
        val intent = DashboardMainActivity.newIntent(this)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("isFromLogin", true)
        intent.putExtra("isFromConnectLogin", isConnectLogin)
        startActivity(intent)
        finish()
    }


    /**
     * Opens the account picker dialog only when updateMultiAccountIcon has turned switching on.
     */
    fun onPersonalMsisdnClicked(view: View) {
        if (accountSwitchEnabled) {
            AccountSelectFragment.newInstance().show(supportFragmentManager, "AccountSelectFragment")

            AnalyticsTracker.logScreen(
                getFacebookEventLogger(),
                getFirebaseAnalytics(),
                null,
                "Multi_Account_pop_up"
            )
        }
    }

    /**
     * Queues one pop per back-stack entry. FragmentManager runs those pops before the replace that
     * follows, so account management sits on the base screen with a single entry.
     * commitAllowingStateLoss lets this run after state is saved, but the transaction is lost if
     * the activity is later restored from that state.
     */
    override fun openAccountManagement(count: Int) {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) for (i in 0 until backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, AccountManagementFragment.newInstance(count), "AccountManagementHolderFragment")
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }


    /**
     * Acts only when both the right item and the bell exist. The right item is shown only when
     * hide is false and its text is not blank. The bell changes only with a session token, so
     * without one it keeps its current visibility. The tab label is always hidden.
     */
    fun updateToolbarButtons(hide: Boolean) {

        if (findViewById<MaterialButton>(R.id.toolbarRightItem) != null && findViewById<RelativeLayout>(
                R.id.rlNotification
            ) != null
        ) {

            findViewById<MaterialButton>(R.id.toolbarRightItem)?.visibility =
                if (hide) View.GONE else {
                    if (findViewById<MaterialButton>(R.id.toolbarRightItem).text.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            if (UserSession.hasSessionToken()) {
                findViewById<RelativeLayout>(R.id.rlNotification)?.visibility =
                    if (hide) View.GONE else View.VISIBLE
            }
        }
        if (findViewById<TextView>(R.id.tvToolbarTab) != null) {
            findViewById<TextView>(R.id.tvToolbarTab)?.visibility = View.GONE
        }
    }


    /**
     * Clears the back stack the same way as openAccountManagement, but adds the pack list instead
     * of replacing the container.
     */
    override fun openFnfPackList() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) for (i in 0 until backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }

        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, PackListFragment.newInstance(), "FragmentFnfPackList")
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Logs a Usage_History analytics event, then adds usage history on top, allowing state loss.
     */
    private fun onUsageHistoryClick(view: View) {

        AppLogger.log("BottomNav", "News")


        AnalyticsTracker.logEvent(
            "Usage_History",
        )
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, UsageHistoryFragment.newInstance(), "UsageHistoryFragment")
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }


    /**
     * Returns when the data manager reports the user logged out. A null data manager does not
     * block the click.
     */
    fun rlNotificationClick(view: View) {

        if (appDataManager != null && !appDataManager!!.isUserLoggedIn()) return

        AppLogger.log("NotificationFragment", "clicked")
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, NotificationFragment.newInstance(), "NotificationFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Shows a short toast when offline. Exceptions from the check are swallowed, so a failed check
     * shows nothing.
     */
    protected fun checkInternetConnection() {
        try {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Pops every back-stack entry synchronously first, so the recreated activity restores only the
     * base fragment and not the stacked screens.
     */
    override fun recreate() {
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
        super.recreate()
    }

    companion object
}
