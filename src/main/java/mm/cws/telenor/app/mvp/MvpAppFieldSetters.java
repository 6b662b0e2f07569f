/*
 * Static helpers that write an MvpApp's events logger, analytics instance and data manager
 * straight into its fields, one setter per field. Each overwrites any earlier value without a null
 * check.
 */
package mm.cws.telenor.app.mvp;

import com.google.firebase.analytics.FirebaseAnalytics;

import mm.cws.telenor.app.mvp.model.AppDataManager;

public final class MvpAppFieldSetters {

    public static void setFacebookSdk(MvpApp app,com.facebook.appevents.AppEventsLogger facebookSdk) {
        app.appEventsLogger = facebookSdk;
    }

    public static void setAppModel(MvpApp app,AppDataManager appModel) {
        app.dataManager = appModel;
    }

    public static void setFirebaseAnalytics(MvpApp app,FirebaseAnalytics firebaseAnalytics) {
        app.firebaseAnalytics = firebaseAnalytics;
    }
}
