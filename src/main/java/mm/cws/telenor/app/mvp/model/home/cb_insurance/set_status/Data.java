/*
 * Gson model for the data block of a set-status response, holding a response language and a type
 * string, each left null when the JSON omits it.
 */
package mm.cws.telenor.app.mvp.model.home.cb_insurance.set_status;

import com.google.gson.annotations.SerializedName;

public class Data {
    @SerializedName("responseLanguage")
    private String mResponseLanguage;

    @SerializedName("type")
    private String mType;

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
