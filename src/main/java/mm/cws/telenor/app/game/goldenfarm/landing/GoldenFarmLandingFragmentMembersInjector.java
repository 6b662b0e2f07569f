/*
 * Static setters that write injected values straight into a GoldenFarmLandingFragment's fields,
 * one method per dependency.
 */
package mm.cws.telenor.app.game.goldenfarm.landing;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.mvp.model.AppDataManager;

public final class GoldenFarmLandingFragmentMembersInjector {
    public static void injectDataManager(GoldenFarmLandingFragment instance,
                                       AppDataManager dataManager) {
        instance.dataManager = dataManager;
    }

    /**
     * The parameter is named deepLinkHandler, but the value lands in the deeplinkNavigator field.
     */
    public static void injectDeepLinkHandler(GoldenFarmLandingFragment instance,
                                             DeeplinkNavigator deepLinkHandler) {
        instance.deeplinkNavigator = deepLinkHandler;
    }
}
