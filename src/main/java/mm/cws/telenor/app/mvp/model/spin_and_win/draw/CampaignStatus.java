/*
 * Campaign state returned with a draw result: endDate, hasEnded, spinExpiration and message, each
 * mapped by Gson and given a getter and a setter. It is a separate type from the coupon-balance
 * CampaignStatus and has the same keys, minus headerLogo, shareText and termsConditions.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.draw;

import com.google.gson.annotations.SerializedName;

public class CampaignStatus {
    @SerializedName("endDate")
    private String mEndDate;
    /**
     * Null, not false, when the key is absent.
     */
    @SerializedName("hasEnded")
    private Boolean mHasEnded;
    @SerializedName("spinExpiration")
    private String mSpinExpiration;
    @SerializedName("message")
    private String mMessage;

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
}
