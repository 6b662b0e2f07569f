/*
 * Middle layer of the insurance reply. Gson fills it from the data object with the response
 * language, the type, the Attribute tree and the shared app settings.
 */
package mm.cws.telenor.app.mvp.model.home.cb_insurance;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class Data {
    @SerializedName("responseLanguage")
    private String mResponseLanguage;

    public CommonApiSettings getAppSettings() {
        return appSettings;
    }

    /**
     * Has no annotation, so Gson matches the field name itself, the key "appSettings"; renaming
     * this field changes the key it reads.
     */
    private CommonApiSettings appSettings;
    @SerializedName("attribute")
    private Attribute mAttribute;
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
