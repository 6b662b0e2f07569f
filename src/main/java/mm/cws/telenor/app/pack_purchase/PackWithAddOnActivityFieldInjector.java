/*
 * Static setter that lets an injector assign a DeeplinkNavigator to a PackWithAddOnActivity's
 * deeplinkNavigator field.
 */
package mm.cws.telenor.app.pack_purchase;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

public final class PackWithAddOnActivityFieldInjector {
  public static void setDeepLinkRouter(PackWithAddOnActivity instance,
                                       DeeplinkNavigator deeplinkNavigator) {
    instance.deeplinkNavigator = deeplinkNavigator;
  }
}
