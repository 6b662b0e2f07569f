/*
 * Gson root of a rate-cutter response: a status string and the nested Data block, each null when
 * missing from the JSON.
 */
package mm.cws.telenor.app.mvp.model.home.rate_cutter;

import com.google.gson.annotations.SerializedName;

public class RateCutter {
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
