/*
 * Envelope inside SNLCouponBalance that wraps the coupon Attribute with the shared
 * CommonApiSettings, the response language and the type.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.GetCouponBalance;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class Data {

    /**
     * Read only through getmAppSettings. With no setter, Gson's reflective field write is the only
     * way this value is set here.
     */
    @SerializedName("appSettings")
    private CommonApiSettings mAppSettings;

    /**
     * Resolves to Attribute in this same package, the coupon balance payload, not the draw
     * package's class of the same name.
     */
    @SerializedName("attribute")
    private Attribute mAttribute;
    @SerializedName("responseLanguage")
    private String mResponseLanguage;
    @SerializedName("type")
    private String mType;

    public Attribute getAttribute() {
        return mAttribute;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public CommonApiSettings getmAppSettings() {
        return mAppSettings;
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
