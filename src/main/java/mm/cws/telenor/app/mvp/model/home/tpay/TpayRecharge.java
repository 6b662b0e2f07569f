package mm.cws.telenor.app.mvp.model.home.tpay;

/**
 * The body of POST tpay-recharge: the payment page the TPay flow opens.
 */
public class TpayRecharge {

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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
