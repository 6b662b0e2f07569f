/*
 * Only Gson fills this class, through reflection, because it has no setters: attributes is read
 * under its own field name, and app_settings is read from appSettings.
 */
package mm.cws.telenor.app.mvp.model.dashboard;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class HomeDashboardData {
    @SerializedName("appSettings")
    private CommonApiSettings app_settings;
    private HomeDashboardDataAttributes attributes;

    public CommonApiSettings getApp_settings() {
        return app_settings;
    }

    public HomeDashboardDataAttributes getAttributes() {
        return attributes;
    }
}
