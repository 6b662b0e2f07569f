/*
 * Top of the service setting change reply: a status string beside the Data body, both mapped by
 * Gson from the keys data and status.
 */
package mm.cws.telenor.app.mvp.model.account.service_setting_change;

import com.google.gson.annotations.SerializedName;

public class ServiceSettingChange {

    @SerializedName("data")
    private Data mData;
    @SerializedName("status")
    private String mStatus;

    public Data getData() {
        return mData;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setData(Data data) {
        mData = data;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

}
