/*
 * Display callbacks for the balances screen, on top of BaseView. They cover prepaid, postpaid and
 * summary balances, rate-cutter data, a page of pack items with its count and pie data, and an
 * error message string.
 */
package mm.cws.telenor.app.mvp.view.home;

import mm.cws.telenor.app.mvp.model.account.switchPlan.SwitchPlan;
import mm.cws.telenor.app.mvp.model.balance.HomeBalance;
import mm.cws.telenor.app.mvp.model.balance.PacksPieList;
import mm.cws.telenor.app.mvp.model.home.rate_cutter.RateCutter;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface AllBalancesView extends BaseView {


    void showPrepaidBalance(HomeBalance resp);

    void showPostpaidBalance(HomeBalance resp);

    void showBalanceSummary(HomeBalance resp);

    void showRateCutter(RateCutter rateCutter);

    void showPacks(boolean isFirstPageLoading, SwitchPlan itemList , int itemListCount, PacksPieList packsPieList);

    void showError(String error);
}
