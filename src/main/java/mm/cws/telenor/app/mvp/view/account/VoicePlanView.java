/*
 * View contract VoicePlaneFragment implements so its presenter can show voice plans, a failure, or
 * a plan-switch result.
 */
package mm.cws.telenor.app.mvp.view.account;

import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface VoicePlanView extends BaseView {
    void showVoicePlans(VoicePlan voicePlan);

    void showFailure(String string);

    void showSwitchPlanResult(String title,String description);
}
