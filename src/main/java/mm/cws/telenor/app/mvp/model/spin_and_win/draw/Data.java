/*
 * Body of the draw response: one Attribute holding the draw result, the type and responseLanguage
 * strings, and a CommonApiSettings object. SpinDraw holds it under data.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.draw;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class Data {
    @SerializedName("attribute")
    private Attribute mAttribute;
    @SerializedName("type")
    private String mType;
    private CommonApiSettings appSettings;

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

    public CommonApiSettings getAppSettings() {
        return appSettings;
    }
}
