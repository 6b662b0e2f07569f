/*
 * Top-level Gson wrapper that maps the reply's data key to CallMeBackHistoryData, which stays null
 * if the key is absent.
 */
package mm.cws.telenor.app.mvp.model.call_me_back.history;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET call-me-back-history.
 */
public class CallMeBackHistory {

    @SerializedName("data")
    private CallMeBackHistoryData data;

    public CallMeBackHistoryData getData() {
        return data;
    }

    public void setData(CallMeBackHistoryData data) {
        this.data = data;
    }
}
