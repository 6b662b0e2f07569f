/*
 * Gson model for the "data" object inside Flexiplan. It pairs the Attribute payload with the
 * responseLanguage and type strings. The fields are mapped only by their SerializedName keys, so
 * they can sit between the accessors.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

public class Data {
    public Attribute getAttribute() {
        return mAttribute;
    }

    @SerializedName("attribute")
    private Attribute mAttribute;

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    @SerializedName("responseLanguage")
    private String mResponseLanguage;

    public String getType() {
        return mType;
    }

    @SerializedName("type")
    private String mType;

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
