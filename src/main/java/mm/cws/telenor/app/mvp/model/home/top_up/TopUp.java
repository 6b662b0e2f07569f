package mm.cws.telenor.app.mvp.model.home.top_up;

import java.util.ArrayList;

/**
 * The body of POST recharge (voucher or QR top-up, postpaid bill payment): a title and message to
 * show on success, with up to three pack offers to buy with the new balance.
 */
public class TopUp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Attribute attribute;

        public Attribute getAttribute() {
            return attribute;
        }
    }

    public static class Attribute {
        private String title;
        private String message;
        private ArrayList<PackOffer> data;

        public ArrayList<PackOffer> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class PackOffer {
        private String title;
        private String volume;
        private String voumeUnit;
        private String offerPrice;
        private String offerCurrency;

        public String getTitle() {
            return title;
        }

        public String getVolume() {
            return volume;
        }

        public String getVoumeUnit() {
            return voumeUnit;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public String getOfferCurrency() {
            return offerCurrency;
        }
    }
}
