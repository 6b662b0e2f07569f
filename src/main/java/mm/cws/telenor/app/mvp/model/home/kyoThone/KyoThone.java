package mm.cws.telenor.app.mvp.model.home.kyoThone;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * The body of GET kyo-thone: the credit advance offered to the user and its service charge, e.g.
 * {"data": {"attribute": {"kyoThoneCredit": 1000, "kyoThoneServiceCharge": 100}}}.
 */
public class KyoThone {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("appSettings")
        private CommonApiSettings app_settings;
        private Attribute attribute;

        public CommonApiSettings getApp_settings() {
            return app_settings;
        }

        public Attribute getAttribute() {
            return attribute;
        }
    }

    public static class Attribute {
        private Integer kyoThoneCredit;
        private Integer kyoThoneServiceCharge;

        public Integer getKyoThoneCredit() {
            return kyoThoneCredit;
        }

        public Integer getKyoThoneServiceCharge() {
            return kyoThoneServiceCharge;
        }
    }
}
