/*
 * Data block of HomeBalance: common settings, the balance attributes, and the response's language
 * and type. setAttribute is the only setter, so the attributes can be replaced after parsing.
 */
package mm.cws.telenor.app.mvp.model.balance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

public class HomeBalanceData implements Serializable {
    /**
     * Gson reads this from the key "appSettings"; without the annotation it would look for
     * "app_settings" and leave the field null.
     */
    @SerializedName("appSettings")
    private CommonApiSettings app_settings;
    private HomeBalanceDataAttribute attribute;
    private String responseLanguage;
    private String type;

    public CommonApiSettings getApp_settings() {
        return app_settings;
    }

    public HomeBalanceDataAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(HomeBalanceDataAttribute attribute) {
        this.attribute = attribute;
    }

    public String getResponseLanguage() {
        return responseLanguage;
    }

    public String getType() {
        return type;
    }
}
