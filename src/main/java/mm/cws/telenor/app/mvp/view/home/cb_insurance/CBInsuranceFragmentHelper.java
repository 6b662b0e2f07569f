/*
 * Assigns a fragment's deeplink navigator directly, the same field Hilt fills on attach.
 */
package mm.cws.telenor.app.mvp.view.home.cb_insurance;

import mm.cws.telenor.app.deeplink.DeeplinkNavigator;

public final class CBInsuranceFragmentHelper {

  public static void setNavigator(CBInsuranceFragment fragment, DeeplinkNavigator navigator) {
    fragment.navigator = navigator;
  }
}
