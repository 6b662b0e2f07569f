/*
 * Flag object telling whether an offer coupon is unavailable, with the message, title and popup
 * image code to show.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.GetCouponBalance;

import com.google.gson.annotations.SerializedName;

public class IsOfferCouponNotAvailable {

    /**
     * An Integer code, not a Boolean, and this class does not interpret its values.
     */
    @SerializedName("isNotAvailable")
    private Integer mIsNotAvailable;
    @SerializedName("message")
    private String mMsg;

    /**
     * Title and popupImageType have getters but no setters, so only Gson deserialization fills
     * them.
     */
    @SerializedName("title")
    private String mTitle;
    @SerializedName("popupImageType")
    private Integer popupImageType;

    public Integer getIsNotAvailable() {
        return mIsNotAvailable;
    }

    public String getMsg() {
        return mMsg;
    }

    public Integer getPopupImageType() {
        return popupImageType;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setIsNotAvailable(Integer isNotAvailable) {
        mIsNotAvailable = isNotAvailable;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
