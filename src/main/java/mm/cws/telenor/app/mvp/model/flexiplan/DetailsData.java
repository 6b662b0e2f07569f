package mm.cws.telenor.app.mvp.model.flexiplan;

import d.d.c.y.c_2;

/**
 * Price details for one entry, kept keyed by string in FlexiplanResponse. Price is a Double but
 * tax stays a String, so tax must be parsed before any arithmetic.
 */
public class DetailsData {
    @c_2("discount")
    private Integer mDiscount;

    @c_2("offerSummary")
    private String mOfferSummary;

    @c_2("price")
    private Double mPrice;

    @c_2("tax")
    private String mTax;

    @c_2("unit")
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

    /**
     * No setter exists in this class for this field.
     */
    public String getmUpsellOfferId() {
        return mUpsellOfferId;
    }

    @c_2("upsellOfferId")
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
