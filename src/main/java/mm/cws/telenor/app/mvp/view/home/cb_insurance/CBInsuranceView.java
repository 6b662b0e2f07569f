/*
 * Callbacks an insurance screen implements to receive either an error message or loaded insurance
 * data.
 */
package mm.cws.telenor.app.mvp.view.home.cb_insurance;

import mm.cws.telenor.app.mvp.model.home.cb_insurance.CBInsurance;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface CBInsuranceView extends BaseView {

    void showError(String error);
    void showInsurance(CBInsurance cbInsurance);
}
