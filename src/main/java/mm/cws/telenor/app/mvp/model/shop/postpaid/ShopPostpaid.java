/*
 * Holds the postpaid plans of one reply and its app settings, reached through
 * getData().getAttribute(); every field is private and read only through getters.
 */
package mm.cws.telenor.app.mvp.model.shop.postpaid;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * Reply of GET v1/{lang}/plans/postpaid: the postpaid plans a user can switch to.
 */
public class ShopPostpaid {

    @SerializedName("data")
    private ShopPostpaidData data;

    public ShopPostpaidData getData() {
        return data;
    }

    public static class ShopPostpaidData {
        /**
         * No getter exposes type.
         */
        @SerializedName("type")
        private String type;

        @SerializedName("appSettings")
        private CommonApiSettings appSettings;

        /**
         * Null, not empty, when the reply has no attribute key, since the field has no
         * initializer.
         */
        @SerializedName("attribute")
        private ArrayList<ShopPostpaidDataAttribute> attribute;

        public CommonApiSettings getApp_settings() {
            return appSettings;
        }

        public ArrayList<ShopPostpaidDataAttribute> getAttribute() {
            return attribute;
        }
    }
}
