/*
 * Static setters that place an app events logger, a data manager, a deep-link navigator and a
 * Firebase analytics instance into the matching fields of a CardRedesignFragment. Each assigns its
 * argument as given, with no null check, so those fields must be reachable from this package.
 */
package mm.cws.telenor.app.card;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.mvp.model.AppDataManager;

/** Injector for CardRedesignFragment. */
public final class CardRedesignFieldInjector {
  public static void injectAppEventsLogger(CardRedesignFragment fragment, AppEventsLogger appEventsLogger) {
    fragment.appEventsLogger = appEventsLogger;
  }

  public static void injectDataManager(CardRedesignFragment fragment, AppDataManager dataManager) {
    fragment.dataManager = dataManager;
  }

  public static void injectDeepLinkHandler(CardRedesignFragment fragment,
      DeeplinkNavigator deepLinkHandler) {
    fragment.deeplinkNavigator = deepLinkHandler;
  }

  public static void injectFirebaseAnalytics(CardRedesignFragment fragment,
      FirebaseAnalytics firebaseAnalytics) {
    fragment.firebaseAnalytics = firebaseAnalytics;
  }
}
