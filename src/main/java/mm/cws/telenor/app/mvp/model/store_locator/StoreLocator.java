/*
 * Root of the store locator response: a status string plus the Data object under the data key,
 * which leads through Attribute, Datum regions and Area lists down to each Shop.
 */
package mm.cws.telenor.app.mvp.model.store_locator;

import com.google.gson.annotations.SerializedName;

public class StoreLocator {

    @SerializedName("data")
    private Data mData;
    @SerializedName("status")
    private String mStatus;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

}
