package mm.cws.telenor.app.mvp.view.classroom;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

public final class TelenorClassroomFragmentDeepLinkInjector {
    /**
     * Writes the field directly, so deeplinkNavigator must stay non-private and in this package.
     */
    public static void injectDeepLink(TelenorClassroomFragment target, DeeplinkNavigator deeplinkNavigator) {
        target.deeplinkNavigator = deeplinkNavigator;
    }
}
