/*
 * Callbacks a presenter uses to hand the spin-and-win dashboard its prize list and coupon balance,
 * its draw successes and failures with a result count, a campaign-ended signal, errors and toast
 * messages.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance.SpinCouponBalance;
import mm.cws.telenor.app.mvp.model.spin_and_win.draw.Attribute;
import mm.cws.telenor.app.mvp.model.spin_and_win.prize_item.SpinPrizeList;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface SpinAndWinDashboardView extends BaseView {

    void onPrizeDataLoaded(SpinPrizeList prizes, SpinCouponBalance spinCouponBalance);

    void onInitSpinView(SpinPrizeList prizes, SpinCouponBalance spinCouponBalance);

    void onCampaignEnded(String couponSpinCount);

    void onDrawSuccess(Attribute spinAttribute, int spinResultCount);

    void onDrawFailed(Attribute spinAttribute, int spinResultCount);

    void onError(String savePoint, String spinLimitText);

    void onToast(String message);
}
