/*
 * Drives the login screen: it resolves and applies the display language, builds an optional slider
 * from cached app settings, and uses the settings' login method to choose between the Connect
 * login pane and the local auth button. Login results arrive in one of three ways: through
 * onActivityResult from the web view screen, or as a Connect SDK redirect intent in onCreate or
 * onNewIntent. Each path that yields an authorization code ends in verifyAuthorizationCode, which
 * hands the code to the LoginPresenter created in onCreate. The language is held in
 * appDataManager's cached language, which applyStoredLanguage and onLanguageSelected write and the
 * slider adapter's label setting follows. The failure branches in showDialog, onActivityResult and
 * onNewIntent report a "Login_Failed" analytics event with a reason in the bundle.
 */
package mm.cws.telenor.app.mvp.view.login

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.rd.PageIndicatorView
import com.telenor.connect.ConnectSdk
import com.telenor.connect.ui.ConnectAboutTextView
import com.telenor.connect.ui.ConnectLoginButton
import com.yarolegovich.discretescrollview.DiscreteScrollView

import mm.cws.telenor.app.R
import mm.cws.telenor.app.adapter.SliderAdapter
import mm.cws.telenor.app.local_auth.LocalAuthActivity
import mm.cws.telenor.app.local_auth.data.model.MethodFlag
import mm.cws.telenor.app.local_auth.util.hasMethodFlag
import mm.cws.telenor.app.mvp.login.LoginPresenter
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity
import mm.cws.telenor.app.mvp.view.home.AutoSlideManager
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.LocaleHelper

/**
 * Each instance owns one LoginPresenter and at most one AutoSlideManager, and both are created in
 * onCreate.
 */
class LoginActivity : BaseDashboardActivity(),LoginView{


    /**
     * Id of the radio button last chosen in the language dialog; 0 means nothing is chosen yet, so
     * showLanguageDialog derives the id from the current language on first opening.
     */
    private var selectedRadioId=0
    private var loginPresenter: LoginPresenter?=null
    private var autoScroller: AutoSlideManager? = null

    /**
     * Request code given to startActivityForResult for the web view and compared in
     * onRequestPermissionsResult.
     */
    private val PERMISSION_REQUEST_CODE = 101
    /**
     * One adapter instance is kept for the activity's life, so onLanguageSelected, through
     * adapterGet, toggles labels on the same adapter the scroll view already shows.
     */
    private var adapter=SliderAdapter()
    val adapterGet: SliderAdapter
        get() = adapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    /**
     * Records the "Login_Success" analytics event; the method does nothing else.
     */
    override fun onSessionReady() {
        AnalyticsTracker.trackEvent(facebookEventLogger, null, null, "Login_Success")
    }

    /**
     * Shows the API message as a short toast, then sends the status code, error code and raw
     * response body with reason "API_ERROR" under "Login_Failed".
     */
    override fun showDialog(message: String, statusCode: Int, errorCode: Int, responseBody: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        val bundle = Bundle()
        bundle.putString("message", message)
        bundle.putString("responseBody", responseBody)
        bundle.putInt("statusCode", statusCode)
        bundle.putInt("errorCode", errorCode)
        bundle.putString("reason", "API_ERROR")
        AnalyticsTracker.trackEventWithBundle(facebookEventLogger, firebaseAnalytics, bundle, "Login_Failed")
        logEvent(bundle.toString())
    }

    companion object LoginLauncher {
        /**
         * Entry point for other screens to open the login screen; the intent carries no extras.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.logTagged("onActivityResult", "called")
        AppLogger.logTagged("onActivityResult-onActivityResult", "requestCode $requestCode")
        // Only resultCode is examined, so the request code is logged but not matched; a cancelled
        // or unknown result does nothing.
        when (resultCode) {
            RESULT_CANCELED -> {

            }

            RESULT_OK -> {
                // A successful result must carry the authorization code in the "code" extra; a
                // result without it is counted as a failed login with reason
                // "onActivityResult_ERROR".
                if (data!!.hasExtra("code")) {
                    val authorizationCode = data.getStringExtra("code")
                    AppLogger.logTagged("authorizationCode", "received")
                    val bundle = Bundle()
                    bundle.putString("message", "onActivityResult resultCode success")
                    bundle.putString("authCode", authorizationCode)
                    logEvent(bundle.toString())
                    verifyAuthorizationCode(authorizationCode)
                } else {
                    val bundle = Bundle()
                    bundle.putString("message", "data has no code")
                    bundle.putString("reason", "onActivityResult_ERROR")
                    logEvent(bundle.toString())
                    AnalyticsTracker.trackEventWithBundle(facebookEventLogger, firebaseAnalytics, bundle, "Login_Failed")
                }
            }

            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // Finishes the screen directly rather than using the superclass back handling.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenViewBundle = Bundle()
        // The screen view is logged with an empty bundle on every creation, including recreation
        // after a configuration change.
        AnalyticsTracker.trackEventWithBundle(facebookEventLogger, firebaseAnalytics, screenViewBundle, "Login_View")
        // The presenter must exist before the redirect check below, because
        // verifyAuthorizationCode dereferences loginPresenter with !!.
        loginPresenter = LoginPresenter(appDataManager)
        loginPresenter!!.attachView(this)
        findViewById<LinearLayout>(R.id.rlChangeSet).setOnClickListener(View.OnClickListener { view: View ->        showLanguageDialog(view) })
        findViewById<Button>(R.id.btnLogin).setOnClickListener(View.OnClickListener { view: View -> openLoginWebView(view) })
        // Space-separated OAuth scope list requested by the Connect button; "openid" makes it an
        // OpenID Connect request.
        findViewById<ConnectLoginButton>(R.id.btnConnectLogin).setLoginScopeTokens("phone openid profile id.user.phone.read email tnmm.mytelenorapp3")
        AppLogger.logTagged("connect_redirect_uri", getString(R.string.connect_redirect_uri))
        // When the launch intent itself is a Connect redirect, its code is verified at once;
        // redirects delivered to an existing instance are handled in onNewIntent instead.
        if (ConnectSdk.hasValidRedirectUrlCall(intent)) {
            val authorizationCode = ConnectSdk.getAuthorizationCode(intent)
            verifyAuthorizationCode(authorizationCode)
        }

        val btnConLogin = findViewById<TextView>(R.id.btnConLogin)
        if (btnConLogin != null) {
            btnConLogin.typeface = ResourcesCompat.getFont(this,
                R.font.telenor
            )
        }

        val btnLogin = findViewById<Button>(R.id.btnLogin)
        if (btnLogin != null) {
            btnLogin.typeface = ResourcesCompat.getFont(this,
                R.font.telenor
            )
        }

        // Must run before the adapter is configured, because it writes the resolved language into
        // the cache that setShowLabels reads a few lines below.
        applyStoredLanguage()

        val discreteScrollView =findViewById<DiscreteScrollView?>(R.id.recyclerView)


        discreteScrollView!!.setAdapter(adapter)
        // Slide labels show only for English; "mm" and "my" hide them.
        adapter.setShowLabels(appDataManager!!.getCachedLanguage() == "en")

// Load dynamic slides from AppSettings if available

// Toggle visibility for slider section
        if (appDataManager!!.getAppSettings() != null
            && appDataManager!!.getAppSettings()?.data?.attributes != null
            && appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides != null) {

            // featureStatus 1 shows the scroller, indicator and container; any other value, null
            // included, makes them INVISIBLE, which hides them but keeps their layout space.
            if (appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.featureStatus != null
                && appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.featureStatus == 1) {
                val discreteScrollView = findViewById<DiscreteScrollView>(R.id.recyclerView)
                discreteScrollView.visibility = View.VISIBLE
                val pageIndicatorView = findViewById<PageIndicatorView>(R.id.pageIndicatorView)
                pageIndicatorView.visibility = View.VISIBLE
                val slider = findViewById<LinearLayout>(R.id.slider)
                slider.visibility = View.VISIBLE
            } else {
                val slider = findViewById<LinearLayout>(R.id.slider)
                slider.visibility = View.INVISIBLE
                val discreteScrollView = findViewById<DiscreteScrollView>(R.id.recyclerView)
                discreteScrollView.visibility = View.INVISIBLE
                val pageIndicatorView = findViewById<PageIndicatorView>(R.id.pageIndicatorView)
                pageIndicatorView.visibility = View.INVISIBLE
            }

            // Slides are set only for a non-empty list, so an empty or missing list leaves
            // setItems and the indicator count untouched.
            if (appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides != null && appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.sliders != null
                && appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.sliders?.isNotEmpty() == true) {
                adapter.setItems(appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.sliders!!)

                // Set page indicator count based on the number of slides
                val pageIndicatorView = findViewById<PageIndicatorView>(R.id.pageIndicatorView)
                // The dot count equals the slide count, e.g. 4 slides give 4 dots, and the
                // item-changed listener below moves the selected dot to the adapter position.
                pageIndicatorView.count = appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.sliders!!.size

                // Update page indicator when page changes
                discreteScrollView.addOnItemChangedListener{ viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int ->
                    onSlidePageSelected(adapterPosition)
                }

                // Auto-scroll starts only when isAutoScroll is 1; the autoScroller null check
                // stops a second AutoSlideManager from being created for this activity.
                if (appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.isAutoScroll != null
                    && appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.isAutoScroll == 1
                    && autoScroller == null) {
                    autoScroller = AutoSlideManager()
                    autoScroller!!.addItem(discreteScrollView,0)

                    if (appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.autoScrollInterval != null) {
                        // The setting is in seconds and intervalMillis in milliseconds: an
                        // interval of 5 becomes 5000. When the setting is null, intervalMillis
                        // keeps the value AutoSlideManager gives it.
                        autoScroller!!.intervalMillis = appDataManager!!.getAppSettings()?.data?.attributes?.onLoginSlides?.autoScrollInterval!! * 1000
                    }

                }
            }
        }
        // Show the local auth button and hide the Connect login pane unless the login method has FlagOne
        val currentLoginMethod = if (appDataManager==null)  MethodFlag.FlagEight.flag
        else appDataManager!!.getAppSettings()?.data?.attributes?.loginMethod?:MethodFlag.FlagEight.flag

        // Without FlagOne in the login method, the local auth button is shown and the Connect pane
        // and separator are hidden. A null appDataManager or missing loginMethod defaults to
        // FlagEight.
        if (!hasMethodFlag(
                currentLoginMethod,
                MethodFlag.FlagOne
            )
        ) {
            // The Connect pane and separator use GONE, so unlike the hidden slider they take no
            // layout space.
            val localAuthBtn = findViewById<LinearLayout>(R.id.btnLocalAuth)
            localAuthBtn.visibility = View.VISIBLE

            val loginPane = findViewById<RelativeLayout>(R.id.loginPane)
            loginPane.visibility = View.GONE
            val separate = findViewById<ConnectAboutTextView>(R.id.btnSeperate)
            separate.visibility = View.GONE
        }

        // Handle local auth button click
        val localAuthBtn = findViewById<LinearLayout>(R.id.btnLocalAuth)
        // The listener is attached whether or not the button was made visible above.
        localAuthBtn
            .setOnClickListener(View.OnClickListener { view: View -> openLocalAuth(view) })
    }

    private fun openLoginWebView(view: View?) {
        // A tap is ignored while the throttle has not elapsed. With a null appDataManager no throttle
        // applies.
        if (appDataManager != null && !appDataManager!!.isThrottleElapsed()) {
            return
        }
        // Keyboard is hidden before leaving so it does not stay open over the web view.
        AppUtils.hideKeyboard(this)

        // The login page address travels in the "url" extra, and the result returns to
        // onActivityResult under PERMISSION_REQUEST_CODE.
        val intent = LoginWebViewActivity.createIntent(this)
        intent.putExtra("url", "https://portal.example/appapi/v1/en/oauth/connect/login/")
        startActivityForResult(intent, PERMISSION_REQUEST_CODE)
        // Slides the new screen in from the right while this one leaves to the left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Sends the code together with the language from AppUtils.getCurrentLanguage to the presenter;
     * the code is passed on as received, null included.
     */
    private fun verifyAuthorizationCode(authorizationCode: String?) {
        AppLogger.logTagged("LoginActivity", "verifyConnectIdCode")
        val locale = AppUtils.getCurrentLanguage(this)
        loginPresenter!!.loginWithAuthCode(locale, authorizationCode)
    }

    /**
     * Stops auto-scrolling when the screen is destroyed, so the manager is not left driving the
     * view of a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (autoScroller != null) {
            autoScroller!!.endScrolling()
        }
    }

    /**
     * Handles a redirect delivered to an already running instance; an intent that is not a valid
     * Connect redirect is reported as "Login_Failed" with reason "hasValidRedirectUrlCall_ERROR".
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (ConnectSdk.hasValidRedirectUrlCall(intent)) {
            AppLogger.logInfo("ConnectSDK", "hasValidRedirectUrlCall true");
            val authorizationCode = ConnectSdk.getAuthorizationCode(intent);
            val bundle = Bundle()
            bundle.putString("message", "onNewIntent hasValidRedirectUrlCall success")
            bundle.putString("authCode", authorizationCode)
            logEvent(bundle.toString())
            verifyAuthorizationCode(authorizationCode)
        } else{
            AppLogger.logInfo("ConnectSDK", "hasValidRedirectUrlCall false")
            val bundle = Bundle()
            bundle.putString("message", "ConnectSdk.hasValidRedirectUrlCall(intent) false")
            bundle.putString("reason", "hasValidRedirectUrlCall_ERROR")
            logEvent(bundle.toString())

            AnalyticsTracker.trackEventWithBundle(facebookEventLogger, firebaseAnalytics, bundle, "Login_Failed")
        }
    }

    private fun logLoginViewStarted() {
        val bundle = Bundle()
        bundle.putString("message", "Login View Started")
        bundle.putLong("timestamp", System.currentTimeMillis())
        logEvent(bundle.toString())
    }

    /**
     * Keeps the page indicator in step with the scroll view; the null check covers a layout
     * without the indicator.
     */
    private fun onSlidePageSelected(position: Int) {
        val pageIndicatorView = findViewById<PageIndicatorView>(R.id.pageIndicatorView)
        if (pageIndicatorView != null) {
            pageIndicatorView.setSelected(position)
        }
    }

    /**
     * Opens local auth with no transition animation (0, 0); this screen is not finished and stays
     * below it.
     */
    private fun openLocalAuth(view: View) {
        val intent = Intent(this, LocalAuthActivity::class.java)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    // ========== Language Dialog & Application Startup ==========
    private fun showLanguageDialog(view: View) {
         // As in openLoginWebView, a tap is ignored while the throttle has not elapsed.
         if (appDataManager != null && !appDataManager!!.isThrottleElapsed()) {
            return
        }

        val dialogView = getLayoutInflater().inflate(
            R.layout.dialog_layout_language_selection,
            null,
            false
        )
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.rgLanSelect)

        // Zawgyi is offered only when the settings set isZawgyiView to 1; a missing level anywhere
        // in the settings chain yields false.
        val enableZawgyi = appDataManager!=null && appDataManager!!.getAppSettings() != null
                && appDataManager!!.getAppSettings()?.data?.attributes!= null
                && appDataManager!!.getAppSettings()?.data?.attributes?.isZawgyiView != null
                && appDataManager!!.getAppSettings()?.data?.attributes?.isZawgyiView == 1

        val builder = AlertDialog.Builder(this, R.style.AlertDialogTransparent)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val dialog = builder.show()

        // On first opening the current language maps to a child index: "mm" to 0, "my" to 2,
        // anything else to 1.
        if (selectedRadioId == 0) {
            val current: String? = AppUtils.getCurrentLanguage(this)
            selectedRadioId = if (current == "mm") radioGroup.getChildAt(0).id
            else if (current == "my") radioGroup.getChildAt(2).id
            else radioGroup.getChildAt(1).id
        }

        // With Zawgyi off, a selection on child 0 moves to child 2, and the locale and stored
        // language switch to "my" at once, before OK is pressed.
        if (enableZawgyi) {
            radioGroup.findViewById<View>(R.id.rdZwegui).visibility = View.VISIBLE
        } else {
            if (selectedRadioId == radioGroup.getChildAt(0).id) {
                selectedRadioId = radioGroup.getChildAt(2).id
                LocaleHelper.setLocale(this, "my")
                appDataManager!!.setLanguage("my")
            }
        }

        (radioGroup.findViewById<View>(selectedRadioId) as RadioButton).setChecked(
            true
        )
        // The selection is applied only on OK; closing the cancelable dialog any other way keeps
        // the previous language.
        dialogView.findViewById<View>(R.id.btnOkLan)
            .setOnClickListener(View.OnClickListener { itemView: View? ->
                onLanguageSelected(
                    radioGroup,
                    this,
                    dialog,
                    itemView
                )
            })
    }

    /**
     * Persists the checked language, changes locale and font, logs a "Language" event with the new
     * code under "to", and updates the header views before dismissing the dialog.
     */
    private fun onLanguageSelected(
        radioGroup: RadioGroup,
        activity: LoginActivity,
        dialog: AlertDialog,
        itemView: View?
    ) {
        // Stored on the activity so the next showLanguageDialog preselects this choice instead of
        // deriving it again.
        activity.selectedRadioId = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId).id
        val bundle = Bundle()
        val typeface: Typeface?
        val selectedLang: String?

        if (radioGroup.checkedRadioButtonId == R.id.rdEnglish) {
            activity.appDataManager!!.saveCachedLanguage("en")
            activity.appDataManager!!.setCachedDebugMode(true)

            typeface = ResourcesCompat.getFont(activity,
                R.font.telenor
            )
            LocaleHelper.setLocale(activity, "en")
            selectedLang = activity.getString(R.string.english)
            bundle.putString("to", "en")
        } else if (radioGroup.checkedRadioButtonId == R.id.rdZwegui) {
            activity.appDataManager!!.saveCachedLanguage("mm")
            typeface = ResourcesCompat.getFont(activity,
                R.font.zawgyi_one
            )
            LocaleHelper.setLocale(activity, "mm")
            selectedLang = activity.getString(R.string.language_zawgyi)
            bundle.putString("to", "mm")
            activity.appDataManager!!.setCachedDebugMode(true)
        } else {
            activity.appDataManager!!.saveCachedLanguage("my")
            typeface = ResourcesCompat.getFont(activity,
                R.font.myanmar_sagar
            )
            LocaleHelper.setLocale(activity, "my")
            selectedLang = activity.getString(R.string.language_unicode)
            bundle.putString("to", "my")
            activity.appDataManager!!.setCachedDebugMode(true)
        }

        // Flag slides adapter to show or hide labels based on selected language
        val adapter = activity.adapterGet
        // This check runs after the branch above has called saveCachedLanguage with the chosen
        // code, so labels follow the new choice. They show only when the cached id is "en".
        adapter.setShowLabels(activity.appDataManager!!.getCachedLanguage() == "en")

        AnalyticsTracker.trackEventWithBundle(
            activity.facebookEventLogger,
            activity.firebaseAnalytics,
            bundle,
            "Language"
        )

        // The language name and the prompt both get the new language's font, e.g. the Zawgyi font
        // after choosing "mm".
        val langTitle = activity.findViewById<TextView>(R.id.tvLanguageName)!!
        langTitle.setTypeface(typeface)
        val tvSelectLanguage = activity.findViewById<TextView>(R.id.tvSelectLanguage)!!
        tvSelectLanguage.setTypeface(typeface)
        activity.findViewById<TextView>(R.id.tvLanguageName)!!.setText(selectedLang)
        activity.findViewById<TextView>(R.id.tvSelectLanguage)!!
            .setText(R.string.select_a_language)
        dialog.dismiss()
    }

    /**
     * Language precedence is a non-empty cached language, then settings default_lang, then
     * AppUtils.getCurrentLanguage. Example: with an empty cache and default_lang "my", the result
     * is "my" with the myanmar_sagar font and the Unicode label.
     */
    private fun applyStoredLanguage() {
        var selectedLanguage: String? = AppUtils.getCurrentLanguage(this)
        if (this.appDataManager != null) {
            if (!TextUtils.isEmpty(this.appDataManager!!.getCachedLanguage())) {
                selectedLanguage = this.appDataManager!!.getCachedLanguage()
            } else if (this.appDataManager!!.getAppSettings() != null
                && this.appDataManager!!.getAppSettings()!!.data!!.attributes != null
                && !TextUtils.isEmpty(this.appDataManager!!.getAppSettings()!!.data!!.attributes!!.default_lang)) {
                selectedLanguage = this.appDataManager!!.getAppSettings()!!.data!!.attributes!!.default_lang
            }
        }

        // Any value other than "mm" or "my", null included, resolves to English, and each branch
        // writes its code back to the cache so later reads agree.
        val selectedFont: Typeface?
        when (selectedLanguage) {
            "mm" -> {
                this.appDataManager!!.saveCachedLanguage("mm")
                selectedFont = ResourcesCompat.getFont(this,
                    R.font.zawgyi_one
                )
                LocaleHelper.setLocale(this, "mm")
                findViewById<TextView>(R.id.tvLanguageName)!!
                    .setText(R.string.language_zawgyi)
            }

            "my" -> {
                this.appDataManager!!.saveCachedLanguage("my")
                selectedFont = ResourcesCompat.getFont(this,
                    R.font.myanmar_sagar
                )
                LocaleHelper.setLocale(this, "my")
                findViewById<TextView>(R.id.tvLanguageName)!!
                    .setText(R.string.language_unicode)
            }

            else -> {
                this.appDataManager!!.saveCachedLanguage("en")
                selectedFont = ResourcesCompat.getFont(this,
                    R.font.telenor
                )
                LocaleHelper.setLocale(this, "en")
                findViewById<TextView>(R.id.tvLanguageName)!!
                    .setText(R.string.english)
            }
        }
        // The font chosen in the branch is applied to both header views.
        findViewById<TextView>(R.id.tvLanguageName)!!
            .setTypeface(selectedFont)
        findViewById<TextView>(R.id.tvSelectLanguage)!!
            .setTypeface(selectedFont)
    }

    private fun logEvent(message: String?) {
    }
    /**
     * Only code 101 is handled here; every other request code goes to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Android delivers empty grantResults when the request is interrupted, so the size
            // check sends that case to the denial toast.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logLoginViewStarted()
                Toast.makeText(this, "Permission granted for Storage", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "No permission for Storage", Toast.LENGTH_SHORT).show()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
