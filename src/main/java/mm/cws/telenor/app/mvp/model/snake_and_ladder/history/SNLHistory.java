/*
 * Top-level history response: Gson fills the status string and the nested Data object, through
 * which callers reach the entries as getData().getAttribute(); either may be null when its key is
 * absent.
 */
package mm.cws.telenor.app.mvp.model.snake_and_ladder.history;

import com.google.gson.annotations.SerializedName;

public class SNLHistory {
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
