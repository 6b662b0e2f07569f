/*
 * One Gson-mapped payment row with plain getters and setters; date, unit and paymentMethod are
 * kept as the raw strings from the reply.
 */
package mm.cws.telenor.app.mvp.model.bill.payment_history;

import com.google.gson.annotations.SerializedName;

/**
 * One payment made towards the postpaid bill.
 */
public class PaymentHistoryDataAttributeHistory {

    @SerializedName("date")
    private String date;

    /**
     * Boxed Double that stays null when amount is absent, so check for null before doing
     * arithmetic with it.
     */
    @SerializedName("amount")
    private Double amount;

    @SerializedName("unit")
    private String unit;

    @SerializedName("paymentMethod")
    private String paymentMethod;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
