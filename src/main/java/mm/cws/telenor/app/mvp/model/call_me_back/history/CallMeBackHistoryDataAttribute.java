/*
 * One Gson-mapped history row; toMsisdn and createdAt are stored as the raw strings sent, with no
 * number formatting or date parsing here, and either stays null if absent.
 */
package mm.cws.telenor.app.mvp.model.call_me_back.history;

import com.google.gson.annotations.SerializedName;

/**
 * One call-me-back request: the number asked to call back and when.
 */
public class CallMeBackHistoryDataAttribute {

    @SerializedName("toMsisdn")
    private String toMsisdn;

    @SerializedName("createdAt")
    private String createdAt;

    public String getToMsisdn() {
        return toMsisdn;
    }

    public void setToMsisdn(String toMsisdn) {
        this.toMsisdn = toMsisdn;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
