/*
 * Body of the service setting status reply: Gson maps one Attribute, the response language and the
 * type onto these fields. It has the same shape as the change reply's Data but is not
 * Serializable.
 */
package mm.cws.telenor.app.mvp.model.account.service_settings_status;

import com.google.gson.annotations.SerializedName;

public class Data {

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
