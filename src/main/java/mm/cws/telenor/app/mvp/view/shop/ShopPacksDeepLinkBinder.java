/*
 * Puts the given deep link navigator into the fragment's deeplinkRouter field.
 */
package mm.cws.telenor.app.mvp.view.shop;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

public final class ShopPacksDeepLinkBinder {
  public static void bind(ShopPacksSubFragment fragment, DeeplinkNavigator router) {
    fragment.deeplinkRouter = router;
  }
}
