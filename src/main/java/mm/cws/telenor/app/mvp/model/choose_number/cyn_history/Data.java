/*
 * Middle layer of the history response, linking the attribute payload to the response language,
 * the type and the app settings.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_history;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class Data {

    @SerializedName("attribute")
    private Attribute mAttribute;
    @SerializedName("responseLanguage")
    private String mResponseLanguage;
    @SerializedName("type")
    private String mType;

    /**
     * Gson reads this from a JSON key named appSettings because it has no annotation. It has no
     * setter, so only deserialization fills it.
     */
    private CommonApiSettings appSettings;

    public CommonApiSettings getAppSettings() {
        return appSettings;
    }

    public Attribute getAttribute() {
        return mAttribute;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public void setAttribute(Attribute mAttribute) {
        this.mAttribute = mAttribute;
    }

    public void setResponseLanguage(String mResponseLanguage) {
        this.mResponseLanguage = mResponseLanguage;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

}
