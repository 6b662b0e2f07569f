/*
 * A Gson model of one bill row: each private field is filled from the JSON key named in its
 * @SerializedName, and the getters and setters only pass values through, with no check or
 * conversion. A key missing from the reply leaves its field null, billAmount included, since no
 * field here is a primitive.
 */
package mm.cws.telenor.app.mvp.model.bill.bill_history;

import com.google.gson.annotations.SerializedName;

/**
 * One postpaid bill; year, month and invoiceNo name its PDF for bill-history-download.
 */
public class BillHistoryDataAttribute {

    @SerializedName("date")
    private String date;

    @SerializedName("dueDateLabel")
    private String dueDateLabel;

    @SerializedName("dueDate")
    private String dueDate;

    /**
     * Boxed Double, so unboxing getBillAmount() into a double throws NullPointerException when the
     * reply had no billAmount; billAmountUnit is a separate string and is not joined to the amount
     * here.
     */
    @SerializedName("billAmount")
    private Double billAmount;

    @SerializedName("billAmountUnit")
    private String billAmountUnit;

    /**
     * Year and month are kept as the strings sent, not parsed into numbers or dates.
     */
    @SerializedName("year")
    private String year;

    @SerializedName("month")
    private String month;

    @SerializedName("invoiceNo")
    private String invoiceNo;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDueDateLabel() {
        return dueDateLabel;
    }

    public void setDueDateLabel(String dueDateLabel) {
        this.dueDateLabel = dueDateLabel;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillAmountUnit() {
        return billAmountUnit;
    }

    public void setBillAmountUnit(String billAmountUnit) {
        this.billAmountUnit = billAmountUnit;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }
}
