/*
 * Lets the pay-bill screen receive a TopUp to display, or error text.
 */
package mm.cws.telenor.app.mvp.view.home.pay_bill;

import mm.cws.telenor.app.mvp.model.home.top_up.TopUp;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface PayBillView extends BaseView {
    void showTopUp(TopUp topUp);

    void showError(String msg);
}
