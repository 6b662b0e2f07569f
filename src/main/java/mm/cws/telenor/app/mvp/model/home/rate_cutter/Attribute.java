/*
 * Gson model for one entry whose expiry, offer id, title, volume and volume unit arrive as strings
 * and are read and written through plain getters and setters.
 */
package mm.cws.telenor.app.mvp.model.home.rate_cutter;

import com.google.gson.annotations.SerializedName;

public class Attribute {
    @SerializedName("expireAt")
    private String mExpireAt;

    /**
     * Boxed Integer, so a missing isAutoRenewable key leaves null rather than 0, and callers must
     * check before unboxing.
     */
    @SerializedName("isAutoRenewable")
    private Integer mIsAutoRenewable;

    @SerializedName("offerId")
    private String mOfferId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("volume")
    private String mVolume;

    /**
     * volume and volumeUnit are kept as two separate strings, and no parsing or unit conversion
     * happens here.
     */
    @SerializedName("volumeUnit")
    private String mVolumeUnit;

    public String getExpireAt() {
        return mExpireAt;
    }

    public Integer getIsAutoRenewable() {
        return mIsAutoRenewable;
    }

    public String getOfferId() {
        return mOfferId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getVolume() {
        return mVolume;
    }

    public String getVolumeUnit() {
        return mVolumeUnit;
    }

    public void setExpireAt(String expireAt) {
        mExpireAt = expireAt;
    }

    public void setIsAutoRenewable(Integer isAutoRenewable) {
        mIsAutoRenewable = isAutoRenewable;
    }

    public void setOfferId(String offerId) {
        mOfferId = offerId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setVolume(String volume) {
        mVolume = volume;
    }

    public void setVolumeUnit(String volumeUnit) {
        mVolumeUnit = volumeUnit;
    }
}
