/*
 * Payload of the number search response: the list of Attribute entries, the response language, a
 * type string, shared app settings and a CynInfo block, all filled by Gson.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_serach;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class Data {

    /**
     * Stays null rather than empty when the response has no attribute key, so code that loops over
     * getAttribute needs a null check first.
     */
    @SerializedName("attribute")
    private ArrayList<Attribute> mAttribute;
    @SerializedName("responseLanguage")
    private String mResponseLanguage;
    @SerializedName("type")
    private String mType;
    @SerializedName("appSettings")
    private CommonApiSettings appSettings;
    @SerializedName("cynInfo")
    private CynInfo cynInfo;

    public ArrayList<Attribute> getAttribute() {
        return mAttribute;
    }

    public CynInfo getCynInfo() {
        return cynInfo;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public void setAttribute(ArrayList<Attribute> attribute) {
        mAttribute = attribute;
    }

    public void setCynInfo(CynInfo cynInfo) {
        this.cynInfo = cynInfo;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public void setType(String type) {
        mType = type;
    }

}
