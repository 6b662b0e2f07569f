/*
 * Body of the coupon-balance response: a single Attribute object rather than a list as in the
 * snake-and-ladder payloads, plus the type and responseLanguage strings, all mapped by Gson.
 * SpinCouponBalance holds it under data.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("attribute")
    private Attribute mAttribute;
    @SerializedName("type")
    private String mType;

    @SerializedName("responseLanguage")
    private String mResponseLanguage;

    public Attribute getAttribute() {
        return mAttribute;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public void setAttribute(Attribute attribute) {
        mAttribute = attribute;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public void setType(String type) {
        mType = type;
    }


}
