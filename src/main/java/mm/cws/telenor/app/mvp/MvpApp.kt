/*
 * Starts the application process: multidex is installed first, then onCreate brings up Facebook,
 * the startup initializer and Firebase before super.onCreate(). After that call it sets up
 * Crashlytics, Connect, logging, screen metrics, locale, analytics, data binding and EventBus. The
 * injected fields are read only after super.onCreate(), where UserSession and AnalyticsTracker
 * receive them, so their shared state depends on that order.
 */
package mm.cws.telenor.app.mvp

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import mm.cws.telenor.app.SubscriberIndex
import mm.cws.telenor.app.cinema.data.db.CinemaRepository
import mm.cws.telenor.app.di.StartupInitializer
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.utils.AnalyticsTracker
import mm.cws.telenor.app.utils.AppLogger
import mm.cws.telenor.app.utils.AppUtils
import mm.cws.telenor.app.utils.LocaleHelper
import mm.cws.telenor.app.utils.ScreenUtils
import mm.cws.telenor.app.utils.TmLogger
import mm.cws.telenor.app.utils.UserSession
import mm.cws.telenor.app.AppFlags
import mm.cws.telenor.app.binding2.DataBindingComponentImpl
import javax.inject.Inject

/**
 * The three lateinit fields are filled by injection; reading any of them before that throws
 * UninitializedPropertyAccessException.
 */
class MvpApp : BaseMvpApplication() {

    // Manages all the data in this application
    @Inject
    lateinit var dataManager: AppDataManager
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics
    @Inject
    lateinit var appEventsLogger: AppEventsLogger

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install runs right after super.attachBaseContext so classes from secondary dex
        // files can load before onCreate.
        androidx.multidex.MultiDex.install(this)
    }

    override fun onCreate() {

        // Init facebook sdk

        if (!FacebookSdk.isInitialized()) {
            // The isInitialized check keeps sdkInitialize and activateApp to one run per process.
            FacebookSdk.sdkInitialize(this)
            AppEventsLogger.activateApp(this)
        }
        // Load the startup initializer
        StartupInitializer.initialize(this)

        // Init firebase
        com.google.firebase.FirebaseApp.initializeApp(this)

        super.onCreate()

        // Init cinema repository
        CinemaRepository.getInstance(this)

        // Log build info
        AppLogger.logTagged("BUILDTYPE", "release")

        // Build type and flavour are logged as fixed strings, not read from the build
        // configuration.
        AppLogger.logTagged("BUILDFLAVOUR", "live")


        // Init Firebase crash reporter
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Init connect sdk
        com.telenor.connect.ConnectSdk.sdkInitialize(
            applicationContext,
            com.telenor.connect.id.IdProvider.TELENOR_ID,
            AppFlags.FALSE_FLAG,
            true
        )

        // Facebook sdk setting
        FacebookSdk.setAutoLogAppEventsEnabled(true)


        // Init logger
        TmLogger.init(this)


        //Loading the ScreenMetrics object
        ScreenUtils.loadScreenMetrics(this)

        // Set the data manager to the user session
        UserSession.dataManager = dataManager


        AppLogger.initLogger(this)

        LocaleHelper.init(this)

        AppLogger.logTagged("getLocale", AppUtils.getLocale(this))

        // The locale from AppUtils.getLocale is applied only after LocaleHelper.init, and the same
        // value is logged just above.
        LocaleHelper.setLocale(this, AppUtils.getLocale(this))


        // Initialize Analytics
        AnalyticsTracker.setup(appEventsLogger, firebaseAnalytics)

        // Start DataBinding
        androidx.databinding.DataBindingUtil.setDefaultComponent(DataBindingComponentImpl())


        // Init Eventbus
        org.greenrobot.eventbus.EventBus.builder().addIndex(SubscriberIndex()).installDefaultEventBus()
    }
}
