/*
 * Coupon balance payload, reached as SNLCouponBalance, then Data, then Attribute. It holds the
 * coupon count, board position and validity message, plus two nested objects, CampaignStatus and
 * IsOfferCouponNotAvailable, which Gson builds from the nested JSON objects.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.GetCouponBalance;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("campaignStatus")
    private CampaignStatus mCampaignStatus;
    /**
     * A boxed Integer, so a missing key stays null, and unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("couponBalance")
    private Integer mCouponBalance;
    @SerializedName("couponValidityMessage")
    private String mCouponValidityMessage;
    /**
     * The annotation must keep the exact key "currentPossition" found in the JSON. Renaming the
     * Java field or getter is harmless, but changing the string stops the value from mapping.
     */
    @SerializedName("currentPossition")
    private Integer mCurrentPossition;
    @SerializedName("isOfferCouponNotAvailable")
    private IsOfferCouponNotAvailable mIsOfferCouponNotAvailable;

    public CampaignStatus getCampaignStatus() {
        return mCampaignStatus;
    }

    public Integer getCouponBalance() {
        return mCouponBalance;
    }

    public String getCouponValidityMessage() {
        return mCouponValidityMessage;
    }

    public Integer getCurrentPossition() {
        return mCurrentPossition;
    }

    public IsOfferCouponNotAvailable getIsOfferCouponNotAvailable() {
        return mIsOfferCouponNotAvailable;
    }

    public void setCampaignStatus(CampaignStatus campaignStatus) {
        mCampaignStatus = campaignStatus;
    }

    public void setCouponBalance(Integer couponBalance) {
        mCouponBalance = couponBalance;
    }

    public void setCouponValidityMessage(String couponValidityMessage) {
        mCouponValidityMessage = couponValidityMessage;
    }

    public void setCurrentPossition(Integer currentPossition) {
        mCurrentPossition = currentPossition;
    }

    public void setIsOfferCouponNotAvailable(IsOfferCouponNotAvailable isOfferCouponNotAvailable) {
        mIsOfferCouponNotAvailable = isOfferCouponNotAvailable;
    }

}
