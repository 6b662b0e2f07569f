/*
 * Writes an InAppUpdateManager straight into the activity's package-visible inAppUpdateManager
 * field, with no other checks or state.
 */
package mm.cws.telenor.app.mvp.view;

import mm.cws.telenor.app.utils.InAppUpdateManager;

public final class ActivityStateInjector {
  public static void injectAppState(BaseDashboardActivity activity,InAppUpdateManager inAppUpdateManager) {
    activity.inAppUpdateManager = inAppUpdateManager;
  }

}
