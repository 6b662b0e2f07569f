/*
 * Presenter callbacks for the postpaid screen: an error message or the loaded plans.
 */
package mm.cws.telenor.app.mvp.view.shop;

import mm.cws.telenor.app.mvp.model.shop.postpaid.ShopPostpaid;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface ShopPostpaidView extends BaseView {
    void showError(String errorMessage);

    void showPostpaidPlans(ShopPostpaid shopPostpaid);
}
