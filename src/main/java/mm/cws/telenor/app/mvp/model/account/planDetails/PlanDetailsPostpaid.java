/*
 * Nested read-only model with no setters. Data pairs the plan Attribute with the common settings,
 * and Attribute holds the name, code, fee and a RelationShipis. RelationShipis holds four Section
 * slots, each a title plus a list of Item rows. A caller walks getData, getAttribute and
 * getRelationShipis in turn, and any step may return null when the body lacks that block.
 */
package mm.cws.telenor.app.mvp.model.account.planDetails;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * Body of GET plans/postpaid/{id}: a postpaid plan's name, code and monthly fee, and its four
 * detail sections (monthly pack, switching to postpaid, terms and conditions, pay as you go).
 */
public class PlanDetailsPostpaid {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Attribute attribute;
        private CommonApiSettings app_settings;

        public Attribute getAttribute() {
            return attribute;
        }

        public CommonApiSettings getApp_settings() {
            return app_settings;
        }
    }

    public static class Attribute {
        private String planName;
        private String planCode;
        /**
         * Boxed, so it is null when the fee is absent, and unboxing that null to int throws
         * NullPointerException.
         */
        private Integer planFee;
        private RelationShipis relationShipis;

        public String getPlanName() {
            return planName;
        }

        public String getPlanCode() {
            return planCode;
        }

        public Integer getPlanFee() {
            return planFee;
        }

        public RelationShipis getRelationShipis() {
            return relationShipis;
        }
    }

    public static class RelationShipis {
        private Section packDetails;
        private Section postpaid;
        private Section termsCondition;
        private Section payAsYouGo;

        public Section getPackDetails() {
            return packDetails;
        }

        public Section getPostpaid() {
            return postpaid;
        }

        public Section getTermsCondition() {
            return termsCondition;
        }

        public Section getPayAsYouGo() {
            return payAsYouGo;
        }
    }

    /**
     * A titled list of rows; pack rows carry title, type (the icon) and value, text rows desc.
     */
    public static class Section {
        private String title;
        /**
         * Starts empty, so a section whose body has no data key still returns an empty list.
         */
        private List<Item> data = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public List<Item> getData() {
            return data;
        }
    }

    /**
     * One row; only the fields its section uses are set, so the others read null.
     */
    public static class Item {
        private String title;
        private String type;
        private String value;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }
}
