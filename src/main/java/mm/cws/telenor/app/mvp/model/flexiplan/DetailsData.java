/*
 * Gson model for one value of the string-keyed details map in FlexiplanResponse. It holds a
 * discount, an offer summary, a price, a tax, a unit and an upsell offer id.
 */
package mm.cws.telenor.app.mvp.model.flexiplan;

import com.google.gson.annotations.SerializedName;

public class DetailsData {
    @SerializedName("discount")
    private Integer mDiscount;

    @SerializedName("offerSummary")
    private String mOfferSummary;

    /**
     * Price arrives as a Double while tax arrives as a String, so any arithmetic that combines
     * them needs the tax parsed first. Both are null when their keys are absent.
     */
    @SerializedName("price")
    private Double mPrice;

    @SerializedName("tax")
    private String mTax;

    @SerializedName("unit")
    private String mUnit;

    public Integer getDiscount() {
        return mDiscount;
    }

    public String getOfferSummary() {
        return mOfferSummary;
    }

    public Double getPrice() {
        return mPrice;
    }

    public String getTax() {
        return mTax;
    }

    public String getUnit() {
        return mUnit;
    }

    public String getmUpsellOfferId() {
        return mUpsellOfferId;
    }

    /**
     * upsellOfferId has a getter but no setter, so it gets a value only through Gson
     * deserialization.
     */
    @SerializedName("upsellOfferId")
    private String mUpsellOfferId;

    public void setDiscount(Integer mDiscount) {
        this.mDiscount = mDiscount;
    }

    public void setOfferSummary(String mOfferSummary) {
        this.mOfferSummary = mOfferSummary;
    }

    public void setPrice(Double mPrice) {
        this.mPrice = mPrice;
    }

    public void setTax(String mTax) {
        this.mTax = mTax;
    }

    public void setUnit(String mUnit) {
        this.mUnit = mUnit;
    }
}
