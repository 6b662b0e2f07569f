package mm.cws.telenor.app.mvp.model.home.rate_cutter;

import d.d.c.y.c_2;

/**
 * Same status/data wrapper shape as SetStatus, but with the rate-cutter Data payload.
 */
public class RateCutter {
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
