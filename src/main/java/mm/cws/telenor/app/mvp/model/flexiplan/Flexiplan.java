/*
 * Top-level Gson model of the flexi plan reply. It holds a status string and the data object,
 * through which Data, Attribute and every nested type are reached.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

public class Flexiplan {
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
        this.mData = data;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }
}
