/*
 * Static helper that stores a DeeplinkNavigator in AccountFragment's deeplinkNavigator field,
 * replacing any value already there.
 */
package mm.cws.telenor.app.mvp.view.account;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

/**
 * Deep-link navigator injection for {@link AccountFragment}.
 */
public final class DeepLinkBinder {

    public static void bindDeepLink(AccountFragment fragment, DeeplinkNavigator navigator) {
        fragment.deeplinkNavigator = navigator;
    }
}
