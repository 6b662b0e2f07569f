/*
 * Sets the fragment's public deepLinkHandler field, which handleLink uses to open deep links and
 * websites.
 */
package mm.cws.telenor.app.mvp.view.notifications;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

public final class NotificationFragmentDeepLinks {
    public static void setDeepLinkHandler(NotificationFragment target, DeeplinkNavigator deeplinkNavigator) {
        target.deepLinkHandler = deeplinkNavigator;
    }
}
