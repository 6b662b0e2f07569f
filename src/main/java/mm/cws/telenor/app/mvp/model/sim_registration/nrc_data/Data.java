/*
 * Middle layer of the NRC response: NrcData holds this Data, which carries a SimRegAttribute
 * payload plus the response language and type strings, all filled by Gson from the matching JSON
 * keys.
 */
package mm.cws.telenor.app.mvp.model.sim_registration.nrc_data;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Typed as SimRegAttribute rather than this package's Attribute, so Gson parses the
     * "attribute" object with that class's field mappings.
     */
    @SerializedName("attribute")
    private SimRegAttribute mAttribute;
    @SerializedName("responseLanguage")
    private String mResponseLanguage;
    @SerializedName("type")
    private String mType;

    public SimRegAttribute getAttribute() {
        return mAttribute;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public void setAttribute(SimRegAttribute attribute) {
        mAttribute = attribute;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public void setType(String type) {
        mType = type;
    }

}
