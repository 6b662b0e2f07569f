/*
 * Holds one typed list of packs from a pack endpoint, with the app settings sent alongside,
 * reached as getData().getAttribute().
 */
package mm.cws.telenor.app.mvp.model.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * Reply of GET v1/{lang}/packs/{type} (promo, exclusive, postpaid): one list of packs.
 */
public class Packs {

    @SerializedName("data")
    public PacksData data;

    public PacksData getData() {
        return data;
    }

    public static class PacksData {
        @SerializedName("type")
        public String type;

        /**
         * Private, unlike its siblings, so it is read only through getApp_settings.
         */
        @SerializedName("appSettings")
        private CommonApiSettings appSettings;

        /**
         * Has no initializer, so it stays null when the reply lacks an attribute key; callers
         * check before iterating.
         */
        @SerializedName("attribute")
        public ArrayList<Pack> attribute;

        public CommonApiSettings getApp_settings() {
            return appSettings;
        }

        public ArrayList<Pack> getAttribute() {
            return attribute;
        }
    }
}
