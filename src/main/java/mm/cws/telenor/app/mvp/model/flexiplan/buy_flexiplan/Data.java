/*
 * Middle layer of the purchase reply, filled by Gson from the "data" object. It holds a
 * response-language string, a type string, a nested DemoAttribute parsed from "attribute", and a
 * CommonApiSettings block parsed from "appSettings".
 */
package mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class Data {
    @SerializedName("responseLanguage")
    private String mResponseLanguage;
    /**
     * Null when the reply has no "attribute" key, so callers must check it before reading the
     * message fields.
     */
    @SerializedName("attribute")
    private DemoAttribute mAttribute;
    @SerializedName("type")
    private String mType;
    @SerializedName("appSettings")
    private CommonApiSettings appSettings;

    public DemoAttribute getAttribute() {
        return mAttribute;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public void setAttribute(DemoAttribute attribute) {
        mAttribute = attribute;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public void setType(String type) {
        mType = type;
    }
}
