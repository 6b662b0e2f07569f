/*
 * Static helper that sets a wellness fragment's deeplinkNavigator field to the given navigator.
 */
package mm.cws.telenor.app.mvp.view.wellness;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

public final class TelenorWellnessFragmentDeepLinkInjector {
    public static void injectDeepLink(TelenorWellnessFragment target, DeeplinkNavigator deeplinkNavigator) {
        target.deeplinkNavigator = deeplinkNavigator;

    }
}
