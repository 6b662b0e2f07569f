/*
 * Campaign state nested in the coupon balance payload: end date, ended flag, message, expiration
 * and terms text, all kept as parsed from JSON.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.GetCouponBalance;

import com.google.gson.annotations.SerializedName;

public class CampaignStatus {

    /**
     * Dates stay raw strings with no parsing here, so any format handling belongs to callers.
     */
    @SerializedName("endDate")
    private String mEndDate;
    /**
     * A Boolean wrapper that is null when the key is absent, so test it with
     * Boolean.TRUE.equals(getHasEnded()) rather than by unboxing.
     */
    @SerializedName("hasEnded")
    private Boolean mHasEnded;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("snakeNladderExpiration")
    private String mSnakeNladderExpiration;
    @SerializedName("termsConditions")
    private String mTermsConditions;

    public String getEndDate() {
        return mEndDate;
    }

    public Boolean getHasEnded() {
        return mHasEnded;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getSnakeNladderExpiration() {
        return mSnakeNladderExpiration;
    }

    public String getTermsConditions() {
        return mTermsConditions;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public void setHasEnded(Boolean hasEnded) {
        mHasEnded = hasEnded;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSnakeNladderExpiration(String snakeNladderExpiration) {
        mSnakeNladderExpiration = snakeNladderExpiration;
    }

    public void setTermsConditions(String termsConditions) {
        mTermsConditions = termsConditions;
    }

}
