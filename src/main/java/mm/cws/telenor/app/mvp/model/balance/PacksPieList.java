/*
 * One pack in the pie list, carrying amounts, units, expiry strings and flags as read from JSON.
 * Only buyAgain can be changed after loading.
 */
package mm.cws.telenor.app.mvp.model.balance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PacksPieList implements Serializable {
    private static final long serialVersionUID = 7600257115305194108L;
    private Integer accountType;
    private Integer buyAgain;
    /**
     * This field is a Double, while remainingAmount and totalAmount are Integer, so this figure
     * can carry a fraction.
     */
    private Double convertRemainingAmount;
    private String expireAt;
    private String expireAtV2;
    private Integer isAutoRenewable;
    /**
     * This flag is a primitive, so a missing key leaves it false, unlike the boxed flags beside
     * it, which stay null.
     */
    private boolean isPackLow;
    private Integer isTransferAble;
    /**
     * Gson reads either offerId or unsubscribeOfferID into this field and writes it back as
     * offerId; if both keys appear, the later one in the JSON wins.
     */
    @SerializedName(alternate = "unsubscribeOfferID", value = "offerId")
    private String offerId;
    private Integer remainingAmount;
    private String remainingUnit;
    private String title;
    private Integer totalAmount;
    private String unit;
    private String volume;
    private String volumeUnit;

    public Integer getAccountType() {
        return accountType;
    }

    public Integer getBuyAgain() {
        return buyAgain;
    }

    public Double getConvertRemainingAmount() {
        return convertRemainingAmount;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public String getExpireAtV2() {
        return expireAtV2;
    }

    public Integer getIsAutoRenewable() {
        return isAutoRenewable;
    }

    public boolean getIsPackLow() {
        return isPackLow;
    }

    public Integer getIsTransferAble() {
        return isTransferAble;
    }

    public String getOfferId() {
        return offerId;
    }

    public Integer getRemainingAmount() {
        return remainingAmount;
    }

    public String getRemainingUnit() {
        return remainingUnit;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public String getUnit() {
        return unit;
    }

    public String getVolume() {
        return volume;
    }

    public String getVolumeUnit() {
        return volumeUnit;
    }

    public void setBuyAgain(Integer buyAgain) {
        this.buyAgain = buyAgain;
    }
}
