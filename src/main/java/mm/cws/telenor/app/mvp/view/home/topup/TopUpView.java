/*
 * Callbacks through which the top-up screen receives its results: a top-up response, KyoThone and
 * KyoThoneCall data, the home dashboard, or an error message.
 */
package mm.cws.telenor.app.mvp.view.home.topup;

import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboard;
import mm.cws.telenor.app.mvp.model.home.kyoThone.KyoThone;
import mm.cws.telenor.app.mvp.model.home.kyoThoneCall.KyoThoneCall;
import mm.cws.telenor.app.mvp.model.home.top_up.TopUp;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface TopUpView extends BaseView {

    void onTopUpResult(TopUp topUp);

    void onKyoThoneCall(KyoThoneCall kyoThoneCall);

    void onKyoThone(KyoThone kyoThone);

    void onHomeDashboardLoaded(HomeDashboard homeDashboard);

    void showError(String msg);
}
