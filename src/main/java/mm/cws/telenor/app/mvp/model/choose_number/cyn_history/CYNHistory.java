/*
 * Top-level response for the number history call. Gson fills data and status from their JSON keys,
 * and fills errors from a key named errors because that field has no annotation.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_history;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.data.model.Errors;

public class CYNHistory {

    @SerializedName("data")
    private Data mData;
    @SerializedName("status")
    private String mStatus;

    private Errors errors;


    public Data getData() {
        return mData;
    }

    /**
     * Common error
     */
    public Errors getErrors() {
        return errors;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setData(Data mData) {
        this.mData = mData;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

}
