/*
 * Gson root of a set-status response: a status string plus the nested Data block, each null if the
 * JSON omits it.
 */
package mm.cws.telenor.app.mvp.model.home.cb_insurance.set_status;

import com.google.gson.annotations.SerializedName;

public class SetStatus {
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
