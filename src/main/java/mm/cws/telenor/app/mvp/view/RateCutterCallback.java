/*
 * Callback for a screen showing a RateCutter, with back navigation and a retry action.
 */
package mm.cws.telenor.app.mvp.view;

import mm.cws.telenor.app.mvp.model.home.rate_cutter.RateCutter;

public interface RateCutterCallback {
    void showRateCutter(RateCutter rateCutter);

    void onNavigateBack();

    void onRetry();

}
