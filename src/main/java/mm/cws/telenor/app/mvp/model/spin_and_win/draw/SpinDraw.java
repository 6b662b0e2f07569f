/*
 * Top-level draw response: a status string plus a Data body, both mapped by Gson; callers reach
 * the result through getData().getAttribute(), and a missing data key leaves it null.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.draw;

import com.google.gson.annotations.SerializedName;

public class SpinDraw {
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
