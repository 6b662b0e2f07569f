/*
 * Payload of a draw response: the dice roll, the previous, current and next positions, the coupon
 * balance before the draw, win flags and popup text. Gson fills each field from the key in its
 * annotation, and boxed types leave absent keys null. The fields isWin, message, title and winType
 * are exposed only through getm-prefixed getters and have no setters, so only deserialization sets
 * them.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.draw;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    /**
     * Positions are stored as parsed, and this class does not check how they relate to the dice
     * roll.
     */
    @SerializedName("currentPosition")
    private Integer mCurrentPosition;
    @SerializedName("diceRoll")
    private Integer mDiceRoll;
    @SerializedName("isWin")
    private Integer mIsWin;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("nextPosition")
    private Integer mNextPosition;
    /**
     * Unlike its neighbours, this field lacks the m prefix, so setPopupImageType needs this. to
     * assign it.
     */
    @SerializedName("popupImageType")
    private Integer popupImageType;
    @SerializedName("preCouponBalance")
    private Integer mPreCouponBalance;
    @SerializedName("previousPosition")
    private Integer mPreviousPosition;
    /**
     * The key is snake_case "response_data", unlike the camelCase keys around it, and the
     * annotation string must keep that form.
     */
    @SerializedName("response_data")
    private String mResponseData;
    /**
     * A Boolean here, while the outer SNLDraw status is a String. They are separate values from
     * different JSON levels.
     */
    @SerializedName("status")
    private Boolean mStatus;
    /**
     * The field mTtle is bound to the key "title", and getmTtle returns it.
     */
    @SerializedName("title")
    private String mTtle;
    @SerializedName("winType")
    private Integer mWinType;

    public Integer getCurrentPosition() {
        return mCurrentPosition;
    }

    public Integer getDiceRoll() {
        return mDiceRoll;
    }

    public Integer getNextPosition() {
        return mNextPosition;
    }

    public Integer getPopupImageType() {
        return popupImageType;
    }

    public Integer getPreCouponBalance() {
        return mPreCouponBalance;
    }

    public Integer getPreviousPosition() {
        return mPreviousPosition;
    }

    public String getResponseData() {
        return mResponseData;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public Integer getmIsWin() {
        return mIsWin;
    }

    public String getmMessage() {
        return mMessage;
    }

    public String getmTtle() {
        return mTtle;
    }

    public Integer getmWinType() {
        return mWinType;
    }

    public void setCurrentPosition(Integer currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public void setDiceRoll(Integer diceRoll) {
        mDiceRoll = diceRoll;
    }

    public void setNextPosition(Integer nextPosition) {
        mNextPosition = nextPosition;
    }

    public void setPopupImageType(Integer popupImageType) {
        this.popupImageType = popupImageType;
    }

    public void setPreCouponBalance(Integer preCouponBalance) {
        mPreCouponBalance = preCouponBalance;
    }

    public void setPreviousPosition(Integer previousPosition) {
        mPreviousPosition = previousPosition;
    }

    public void setResponseData(String responseData) {
        mResponseData = responseData;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
