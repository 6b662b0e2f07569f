/*
 * Holds one entry of the number search response as Gson reads it: a category, a phone number
 * string, a price and the unit that price is given in, each with a plain getter and setter.
 */
package mm.cws.telenor.app.mvp.model.choose_number.cyn_serach;

import com.google.gson.annotations.SerializedName;

public class Attribute {

    @SerializedName("category")
    private String category;
    @SerializedName("msisdn")
    private String mMsisdn;
    /**
     * Boxed Double, so it stays null when the JSON has no price key.
     */
    @SerializedName("price")
    private Double mPrice;
    @SerializedName("priceUnit")
    private String mPriceUnit;

    public String getCategory() {
        return category;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    public Double getPrice() {
        return mPrice;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMsisdn(String msisdn) {
        mMsisdn = msisdn;
    }

    public void setPrice(Double price) {
        mPrice = price;
    }

    public void setPriceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
    }

}
