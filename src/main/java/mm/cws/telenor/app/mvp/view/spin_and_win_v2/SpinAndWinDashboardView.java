package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance.SpinCouponBalance;
import mm.cws.telenor.app.mvp.model.spin_and_win.draw.Attribute;
import mm.cws.telenor.app.mvp.model.spin_and_win.prize_item.SpinPrizeList;
import mm.cws.telenor.app.mvp.view.BaseView;

/**
 * Display methods for the spin-and-win dashboard; the spin methods receive the result attribute
 * together with a result count.
 */
public interface SpinAndWinDashboardView extends BaseView {

    void showPrizes(SpinPrizeList prizes, SpinCouponBalance spinCouponBalance);

    void showSpinData(SpinPrizeList prizes, SpinCouponBalance spinCouponBalance);

    void showInfoMessage(String couponSpinCount);

    void showSpinResult(Attribute spinAttribute, int spinResultCount);

    void showSpinPrize(Attribute spinAttribute, int spinResultCount);

    void showMessage(String savePoint, String spinLimitText);

    void showErrorMessage(String message);
}
