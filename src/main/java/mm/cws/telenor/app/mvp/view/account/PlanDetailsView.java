/*
 * View contract through which a presenter shows postpaid plan details, a plan error, or a
 * plan-change result with its title, message, package and code.
 */
package mm.cws.telenor.app.mvp.view.account;

import mm.cws.telenor.app.mvp.model.account.planDetails.PlanDetailsPostpaid;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface PlanDetailsView extends BaseView {

    void showPlanDetails(PlanDetailsPostpaid planDetailsPostpaid);

    void showPlanError(String string);

    void showPlanChangeResult(String title, String message, String mNewPackage, int resultCode);
}
