/*
 * Static helper that assigns a DeeplinkNavigator to a HomeFragment's deeplinkNavigator field.
 */
package mm.cws.telenor.app.home;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

public final class HomeFragmentFields {
  public static void setDeepLink(HomeFragment fragment, DeeplinkNavigator navigator) {
    fragment.deeplinkNavigator = navigator;
  }
}
