/*
 * Holds one number entry from the history list: its category, creation and expiry times, price and
 * price unit, and reservation details.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_history;

import com.google.gson.annotations.SerializedName;

public class Datum {


    @SerializedName("category")
    private String category;

    @SerializedName("createdAt")
    private String mCreatedAt;
    /**
     * reserveID and priceUnit carry no annotation, so Gson maps them by field name, and neither
     * has a setter.
     */
    private String reserveID;
    @SerializedName("expire")
    private String mExpire;

    private String priceUnit;

    @SerializedName("msisdn")
    private String mMsisdn;
    /**
     * A Double, so a missing price reads as null, and unboxing it directly would throw.
     */
    @SerializedName("price")
    private Double mPrice;
    @SerializedName("reservedMsisdn")
    private String mReservedMsisdn;

    public String getCategory() {
        return category;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getExpire() {
        return mExpire;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    public Double getPrice() {
        return mPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getReserveID() {
        return reserveID;
    }

    public String getReservedMsisdn() {
        return mReservedMsisdn;
    }

    /**
     * Setters exist for the category, the two times and the two numbers, but not for price,
     * priceUnit or reserveID.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreatedAt(String mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    public void setExpire(String mExpire) {
        this.mExpire = mExpire;
    }

    public void setMsisdn(String mMsisdn) {
        this.mMsisdn = mMsisdn;
    }

    public void setReservedMsisdn(String mReservedMsisdn) {
        this.mReservedMsisdn = mReservedMsisdn;
    }

}
