/*
 * Holds the other-packs reply: packs grouped by category under attribute, and usage figures under
 * relationships. The data, voice and other categories are flat Pack lists, while international and
 * roaming hold PackWrapper lists, so code showing them unwraps one more level. Attribute,
 * Relationships and Usage have no getters and are read through their public fields, such as
 * data.attributeObj.voice.
 */
package mm.cws.telenor.app.mvp.model.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * Reply of GET v2/{lang}/packs/other: the packs by category (data, voice, other, and the
 * international and roaming sub-categories) and the usage left for data and voice.
 */
public class PacksOther {

    @SerializedName("data")
    public PacksOtherData data;

    public PacksOtherData getData() {
        return data;
    }

    public static class PacksOtherData {
        @SerializedName("type")
        public String type;

        @SerializedName("appSettings")
        private CommonApiSettings appSettings;

        /**
         * Maps the JSON key attribute onto a field named attributeObj.
         */
        @SerializedName("attribute")
        public Attribute attributeObj;

        @SerializedName("relationships")
        public Relationships relationships;

        public CommonApiSettings getApp_settings() {
            return appSettings;
        }
    }

    public static class Attribute {
        @SerializedName("data")
        public ArrayList<Pack> data;
        @SerializedName("voice")
        public ArrayList<Pack> voice;
        @SerializedName("other")
        public ArrayList<Pack> other;
        /**
         * These two hold PackWrapper, not Pack, unlike the three lists above.
         */
        @SerializedName("international")
        public ArrayList<PackWrapper> international;
        @SerializedName("roaming")
        public ArrayList<PackWrapper> roaming;
    }

    public static class Relationships {
        @SerializedName("usage")
        public Usage usage;
    }

    /**
     * Each UsageInfo is null when its key is absent from the reply.
     */
    public static class Usage {
        @SerializedName("data")
        public UsageInfo data;
        @SerializedName("voice")
        public UsageInfo voice;
    }
}
