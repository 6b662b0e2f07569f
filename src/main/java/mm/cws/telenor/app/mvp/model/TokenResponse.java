/*
 * Models a token response: a status string, an errors object and data, whose nested attribute
 * holds the user id, referral popup value, token and msisdn.
 */
package mm.cws.telenor.app.mvp.model;

public class TokenResponse {
    private String status;
    private Error errors;
    private Data data;

    public Data getData() {
        return data;
    }

    public Error getErrors() {
        return errors;
    }

    public String getStatus() {
        return status;
    }

    public class Data {
        private Attribute attribute;

        public Attribute getAttribute() {
            return attribute;
        }
    }

    /**
     * Getters return fields as stored, so any may be null; getData() and getAttribute() on the way
     * here can return null as well.
     */
    public class Attribute {
        private Integer user_id;
        private Integer referralPopup;
        private String token;
        private String msisdn;

        public Integer getUser_id() {
            return user_id;
        }

        public Integer getReferralPopup() {
            return referralPopup;
        }

        public String getToken() {
            return token;
        }

        public String getMsisdn() {
            return msisdn;
        }
    }
}
