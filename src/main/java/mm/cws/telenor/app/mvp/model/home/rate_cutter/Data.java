/*
 * Gson model for a rate-cutter data block: two lists of PacksPieList read from attribute and vas,
 * plus response language, type and app settings.
 */
package mm.cws.telenor.app.mvp.model.home.rate_cutter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;
import mm.cws.telenor.app.mvp.model.balance.PacksPieList;

public class Data {
    private CommonApiSettings appSettings;

    @SerializedName("attribute")
    private ArrayList<PacksPieList> mAttribute;

    @SerializedName("responseLanguage")
    private String mResponseLanguage;

    @SerializedName("type")
    private String mType;

    /**
     * Read through getmVas; there is no setter, so only deserialization assigns it.
     */
    @SerializedName("vas")
    private ArrayList<PacksPieList> mVas;

    public CommonApiSettings getAppSettings() {
        return appSettings;
    }

    public ArrayList<PacksPieList> getAttribute() {
        return mAttribute;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public ArrayList<PacksPieList> getmVas() {
        return mVas;
    }

    public void setAttribute(ArrayList<PacksPieList> attribute) {
        mAttribute = attribute;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public void setType(String type) {
        mType = type;
    }
}
