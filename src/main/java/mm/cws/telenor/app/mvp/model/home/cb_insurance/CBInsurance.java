/*
 * Root of the insurance reply as Gson reads it: a status string, and the data object that leads on
 * to the Attribute with the page content.
 */
package mm.cws.telenor.app.mvp.model.home.cb_insurance;

import com.google.gson.annotations.SerializedName;

public class CBInsurance {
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
