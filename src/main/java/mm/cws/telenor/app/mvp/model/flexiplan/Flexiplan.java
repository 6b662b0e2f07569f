package mm.cws.telenor.app.mvp.model.flexiplan;

import d.d.c.y.c_2;

/**
 * Top-level model. A null data or status means it was never set.
 */
public class Flexiplan {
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
        this.mData = data;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }
}
