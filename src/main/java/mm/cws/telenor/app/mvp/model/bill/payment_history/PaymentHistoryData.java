/*
 * Gson fills each field from the key in its @SerializedName; nothing here parses or checks values,
 * so title, dates and unit stay the strings the server sent.
 */
package mm.cws.telenor.app.mvp.model.bill.payment_history;

import com.google.gson.annotations.SerializedName;

/**
 * Payload under data: the period (from, to), its total and the payments in attribute.history.
 */
public class PaymentHistoryData {

    @SerializedName("title")
    private String title;

    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    @SerializedName("unit")
    private String unit;

    /**
     * Boxed Double: an absent totalPayment leaves null, and unboxing getTotalPayment() then throws
     * NullPointerException.
     */
    @SerializedName("totalPayment")
    private Double totalPayment;

    /**
     * Reaching the payment list takes two null checks, first attribute and then its history,
     * because either key may be missing from the reply.
     */
    @SerializedName("attribute")
    private PaymentHistoryDataAttribute attribute;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(Double totalPayment) {
        this.totalPayment = totalPayment;
    }

    public PaymentHistoryDataAttribute getAttribute() {
        return attribute;
    }

    public void setAttribute(PaymentHistoryDataAttribute attribute) {
        this.attribute = attribute;
    }
}
