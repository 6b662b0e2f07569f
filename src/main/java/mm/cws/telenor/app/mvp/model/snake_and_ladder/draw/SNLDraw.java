/*
 * Root Gson model of a draw response: a status string and Data, with the dice result reached via
 * getData().getAttribute() after null checks.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.draw;

import com.google.gson.annotations.SerializedName;

public class SNLDraw {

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
