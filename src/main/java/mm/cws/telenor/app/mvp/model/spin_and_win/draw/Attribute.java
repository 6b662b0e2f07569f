/*
 * Result of one spin draw as Gson maps it: win indicators, prize and result text, popup images,
 * the coupon balance before the draw, a button link and a nested CampaignStatus. Most fields have
 * getters and setters, but winId, isWin, prizeType, popupImageType and preCouponBalance have only
 * getters, so only deserialization sets them.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.draw;

import com.google.gson.annotations.SerializedName;

public class Attribute {
    private Integer winId;
    @SerializedName("campaignStatus")
    private CampaignStatus mCampaignStatus;
    @SerializedName("image2x")
    private String mImage2x;
    @SerializedName("btnFbLink")
    private String mBtnFbLink;
    @SerializedName("popupImageType")
    private Integer mPopupImageType;
    @SerializedName("drawResult")
    private String mDrawResult;
    /**
     * Boxed, so an absent preCouponBalance reads as null; nothing here works out a balance after
     * the draw from it.
     */
    @SerializedName("preCouponBalance")
    private Integer mPreCouponBalance;
    /**
     * An Integer read through getmIsWin, held apart from the Boolean drawWin; the two are
     * independent fields and nothing here keeps them consistent.
     */
    @SerializedName("isWin")
    private Integer mIsWin;
    @SerializedName("image3x")
    private String mImage3x;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("couponValidityMessage")
    private String mCouponValidityMessage;
    @SerializedName("message")
    private String mMessage;
    /**
     * Boxed Boolean: null when drawWin is missing, so unboxing it in a condition throws.
     */
    @SerializedName("drawWin")
    private Boolean mDrawWin;
    @SerializedName("prizeType")
    private String mPrizeType;

    public String getBtnFbLink() {
        return mBtnFbLink;
    }

    public CampaignStatus getCampaignStatus() {
        return mCampaignStatus;
    }

    public String getCouponValidityMessage() {
        return mCouponValidityMessage;
    }

    public String getDrawResult() {
        return mDrawResult;
    }

    public Boolean getDrawWin() {
        return mDrawWin;
    }

    public String getImage2x() {
        return mImage2x;
    }

    public String getImage3x() {
        return mImage3x;
    }

    public String getMessage() {
        return mMessage;
    }

    public Integer getPreCouponBalance() {
        return mPreCouponBalance;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setBtnFbLink(String btnFbLink) {
        mBtnFbLink = btnFbLink;
    }

    public void setCampaignStatus(CampaignStatus campaignStatus) {
        mCampaignStatus = campaignStatus;
    }

    public void setCouponValidityMessage(String couponValidityMessage) {
        mCouponValidityMessage = couponValidityMessage;
    }

    public void setDrawResult(String drawResult) {
        mDrawResult = drawResult;
    }

    public void setDrawWin(Boolean drawWin) {
        mDrawWin = drawWin;
    }

    public void setImage2x(String image2x) {
        mImage2x = image2x;
    }

    public void setImage3x(String image3x) {
        mImage3x = image3x;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public Integer getmIsWin() {
        return mIsWin;
    }

    public String getmPrizeType() {
        return mPrizeType;
    }

    public Integer getmPopupImageType() {
        return mPopupImageType;
    }

    public Integer getWinId() {
        return winId;
    }
}
