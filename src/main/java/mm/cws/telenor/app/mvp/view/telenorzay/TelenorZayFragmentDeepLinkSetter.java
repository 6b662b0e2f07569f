/*
 * Injects a DeeplinkNavigator into a TelenorZayFragment by writing its field directly, with no
 * checks.
 */
package mm.cws.telenor.app.mvp.view.telenorzay;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

public final class TelenorZayFragmentDeepLinkSetter {
    public static void setDeepLink(TelenorZayFragment fragment, DeeplinkNavigator deeplinkNavigator) {
        fragment.deeplinkNavigator = deeplinkNavigator;
    }
}
