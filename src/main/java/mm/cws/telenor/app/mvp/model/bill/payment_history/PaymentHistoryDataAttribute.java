/*
 * Gson wrapper whose one key, history, becomes an ArrayList of payments; the getter hands back
 * that same list, so a caller's changes alter this object.
 */
package mm.cws.telenor.app.mvp.model.bill.payment_history;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Holds the list of payments.
 */
public class PaymentHistoryDataAttribute {

    @SerializedName("history")
    private ArrayList<PaymentHistoryDataAttributeHistory> history;

    public ArrayList<PaymentHistoryDataAttributeHistory> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<PaymentHistoryDataAttributeHistory> history) {
        this.history = history;
    }
}
