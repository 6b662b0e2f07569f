/*
 * Gson reads attributes under its field name and app_settings from appSettings; only attributes
 * has a setter, so the app settings can come only from parsed JSON.
 */
package mm.cws.telenor.app.mvp.model.home;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * The "data" object of HomeProfile.
 */
public class HomeProfileData {

    @SerializedName("appSettings")
    private CommonApiSettings app_settings;
    private HomeProfileDataAttributes attributes;

    public CommonApiSettings getApp_settings() {
        return app_settings;
    }

    public HomeProfileDataAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(HomeProfileDataAttributes attributes) {
        this.attributes = attributes;
    }
}
