/*
 * Sends the user from the splash screen to the dashboard when a cached session key exists, and to
 * logout otherwise.
 */
package mm.cws.telenor.app.mvp.presenter.splash;

import android.text.TextUtils;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.splash.SplashView;
import mm.cws.telenor.app.utils.AppLogger;

public class SplashPresenter extends BasePresenter<SplashView> implements MvpPresenter<SplashView> {

    public SplashPresenter(AppDataManager pDataManager) { super(pDataManager); }

    public void routeFromSplash() {
        AppLogger.logTagged("SplashPresenter", "decideNextActivity");
        // A null key counts as empty here, so a missing session also leads to logout.
        if (!TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            getView().openDashboardMain();
        } else {
            getView().logout();
        }
    }
}
