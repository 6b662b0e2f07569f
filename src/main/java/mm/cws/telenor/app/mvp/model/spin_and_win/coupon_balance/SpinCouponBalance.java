/*
 * Top-level coupon-balance response: Gson sets the status string and the Data body, from which the
 * balance is reached as getData().getAttribute(); an absent data key leaves getData() null.
 */
package mm.cws.telenor.app.mvp.model.spin_and_win.coupon_balance;

import com.google.gson.annotations.SerializedName;

public class SpinCouponBalance {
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
