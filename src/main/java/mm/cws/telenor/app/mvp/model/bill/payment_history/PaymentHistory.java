/*
 * Top-level Gson wrapper: the one JSON key data maps to PaymentHistoryData, which stays null when
 * the reply lacks it.
 */
package mm.cws.telenor.app.mvp.model.bill.payment_history;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET postpaid-payment-history.
 */
public class PaymentHistory {

    @SerializedName("data")
    private PaymentHistoryData data;

    public PaymentHistoryData getData() {
        return data;
    }

    public void setData(PaymentHistoryData data) {
        this.data = data;
    }
}
