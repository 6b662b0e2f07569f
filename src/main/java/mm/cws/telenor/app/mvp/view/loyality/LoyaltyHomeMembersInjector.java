/*
 * Static helper that stores a DeeplinkNavigator in a LoyaltyHomeFragment's deepLinkHandler field.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

public final class LoyaltyHomeMembersInjector {
  public static void setDeeplinkHandler(LoyaltyHomeFragment instance,
      DeeplinkNavigator deeplinkHandler) {
    instance.deepLinkHandler = deeplinkHandler;
  }
}
