package mm.cws.telenor.app.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of GET v1/{lang}/settings: data.attributes holds the app settings, data.appSettings the
 * common flags that other responses carry too.
 */
public class AppSettings {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("attributes")
        private SettingsDataAttributes attributes;

        @SerializedName("appSettings")
        private CommonApiSettings appSettings;

        public SettingsDataAttributes getAttributes() {
            return attributes;
        }

        public CommonApiSettings getAppSettings() {
            return appSettings;
        }
    }
}
