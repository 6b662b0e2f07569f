package mm.cws.telenor.app.mvp.model.referral;

/**
 * The body of POST referral: the message to show for the referred number.
 */
public class Referral {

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
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
