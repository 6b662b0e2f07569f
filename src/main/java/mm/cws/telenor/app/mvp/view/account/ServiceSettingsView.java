/*
 * View contract a presenter drives for service settings: it shows the account, the list of setting
 * attributes, errors, and the outcome of a setting change.
 */
package mm.cws.telenor.app.mvp.view.account;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.account.Account;
import mm.cws.telenor.app.mvp.model.account.service_setting_change.ServiceSettingChange;
import mm.cws.telenor.app.mvp.model.account.service_settings.Attribute;
import mm.cws.telenor.app.mvp.view.BaseView;

public interface ServiceSettingsView extends BaseView {

    void showAccount(Account account);

    void showAttributes(ArrayList<Attribute> attributes);

    void showServiceError(String error);

    /**
     * Receives the change response together with the attribute list, a message string and the
     * enabled flag in a single call.
     */
    void onServiceSettingChanged(ServiceSettingChange serviceSettingChange, ArrayList<Attribute> attributes, String onNetworkChangeMsg, boolean isEnabled);

    void showServiceSettingResult(String title, String description, ArrayList<Attribute> attributes);
}
