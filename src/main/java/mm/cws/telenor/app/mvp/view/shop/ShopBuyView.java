/*
 * Callbacks that a purchase screen receives from its presenter. They cover errors, pack and
 * flexiplan purchase results, a cancelled purchase, a requested OTP and a finished balance
 * transfer; the int arguments are passed through from the caller unchanged.
 */
package mm.cws.telenor.app.mvp.view.shop;

import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.BuyFlexiplan;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface ShopBuyView extends BaseView {
    void showError(String message);

    void onPackBought(BuyPack response, boolean isProceed);

    void onFlexiplanBought(BuyFlexiplan response, int facebookPurchaseHeaderText);

    void onPurchaseCancelled();

    void showOtpRequested(RequestOtpResponse response, int facebookPurchaseContentId);

    void onBalanceTransferred(BalanceTransfer balanceTransfer);
}
