package mm.cws.telenor.app.mvp.model.balance_trasnfer_settings;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * The body of GET balance-transfer-settings: the limits, quick amounts and charges of balance
 * transfer and data/voice suboo.
 */
public class BalanceTrasnferSettings {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("appSettings")
        private CommonApiSettings app_settings;
        private BalanceTrasnferSettingsDataAttribute attribute;

        public CommonApiSettings getApp_settings() {
            return app_settings;
        }

        public BalanceTrasnferSettingsDataAttribute getAttribute() {
            return attribute;
        }
    }
}
