package mm.cws.telenor.app.di;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Module for the two analytics loggers: FirebaseAnalyticsProvider and FacebookAnalyticsProvider call
 * it with the application context.
 */
public final class AnalyticsProvider {

    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    public AppEventsLogger provideFacebookLogger(Context context) {
        return AppEventsLogger.newLogger(context);
    }
}
