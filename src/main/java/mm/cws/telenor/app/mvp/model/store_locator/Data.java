/*
 * Holds the data object of the store locator response: the Attribute tree of regions, areas and
 * shops, a message, the response language and type, two open-state flags and a key. Fields absent
 * from the JSON stay null.
 */
package mm.cws.telenor.app.mvp.model.store_locator;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("attribute")
    private Attribute mAttribute;
    @SerializedName("msg")
    private String msg;
    @SerializedName("responseLanguage")
    private String mResponseLanguage;
    @SerializedName("type")
    private String mType;
    /**
     * Integer rather than int, so a missing isTodayOffDay stays null instead of reading as 0;
     * unboxing a null flag throws NullPointerException.
     */
    @SerializedName("isTodayOffDay")
    private Integer mIsTodayOffDay;
    @SerializedName("isShopClose")
    private Integer mIsShopClose;

    /**
     * Only a getter exists for mKey, so it is set by deserialization alone.
     */
    @SerializedName("key")
    private String mKey;

    public Attribute getAttribute() {
        return mAttribute;
    }

    public void setAttribute(Attribute attribute) {
        mAttribute = attribute;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public Integer getmIsTodayOffDay() {
        return mIsTodayOffDay;
    }

    public void setmIsTodayOffDay(Integer mIsTodayOffDay) {
        this.mIsTodayOffDay = mIsTodayOffDay;
    }

    public Integer getmIsShopClose() {
        return mIsShopClose;
    }

    public void setmIsShopClose(Integer mIsShopClose) {
        this.mIsShopClose = mIsShopClose;
    }

    public String getmKey() {
        return mKey;
    }
}
