/*
 * Callbacks the home screen exposes on top of BaseView. They cover a progress indicator, messages
 * with or without a title, several data payloads such as dashboard, profile and balance, an unread
 * counter, a pair of shared numbers, an empty state, and the outcome of a plan switch with a retry
 * flag and request code.
 */
package mm.cws.telenor.app.mvp.view.home;

import mm.cws.telenor.app.mvp.model.balance.HomeBalance;
import mm.cws.telenor.app.mvp.model.churn_campaign.ChurnCampaignData;
import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboard;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.home.kyoThone.KyoThone;
import mm.cws.telenor.app.mvp.model.home.kyoThoneCall.KyoThoneCall;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface HomeView extends BaseView {

    void showProgress(boolean show);

    void showMessage(String message);

    /**
     * This overload adds a title to the message.
     */
    void showMessage(String title, String message);

    void showBalanceError(boolean show);

    void showDashboard(HomeDashboard resp);

    void showProfile(HomeProfile resp);

    void showBalance(HomeBalance resp);

    void showKyoThone(KyoThone resp);

    void showKyoThoneCall(KyoThoneCall resp);

    void showChurnCampaign(ChurnCampaignData resp);

    void showUnreadCount(int count);

    void showSharedNumbers(String primaryMsisdn,String secondaryMsisdn);

    void showEmptyState();

    void showSwitchPlanStatus(boolean b,String message,boolean isRetry,int requestCode);

}
