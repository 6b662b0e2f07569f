/*
 * Campaign state attached to the coupon balance: end date, hasEnded flag, spin expiration,
 * message, header logo, share text and terms, each read by Gson from the key named in its
 * annotation. The first four have both getters and setters. headerLogo, shareText and
 * termsConditions have only the getm-prefixed getters, so only deserialization fills them.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.fanus.HeaderLogo;

public class CampaignStatus {
    @SerializedName("endDate")
    private String mEndDate;

    @SerializedName("headerLogo")
    private HeaderLogo mHeaderLogo;

    @SerializedName("shareText")
    private String mShareText;

    /**
     * Boxed Boolean: a missing hasEnded is null, not false, so a test like if (getHasEnded())
     * throws on it.
     */
    @SerializedName("hasEnded")
    private Boolean mHasEnded;
    @SerializedName("spinExpiration")
    private String mSpinExpiration;
    @SerializedName("message")
    private String mMessage;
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

    public String getSpinExpiration() {
        return mSpinExpiration;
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
    public void setSpinExpiration(String spinExpiration) {
        mSpinExpiration = spinExpiration;
    }

    public HeaderLogo getmHeaderLogo() {
        return mHeaderLogo;
    }

    public String getmShareText() {
        return mShareText;
    }

    public String getmTermsConditions() {
        return mTermsConditions;
    }
}
