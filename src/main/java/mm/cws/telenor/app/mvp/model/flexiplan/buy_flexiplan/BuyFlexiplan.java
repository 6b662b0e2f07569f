/*
 * Gson model for the top level of a flexi-plan purchase reply: the "status" key fills a string,
 * and the "data" object is parsed into Data.
 */
package mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan;

import com.google.gson.annotations.SerializedName;

public class BuyFlexiplan {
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
