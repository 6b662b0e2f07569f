/*
 * Wraps the list of past transfers together with the common settings under data. getAttribute
 * returns the parsed list itself, so changing it changes this object.
 */
package mm.cws.telenor.app.mvp.model.balance_transfer_history;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * The body of GET balance-transfer-history and data-suboo/history: the past transfers, newest
 * first.
 */
public class BalanceTransferHistory {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Gson reads this from the key "appSettings", not the field name.
         */
        @SerializedName("appSettings")
        private CommonApiSettings app_settings;
        /**
         * Has no initializer, so it is null, not empty, when absent.
         */
        private ArrayList<BalanceTransferHistoryDataAttribute> attribute;

        public CommonApiSettings getApp_settings() {
            return app_settings;
        }

        public ArrayList<BalanceTransferHistoryDataAttribute> getAttribute() {
            return attribute;
        }
    }
}
