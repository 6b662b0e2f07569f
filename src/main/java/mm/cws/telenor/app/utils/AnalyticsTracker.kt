/*
 * Sends analytics events to both the Facebook app-events logger and Firebase Analytics. Callers
 * either pass both loggers on each call to track or sendPurchase, or call setup once so that
 * trackEvent and trackPurchase use the loggers stored in this object. Plain events carry an
 * optional bundle of parameters. Purchases go to Facebook as a purchase amount and to Firebase
 * under remapped keys. A null logger is skipped by a safe call, so an event reaches only the
 * loggers that are present.
 */
package mm.cws.telenor.app.utils

import android.os.Bundle

import androidx.core.os.bundleOf

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

import java.math.BigDecimal
import java.util.Currency

object AnalyticsTracker {
    /**
     * Set only by setup and read by trackEvent and trackPurchase. While null, for example before
     * setup runs, those methods send nothing to that service.
     */
    private var appEventsLogger: AppEventsLogger? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Copies the purchase bundle into Firebase-style keys: fb_content_type becomes content_type
     * and fb_content_id becomes item_id, while user_id and status keep their names. Bundle.getInt
     * gives 0 for an absent key and getString gives null, so a bundle holding only fb_content_id
     * "A1" yields user_id 0, status null and item_id "A1".
     */
    private fun buildPurchaseParams(
        bundle: Bundle,
        value: Double?,
        currency: String?
    ): Bundle {
        return bundleOf(
            "user_id" to bundle.getInt("user_id"),
            "status" to bundle.getString("status"),
            "content_type" to bundle.getString("fb_content_type"),
            "item_id" to bundle.getString("fb_content_id"),
            "currency" to currency,
            "value" to value
        )
    }

    /**
     * Must run before trackEvent or trackPurchase. Passing null clears a stored logger.
     */
    @JvmStatic
    fun setup(appEventsLogger: AppEventsLogger?, firebaseAnalytics: FirebaseAnalytics?) {
        AnalyticsTracker.appEventsLogger = appEventsLogger
        AnalyticsTracker.firebaseAnalytics = firebaseAnalytics
    }

    @JvmStatic
    fun logFacebookEvent(appEventsLogger: AppEventsLogger?, eventName: String) {
        appEventsLogger?.logEvent(eventName)
    }

    fun logFacebook(appEventsLogger: AppEventsLogger?, bundle: Bundle?, eventName: String) {
        appEventsLogger?.logEvent(eventName, bundle)
    }

    @JvmStatic
    fun track(
        appEventsLogger: AppEventsLogger?,
        firebaseAnalytics: FirebaseAnalytics?,
        bundle: Bundle?,
        eventName: String
    ) {
        // let returns Unit, which is non-null, so the elvis branch runs only when bundle is null.
        // A bundle is sent as event parameters; otherwise only the bare event name is logged.
        bundle?.let {
            logFacebook(appEventsLogger, it, eventName)
        } ?: logFacebookEvent(appEventsLogger, eventName)

        // Firebase receives the same event name and the same bundle, even when the bundle is null.
        firebaseAnalytics?.logEvent(eventName, bundle)
    }

    @JvmStatic
    fun sendPurchase(
        appEventsLogger: AppEventsLogger?,
        firebaseAnalytics: FirebaseAnalytics?,
        bundle: Bundle?,
        currency: String?,
        value: Double?,
        eventName: String
    ) {
        // A safe call skips evaluating its arguments, so BigDecimal.valueOf and
        // Currency.getInstance run only when a Facebook logger exists. In that case currency must
        // be a valid ISO 4217 code, because getInstance throws on null or on an unknown code. A
        // null value becomes a null amount.
        appEventsLogger?.logPurchase(
            value?.let { BigDecimal.valueOf(it) },
            Currency.getInstance(currency),
            bundle
        )

        val loggedParams = bundle?.let {
            buildPurchaseParams(it, value, currency)
        }

        // Firebase always receives the fixed event name purchase. Its parameters are the remapped
        // ones, or null when no bundle was given.
        firebaseAnalytics?.logEvent(
            "purchase",
            loggedParams
        )
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, bundle: Bundle? = null) {
        track(appEventsLogger, firebaseAnalytics, bundle, eventName)
    }

    @JvmStatic
    fun trackPurchase(
        bundle: Bundle?,
        currency: String?,
        value: Double?,
        eventName: String
    ) {
        sendPurchase(
            appEventsLogger,
            firebaseAnalytics,
            bundle,
            currency,
            value,
            eventName
        )
    }

    // The names below are the ones the screens call; each is one of the calls above.

    @JvmStatic
    fun logEvent(appEventsLogger: AppEventsLogger?, firebaseAnalytics: FirebaseAnalytics?, bundle: Bundle?, eventName: String) =
        track(appEventsLogger, firebaseAnalytics, bundle, eventName)

    @JvmStatic
    fun trackEvent(appEventsLogger: AppEventsLogger?, firebaseAnalytics: FirebaseAnalytics?, bundle: Bundle?, eventName: String) =
        track(appEventsLogger, firebaseAnalytics, bundle, eventName)

    @JvmStatic
    fun trackEventWithBundle(appEventsLogger: AppEventsLogger?, firebaseAnalytics: FirebaseAnalytics?, bundle: Bundle?, eventName: String) =
        track(appEventsLogger, firebaseAnalytics, bundle, eventName)

    @JvmStatic
    fun logEventWithParams(appEventsLogger: AppEventsLogger?, firebaseAnalytics: FirebaseAnalytics?, bundle: Bundle?, eventName: String) =
        track(appEventsLogger, firebaseAnalytics, bundle, eventName)

    @JvmStatic
    fun logFailure(appEventsLogger: AppEventsLogger?, firebaseAnalytics: FirebaseAnalytics?, bundle: Bundle?, eventName: String) =
        track(appEventsLogger, firebaseAnalytics, bundle, eventName)

    @JvmStatic
    fun logScreen(appEventsLogger: AppEventsLogger?, firebaseAnalytics: FirebaseAnalytics?, bundle: Bundle?, eventName: String) =
        track(appEventsLogger, firebaseAnalytics, bundle, eventName)

    @JvmStatic
    fun trackScreen(appEventsLogger: AppEventsLogger?, firebaseAnalytics: FirebaseAnalytics?, bundle: Bundle?, eventName: String) =
        track(appEventsLogger, firebaseAnalytics, bundle, eventName)

    /**
     * Java callers see logEvent(String) and logEvent(String, Bundle) here, told apart from the
     * four-argument logEvent by their argument count.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, bundle: Bundle? = null) = trackEvent(eventName, bundle)

    @JvmStatic
    fun dispatchEvent(eventName: String, bundle: Bundle?) = trackEvent(eventName, bundle)

    /**
     * Logs only the event name, through the loggers stored by setup.
     */
    @JvmStatic
    fun trackWithApp(eventName: String) = trackEvent(eventName)

    @JvmStatic
    fun logPurchase(
        appEventsLogger: AppEventsLogger?,
        firebaseAnalytics: FirebaseAnalytics?,
        bundle: Bundle?,
        currency: String?,
        value: Double?,
        eventName: String
    ) = sendPurchase(appEventsLogger, firebaseAnalytics, bundle, currency, value, eventName)

    @JvmStatic
    fun logPurchaseEvent(
        appEventsLogger: AppEventsLogger?,
        firebaseAnalytics: FirebaseAnalytics?,
        bundle: Bundle?,
        currency: String?,
        value: Double?,
        eventName: String
    ) = sendPurchase(appEventsLogger, firebaseAnalytics, bundle, currency, value, eventName)

    @JvmStatic
    fun logPurchase(bundle: Bundle?, currency: String?, value: Double?, eventName: String) =
        trackPurchase(bundle, currency, value, eventName)
}
