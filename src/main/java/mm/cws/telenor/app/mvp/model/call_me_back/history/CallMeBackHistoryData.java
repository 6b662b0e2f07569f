/*
 * Gson payload that holds the request list and the shared CommonApiSettings side by side, each
 * under its own key.
 */
package mm.cws.telenor.app.mvp.model.call_me_back.history;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * Payload under data: the requests sent, newest first, and the common app settings.
 */
public class CallMeBackHistoryData {

    /**
     * Despite the singular name, attribute is a JSON array read into an ArrayList; it is null, not
     * empty, when the key is missing.
     */
    @SerializedName("attribute")
    private ArrayList<CallMeBackHistoryDataAttribute> attribute;

    @SerializedName("appSettings")
    private CommonApiSettings appSettings;

    public ArrayList<CallMeBackHistoryDataAttribute> getAttribute() {
        return attribute;
    }

    public void setAttribute(ArrayList<CallMeBackHistoryDataAttribute> attribute) {
        this.attribute = attribute;
    }

    public CommonApiSettings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(CommonApiSettings appSettings) {
        this.appSettings = appSettings;
    }
}
