/*
 * Top level of the number search response: a status string and the Data payload that holds the
 * candidate numbers.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_serach;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.data.model.Errors;

public class CYNSearch {

    @SerializedName("data")
    private Data mData;
    @SerializedName("status")
    private String mStatus;
    /**
     * Has no SerializedName, so Gson reads it from the key errors; there is a getter but no
     * setter.
     */
    private Errors errors;

    public Data getData() {
        return mData;
    }

    public Errors getErrors() {
        return errors;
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
