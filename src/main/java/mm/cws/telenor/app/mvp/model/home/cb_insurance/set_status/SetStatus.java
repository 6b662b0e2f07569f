package mm.cws.telenor.app.mvp.model.home.cb_insurance.set_status;

import d.d.c.y.c_2;

/**
 * Response wrapper: status sits beside the data payload, and either may be null if the response
 * lacks it.
 */
public class SetStatus {
    @c_2("data")
    private Data mData;

    @c_2("status")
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
