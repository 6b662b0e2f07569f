/*
 * Coupon-balance details under the data key: a nested CampaignStatus, the numeric couponBalance
 * and themeType, and title, message and couponValidityMessage strings. Only getters exist, so
 * values arrive through Gson's reflection rather than through setters.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance;

import com.google.gson.annotations.SerializedName;

public class Attribute {
    @SerializedName("campaignStatus")
    private CampaignStatus mCampaignStatus;
    @SerializedName("couponBalance")
    private Integer mCouponBalance;
    /**
     * Boxed like couponBalance, so a missing themeType stays null rather than 0.
     */
    @SerializedName("themeType")
    private Integer themeType;
    @SerializedName("couponValidityMessage")
    private String mCouponValidityMessage;
    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public CampaignStatus getCampaignStatus() {
        return mCampaignStatus;
    }

    public Integer getCouponBalance() {
        return mCouponBalance;
    }

    public String getCouponValidityMessage() {
        return mCouponValidityMessage;
    }

    public String getMessage() {
        return message;
    }

    public Integer getThemeType() {
        return themeType;
    }

    public String getTitle() {
        return title;
    }



}
