/*
 * View contract for the turbo speed screen: a presenter shows the subscription response, an error
 * string, the result of a switch, and a voice plan.
 */
package mm.cws.telenor.app.mvp.view.account;

import mm.cws.telenor.app.mvp.model.turbo_speed.TurboSpeedSubscriptionResponse;
import mm.cws.telenor.app.mvp.model.voicePlan.VoicePlan;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface TurboSpeedView extends BaseView {

    void showTurboSpeedSubscription(TurboSpeedSubscriptionResponse turboSpeedSubscription);

    void showTurboError(String string);

    void showSwitchResult(String title, String description);

    void showVoicePlan(VoicePlan voicePlan);
}
