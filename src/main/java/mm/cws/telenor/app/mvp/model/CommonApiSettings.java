/*
 * Holds application settings as boxed values that stay null until something fills them. Most are
 * integer switches and per-feature values for cache clearing, data order and theme type, alongside
 * a few strings and one Long timeout. Most getters return the stored field unchanged, so callers
 * must handle null; only getBalanceCacheTimeout and getRedirectTo4X substitute a default. The
 * class is Serializable and uses Gson's SerializedName, so instances can be passed in serialized
 * form and filled from JSON. Many fields have a getter but no setter, so outside the class they
 * can only be filled by reflection-based deserialization.
 */
package mm.cws.telenor.app.mvp.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CommonApiSettings implements Serializable {
    /**
     * A fixed serial version stops Java serialization from computing one from the class shape.
     * Adding or removing fields therefore does not by itself make earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 9172039100009926314L;
    private Integer isZawgyiView;

    private Integer appOnboardEnable;

    private Integer tpayFeature;

    private Integer tpayPostpaidFeature;

    private Integer isFnfFeatureEnable;

    private Integer dynamicNotificationEnable;

    /**
     * Each feature has a pair of cache-clear values here and a V2 value further down. Each is read
     * through its own getter, and nothing in this class links a value to its V2 partner.
     */
    private Integer dartsCacheClear;

    private Integer gameHistoryCacheClear;

    private Integer lightningCacheClear;

    private Integer monsoonCacheClear;

    private Integer goldenFarmCacheClear;

    private Integer shareDataCacheClear;

    private Integer spinCacheClearV2;

    private Integer dartCacheClearV2;

    private Integer monsoonCacheClearV2;

    private Integer goldenFarmCacheClearV2;

    private Integer lightningCacheClearV2;

    private Integer gameHistoryCacheClearV2;

    private Integer shareDataCacheClearV2;

    /**
     * The data-order values are only stored. The class enforces no range, default or uniqueness
     * among them, so any of them may be null.
     */
    private Integer dartsDataOrder;

    private Integer lightningDataOrder;

    private Integer monsoonDataOrder;

    private Integer goldenFarmDataOrder;

    private Integer gameHistoryDataOrder;

    private Integer shareDataOrder;

    private Integer spinDataOrderV2;


    private String dartHistoryTitle;

    private Integer bridgeThemeType;

    private Integer goldenFarmThemeType;

    private String appUpdatePopUpHeading;

    private String appUpdatePopUpDesc;

    private Integer isUpdateAvailable;

    private Integer updateInterval;

    private Integer forcedUpdate;

    private Integer isMaintenance;

    private Integer autoShakeNwinSec;

    private Integer showSimRegistration;

    /**
     * This is the only Long field. Its getter never hands back null, even though the field itself
     * may be null.
     */
    private Long balanceCacheTimeout;

    /**
     * It is read through getSimRegistration rather than a V2-named getter, while
     * showSimRegistration has its own separate getter.
     */
    private Integer simRegistrationV2;

    private Integer isPackSortFilterEnabled;

    private Integer redirectTo4X;

    private Integer specialOfferFirstTime;

    /**
     * The annotation names the same key as the field. An instance built with the default
     * constructor starts with 0 here, whereas every other field starts null.
     */
    @SerializedName("specialOfferOfTheMonth")
    private Integer specialOfferOfTheMonth = 0;

    private Integer isflexiFeatureEnable;

    /**
     * Two getters, getBanned and getIsBanned, return this same Boolean. Both return null when it
     * was never set.
     */
    private Boolean isBanned;

    public Integer getAppOnboardEnable() {
        return appOnboardEnable;
    }

    public String getAppUpdatePopUpDesc() {
        return appUpdatePopUpDesc;
    }

    public String getAppUpdatePopUpHeading() {
        return appUpdatePopUpHeading;
    }

    public Integer getAutoShakeNwinSec() {
        return autoShakeNwinSec;
    }

    public Long getBalanceCacheTimeout() {
        // Substitutes 86400000L when the field is null. For example, an unset field or
        // setBalanceCacheTimeout(null) both make this return 86400000, while a stored 5000 returns
        // 5000.
        return balanceCacheTimeout == null ? 86400000L : balanceCacheTimeout;
    }

    public Boolean getBanned() {
        return isBanned;
    }

    public Integer getBridgeThemeType() {
        return bridgeThemeType;
    }

    public Integer getDartCacheClearV2() {
        return dartCacheClearV2;
    }

    public String getDartHistoryTitle() {
        return dartHistoryTitle;
    }

    public Integer getDartsCacheClear() {
        return dartsCacheClear;
    }

    public Integer getDartsDataOrder() {
        return dartsDataOrder;
    }

    public Integer getDynamicNotificationEnable() {
        return dynamicNotificationEnable;
    }

    public Integer getForcedUpdate() {
        return forcedUpdate;
    }

    public Integer getGameHistoryCacheClear() {
        return gameHistoryCacheClear;
    }

    public Integer getGameHistoryCacheClearV2() {
        return gameHistoryCacheClearV2;
    }

    public Integer getGameHistoryDataOrder() {
        return gameHistoryDataOrder;
    }

    public Integer getGoldenFarmCacheClear() {
        return goldenFarmCacheClear;
    }

    public Integer getGoldenFarmCacheClearV2() {
        return goldenFarmCacheClearV2;
    }

    public Integer getGoldenFarmDataOrder() {
        return goldenFarmDataOrder;
    }

    public Integer getGoldenFarmThemeType() {
        return goldenFarmThemeType;
    }

    public Boolean getIsBanned() {
        return isBanned;
    }

    public Integer getIsFnfFeatureEnable() {
        return isFnfFeatureEnable;
    }

    public Integer getIsMaintenance() {
        return isMaintenance;
    }

    public Integer getIsPackSortFilterEnabled() {
        return isPackSortFilterEnabled;
    }

    public Integer getIsUpdateAvailable() {
        return isUpdateAvailable;
    }

    public Integer getIsZawgyiView() {
        return isZawgyiView;
    }

    public Integer getIsflexiFeatureEnable() {
        return isflexiFeatureEnable;
    }

    public Integer getLightningCacheClear() {
        return lightningCacheClear;
    }

    public Integer getLightningCacheClearV2() {
        return lightningCacheClearV2;
    }

    public Integer getLightningDataOrder() {
        return lightningDataOrder;
    }

    public Integer getMonsoonCacheClear() {
        return monsoonCacheClear;
    }

    public Integer getMonsoonCacheClearV2() {
        return monsoonCacheClearV2;
    }

    public Integer getMonsoonDataOrder() {
        return monsoonDataOrder;
    }

    public Integer getRedirectTo4X() {
        // Null becomes 0, so callers can unbox the result directly. A stored 1 returns 1, and an
        // absent value returns 0.
        return redirectTo4X != null ? redirectTo4X : 0;
    }

    public Integer getShareDataCacheClear() {
        return shareDataCacheClear;
    }

    public Integer getShareDataCacheClearV2() {
        return shareDataCacheClearV2;
    }

    public Integer getShareDataOrder() {
        return shareDataOrder;
    }

    public Integer getShowSimRegistration() {
        return showSimRegistration;
    }

    public Integer getSimRegistration() {
        // Returns the V2 field, not showSimRegistration; the two values are independent.
        return simRegistrationV2;
    }

    public Integer getSpecialOfferFirstTime() {
        return specialOfferFirstTime;
    }

    public Integer getSpicialOfferOfTheMonth() {
        // Returns the initial 0 unless a setter call or deserialization replaced it. Either of
        // those can make it null.
        return specialOfferOfTheMonth;
    }

    public Integer getSpinCacheClearV2() {
        return spinCacheClearV2;
    }

    public Integer getSpinDataOrderV2() {
        return spinDataOrderV2;
    }

    public Integer getTpayFeature() {
        return tpayFeature;
    }

    public Integer getTpayPostpaidFeature() {
        return tpayPostpaidFeature;
    }

    public Integer getUpdateInterval() {
        return updateInterval;
    }

    public void setBalanceCacheTimeout(Long balanceCacheTimeout) {
        // Storing null here is not visible through the getter, which substitutes its default
        // again.
        this.balanceCacheTimeout = balanceCacheTimeout;
    }

    public void setBridgeThemeType(Integer bridgeThemeType) {
        this.bridgeThemeType = bridgeThemeType;
    }

    public void setGameHistoryCacheClear(Integer gameHistoryCacheClear) {
        this.gameHistoryCacheClear = gameHistoryCacheClear;
    }

    public void setGameHistoryCacheClearV2(Integer gameHistoryCacheClearV2) {
        this.gameHistoryCacheClearV2 = gameHistoryCacheClearV2;
    }

    public void setGameHistoryDataOrder(Integer gameHistoryDataOrder) {
        this.gameHistoryDataOrder = gameHistoryDataOrder;
    }

    public void setGoldenFarmCacheClear(Integer goldenFarmCacheClear) {
        this.goldenFarmCacheClear = goldenFarmCacheClear;
    }

    public void setGoldenFarmCacheClearV2(Integer goldenFarmCacheClearV2) {
        this.goldenFarmCacheClearV2 = goldenFarmCacheClearV2;
    }

    public void setGoldenFarmDataOrder(Integer goldenFarmDataOrder) {
        this.goldenFarmDataOrder = goldenFarmDataOrder;
    }

    public void setGoldenFarmThemeType(Integer goldenFarmThemeType) {
        this.goldenFarmThemeType = goldenFarmThemeType;
    }

    public void setIsFnfFeatureEnable(Integer isFnfFeatureEnable) {
        this.isFnfFeatureEnable = isFnfFeatureEnable;
    }

    public void setIsPackSortFilterEnabled(Integer isPackSortFilterEnabled) {
        this.isPackSortFilterEnabled = isPackSortFilterEnabled;
    }

    public void setLightningCacheClear(Integer lightningCacheClear) {
        this.lightningCacheClear = lightningCacheClear;
    }

    public void setLightningCacheClearV2(Integer lightningCacheClearV2) {
        this.lightningCacheClearV2 = lightningCacheClearV2;
    }

    public void setLightningDataOrder(Integer lightningDataOrder) {
        this.lightningDataOrder = lightningDataOrder;
    }

    public void setMonsoonCacheClear(Integer monsoonCacheClear) {
        this.monsoonCacheClear = monsoonCacheClear;
    }

    public void setMonsoonCacheClearV2(Integer monsoonCacheClearV2) {
        this.monsoonCacheClearV2 = monsoonCacheClearV2;
    }

    public void setMonsoonDataOrder(Integer monsoonDataOrder) {
        this.monsoonDataOrder = monsoonDataOrder;
    }

    public void setShareDataCacheClear(Integer shareDataCacheClear) {
        this.shareDataCacheClear = shareDataCacheClear;
    }

    public void setShareDataCacheClearV2(Integer shareDataCacheClearV2) {
        this.shareDataCacheClearV2 = shareDataCacheClearV2;
    }

    public void setShareDataOrder(Integer shareDataOrder) {
        this.shareDataOrder = shareDataOrder;
    }

    public void setSpecialOfferFirstTime(Integer specialOfferFirstTime) {
        this.specialOfferFirstTime = specialOfferFirstTime;
    }

    public void setSpicialOfferOfTheMonth(Integer specialOfferOfTheMonth) {
        // Accepts null, after which the getter returns null instead of the initial 0.
        this.specialOfferOfTheMonth = specialOfferOfTheMonth;
    }
}
