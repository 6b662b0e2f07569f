package mm.cws.telenor.app.card;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.mvp.model.AppDataManager;

/** Injector for CardRedesignFragment. */
public final class CardRedesignFieldInjector {
  /**
   * Each setter writes straight into a fragment field. Those fields must therefore stay visible to
   * this package, so they cannot be private.
   */
  public static void injectAppEventsLogger(CardRedesignFragment object, AppEventsLogger appEventsLogger) {
    object.appEventsLogger = appEventsLogger;
  }

  /**
   * The parameter is named model, but it is stored in the dataManager field.
   */
  public static void injectModel(CardRedesignFragment object, AppDataManager model) {
    object.dataManager = model;
  }

  public static void injectDeepLinkHandler(CardRedesignFragment object,
      DeeplinkNavigator deepLinkHandler) {
    object.deeplinkNavigator = deepLinkHandler;
  }

  public static void injectFirebaseAnalytics(CardRedesignFragment object,
      FirebaseAnalytics firebaseAnalytics) {
    object.firebaseAnalytics = firebaseAnalytics;
  }
}
