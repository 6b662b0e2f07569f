/*
 * Top-level wrapper whose only field, data, maps the JSON key "data"; setData lets callers replace
 * the parsed payload.
 */
package mm.cws.telenor.app.mvp.model.bill.bill_history;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET postpaid-bill-history.
 */
public class BillHistory {

    @SerializedName("data")
    private BillHistoryData data;

    public BillHistoryData getData() {
        return data;
    }

    public void setData(BillHistoryData data) {
        this.data = data;
    }
}
