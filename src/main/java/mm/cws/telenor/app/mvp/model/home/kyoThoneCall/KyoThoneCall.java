package mm.cws.telenor.app.mvp.model.home.kyoThoneCall;

/**
 * The body of POST kyo-thone-call: whether the credit was received, with an optional title and
 * message to show, or an error carrying the same title and message.
 */
public class KyoThoneCall {

    private Data data;
    private Errors errors;

    public Data getData() {
        return data;
    }

    public Errors getErrors() {
        return errors;
    }

    public static class Data {
        private Attribute attribute;

        public Attribute getAttribute() {
            return attribute;
        }
    }

    public static class Attribute {
        private Boolean kyoThoneReceived;
        private Response response;

        /** False when the server did not say. */
        public Boolean getKyoThoneReceived() {
            return kyoThoneReceived != null && kyoThoneReceived;
        }

        public Response getResponse() {
            return response;
        }
    }

    public static class Errors {
        private ErrorMessage message;

        public ErrorMessage getMessage() {
            return message;
        }
    }

    public static class ErrorMessage {
        private Response response;

        public Response getResponse() {
            return response;
        }
    }

    public static class Response {
        private String title;
        private String message;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
