package mm.cws.telenor.app.mvp.model.choose_number.cyn_history;

import com.google.gson.annotations.SerializedName;

import mm.cws.telenor.app.mvp.model.common_error.CommonErrorErrors;

public class CYNHistory {

    @SerializedName("data")
    private Data mData;
    @SerializedName("status")
    private String mStatus;

    private CommonErrorErrors errors;


    public Data getData() {
        return mData;
    }

    /**
     * Common error
     */
    public CommonErrorErrors getErrors() {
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
