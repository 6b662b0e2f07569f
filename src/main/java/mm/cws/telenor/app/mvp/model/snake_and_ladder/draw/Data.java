/*
 * Envelope inside SNLDraw that wraps the draw Attribute with the shared app settings, response
 * language and type, in the same layout as the coupon balance Data.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.draw;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class Data {

    /**
     * Exposed only via getmAppSettings. No setter exists, so the value comes from Gson alone.
     */
    @SerializedName("appSettings")
    private CommonApiSettings mAppSettings;
    /**
     * This package's Attribute, the draw payload, which shares its class name with the coupon
     * balance payload.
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
