/*
 * Root Gson model of the NRC response: a status string beside the Data object, with the payload
 * reached through getData().getAttribute(), null-checking each step.
 */
package mm.cws.telenor.app.mvp.model.sim_registration.nrc_data;

import com.google.gson.annotations.SerializedName;

public class NrcData {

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
