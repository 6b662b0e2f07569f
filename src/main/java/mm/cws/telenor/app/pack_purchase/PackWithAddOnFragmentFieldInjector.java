/*
 * Static setters that place an AppEventsLogger, an AppDataManager, a DeeplinkNavigator and a
 * FirebaseAnalytics into the matching fields of a PackPurchaseFragment. Each method sets one field
 * and does not check the value.
 */
package mm.cws.telenor.app.pack_purchase;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.mvp.model.AppDataManager;

public final class PackWithAddOnFragmentFieldInjector {
  /**
   * Despite its name, this assigns the appEventsLogger field.
   */
  public static void setFacebookHelper(PackPurchaseFragment instance, AppEventsLogger appEventsLogger) {
    instance.appEventsLogger = appEventsLogger;
  }

  /**
   * Assigns the dataManager field, not a field named after the method.
   */
  public static void setPurchaseModel(PackPurchaseFragment instance, AppDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void setDeepLinkRouter(PackPurchaseFragment instance,
                                       DeeplinkNavigator deeplinkNavigator) {
    instance.deeplinkNavigator = deeplinkNavigator;
  }

  public static void setAnalytics(PackPurchaseFragment instance,
                                  FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
