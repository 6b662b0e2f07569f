/*
 * Gson model for the "attribute" object, with each field filled from the JSON key in its
 * SerializedName. It holds the plan response, the header image, several feature flags, a key, the
 * terms text, the shake bonus entries and the selected choice. Any key missing from the JSON
 * leaves its field null.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Attribute {
    @SerializedName("flexiResponse")
    private FlexiplanResponse mFlexiResponse;

    @SerializedName("image")
    private FlexiplanTopImage mImage;

    /**
     * These flags are boxed Integers rather than ints, so a missing key reads as null instead of
     * 0. Callers must null-check before comparing them or unboxing them.
     */
    @SerializedName("isflexiGiftEnable")
    private Integer mIsflexiGiftEnable;

    @SerializedName("isflexiGiftOTP")
    private Integer mIsflexiGiftOTP;

    @SerializedName("isflexiShakeNwin")
    private Integer mIsflexiShakeNwin;

    @SerializedName("key")
    private String mKey;

    @SerializedName("tnc")
    private String mTnc;

    /**
     * Bonus entries are kept in JSON array order; the field is null, not an empty list, when the
     * key is absent.
     */
    @SerializedName("flexiShakeBonus")
    private ArrayList<FlexiShakeBonus> mFlexiShakeBonus;

    public FlexiplanResponse getFlexiResponse() {
        return mFlexiResponse;
    }

    public Integer getmIsflexiGiftEnable() {
        return mIsflexiGiftEnable;
    }

    public Integer getIsflexiShakeNwin() {
        return mIsflexiShakeNwin;
    }

    public Integer getmIsflexiGiftOTP() {
        return mIsflexiGiftOTP;
    }

    public FlexiplanTopImage getmImage() {
        return mImage;
    }

    public String getmKey() {
        return mKey;
    }

    public String getmTnc() {
        return mTnc;
    }

    public ArrayList<FlexiShakeBonus> getmFlexiShakeBonus() {
        return mFlexiShakeBonus;
    }

    /**
     * mSelected and isflexiServicesEnable are declared below the getters. Gson maps fields by
     * their annotation, not by their position, so their place in the class has no effect.
     */
    @SerializedName("selected")
    private Selected mSelected;

    @SerializedName("isflexiServicesEnable")
    private Integer isflexiServicesEnable;

    public Integer getIsflexiServicesEnable() {
        return isflexiServicesEnable;
    }

    public Selected getSelected() {
        return mSelected;
    }

    public void setIsflexiServicesEnable(Integer isflexiServicesEnable) {
        this.isflexiServicesEnable = isflexiServicesEnable;
    }

    /**
     * setFlexiResponse and setmFlexiResponse both write the same field. The same holds for
     * setSelected and setmSelected below, so either name can be used.
     */
    public void setFlexiResponse(FlexiplanResponse flexiResponse) {
        this.mFlexiResponse = flexiResponse;
    }

    public void setmFlexiResponse(FlexiplanResponse flexiResponse) {
        this.mFlexiResponse = flexiResponse;
    }

    public void setSelected(Selected mSelected) {
        this.mSelected = mSelected;
    }

    public void setmSelected(Selected mSelected) {
        this.mSelected = mSelected;
    }

    public void setmIsflexiShakeNwin(Integer mIsflexiShakeNwin) {
        this.mIsflexiShakeNwin = mIsflexiShakeNwin;
    }

    public void setmImage(FlexiplanTopImage image) {
        this.mImage = image;
    }

    public void setmIsflexiGiftEnable(Integer mIsflexiGiftEnable) {
        this.mIsflexiGiftEnable = mIsflexiGiftEnable;
    }

    public void setmIsflexiGiftOTP(Integer mIsflexiGiftOTP) {
        this.mIsflexiGiftOTP = mIsflexiGiftOTP;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }

    public void setmTnc(String mTnc) {
        this.mTnc = mTnc;
    }

    public void setmFlexiShakeBonus(ArrayList<FlexiShakeBonus> mFlexiShakeBonus) {
        this.mFlexiShakeBonus = mFlexiShakeBonus;
    }
}
