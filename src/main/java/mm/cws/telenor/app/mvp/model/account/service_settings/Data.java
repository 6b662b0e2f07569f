/*
 * Body of the service settings reply: Gson maps the appSettings key onto a CommonApiSettings
 * object, next to the response language and the type.
 */
package mm.cws.telenor.app.mvp.model.account.service_settings;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class Data {

    /**
     * There is no setter, so only Gson or code in this class sets it.
     */
    @SerializedName("appSettings")
    private CommonApiSettings commonApiSettings;
    @SerializedName("responseLanguage")
    private String mResponseLanguage;
    @SerializedName("type")
    private String mType;

    public CommonApiSettings getCommonApiSettings() {
        return commonApiSettings;
    }

    public String getResponseLanguage() {
        return mResponseLanguage;
    }

    public String getType() {
        return mType;
    }

    public void setResponseLanguage(String responseLanguage) {
        mResponseLanguage = responseLanguage;
    }

    public void setType(String type) {
        mType = type;
    }

}
