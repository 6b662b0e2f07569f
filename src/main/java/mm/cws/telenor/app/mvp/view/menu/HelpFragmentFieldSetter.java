/*
 * Assigns an InAppUpdateManager to a HelpFragment's appUpdateHelper field from outside the
 * fragment.
 */
package mm.cws.telenor.app.mvp.view.menu;

import mm.cws.telenor.app.utils.InAppUpdateManager;

public final class HelpFragmentFieldSetter {
    public static void setHelpData(HelpFragment instance,
                                   InAppUpdateManager appUpdateHelper) {
        instance.appUpdateHelper = appUpdateHelper;
    }
}
