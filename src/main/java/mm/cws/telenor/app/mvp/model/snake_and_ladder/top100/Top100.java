/*
 * Top-level top-100 response holding the status string and a Data body, both mapped by Gson; it
 * has the same shape as SNLHistory but a different Data type.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.top100;

import com.google.gson.annotations.SerializedName;

public class Top100 {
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
