/*
 * Copies the data manager and deeplink navigator straight into a BuySongDialogFragment's
 * package-visible fields, one static setter for each dependency, with no checks on the values.
 */
package mm.cws.telenor.app.mytune.buy;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.mvp.model.AppDataManager;

public final class BuySongDialogFragmentSetters {
    public static void setMvpModel(BuySongDialogFragment instance, AppDataManager mvpModel) {
        instance.dataManager = mvpModel;
    }

    public static void setDeepLinkRouter(BuySongDialogFragment instance,
            DeeplinkNavigator deepLinkRouter) {
        instance.deeplinkNavigator = deepLinkRouter;
    }
}
