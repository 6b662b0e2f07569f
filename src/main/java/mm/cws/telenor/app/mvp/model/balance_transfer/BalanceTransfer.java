package mm.cws.telenor.app.mvp.model.balance_transfer;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the OTP-guarded requests (balance transfer, data suboo, resend OTP and the other
 * screens that ask for an OTP first): the request id and type to confirm with, the resend
 * interval, the amount moved and the title and message to show; or an error with a title and
 * message.
 */
public class BalanceTransfer {

    private String status;
    private Data data;
    private Errors errors;

    public String getStatus() {
        return status;
    }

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
        private Integer requestId;
        private String requestType;
        private Integer resendInterval;
        private Integer transferAmount;
        @SerializedName("consentPopup")
        private Integer consentPopup;
        private Response response;

        public Integer getRequestId() {
            return requestId;
        }

        public void setRequestId(Integer requestId) {
            this.requestId = requestId;
        }

        public String getRequestType() {
            return requestType;
        }

        public Integer getResendInterval() {
            return resendInterval;
        }

        public Integer getTransferAmount() {
            return transferAmount;
        }

        public Integer isConsentPopup() {
            return consentPopup;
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
