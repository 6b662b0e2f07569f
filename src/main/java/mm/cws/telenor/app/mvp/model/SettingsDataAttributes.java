/*
 * Carries application settings as plain fields with getters: login method, theme, links, enabled
 * services, language and currency, update and maintenance switches, OTP and notification values,
 * and payment options. Only themeType, onLoginSlides, faqLink and loginMethod have setters here,
 * so every other value comes from whatever fills the object. Several getters are second names for
 * one field.
 */
package mm.cws.telenor.app.mvp.model;

import java.util.ArrayList;

import mm.cws.telenor.app.mvp.model.account.service_settings.Attribute;

public class SettingsDataAttributes {


    private Integer loginMethod;
    /**
     * Field initializers make appTokenType "mytm" and both OTP values 0 when nothing else sets
     * them; the other object fields start as null.
     */
    private String appTokenType = "mytm";
    private int themeType;
    private String privacyPolicy;
    private String faqLink;

    private ArrayList<Attribute> servicesEnabled;

    private String defaultLang;

    private String currency;

    private Integer isUpdateAvailable;

    private String androidBannedVersions;

    private Integer isZawgyiView;

    private Integer maintenanceMode;

    private Integer forcedUpdate;

    private Integer updateInterval;


    private Integer authOtpInterval = 0;

    private Integer authOtpLength = 0;

    private Integer tpayPostpaidFeature;

    private String tpayCardsImage2x;

    private OnLoginSlides onLoginSlides;

    private ArrayList<Integer> tpayDenominators;

    private Integer notificationExpiration;

    private ArrayList<String> notificationRemoveIds;

    private Integer redirectTo4X;

    private String consentPopUpForCharging;

    public String getAppTokenType() {
        return appTokenType;
    }

    public Integer getAuthOtpInterval() {
        return authOtpInterval;
    }

    public Integer getAuthOtpLength() {
        return authOtpLength;
    }

    public Integer getIsUpdateAvailable() {
        return isUpdateAvailable;
    }

    /**
     * Returns the same field as getIsUpdateAvailable, so the two names always agree.
     */
    public Integer getIs_update_available() {
        return isUpdateAvailable;
    }

    /**
     * An Integer that stays null when unset, so unboxing it to int would throw
     * NullPointerException.
     */
    public Integer getMaintenance_mode() {
        return maintenanceMode;
    }

    public Integer getForcedUpdate() {
        return forcedUpdate;
    }

    public String getDefault_lang() {
        return defaultLang;
    }

    public Integer getIsZawgyiView() {
        return isZawgyiView;
    }

    public Integer getLoginMethod() {
        return loginMethod;
    }

    /**
     * The only writer of loginMethod in this class.
     */
    public void _setLoginMethod(Integer loginMethod) {
        this.loginMethod = loginMethod;
    }

    /**
     * All three privacy-policy getters return the one privacyPolicy field, so the suffix does not
     * select a different text.
     */
    public String getPrivacyPolicy_mm() {
        return privacyPolicy;
    }

    public String getPrivacyPolicy_my() {
        return privacyPolicy;
    }


    public String getPrivacyPolicy_en() {
        return privacyPolicy;
    }

    public int getThemeType() {
        return themeType;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * A null redirectTo4X becomes 0, so unlike the other Integer getters here this one never
     * returns null.
     */
    public int getRedirectTo4X() {
        return redirectTo4X != null ? redirectTo4X : 0;
    }

    /**
     * Returned as stored; this class does no parsing of the text.
     */
    public String getAndroidBannedVersions() {
        return androidBannedVersions;
    }

    public Integer getUpdateInterval() {
        return updateInterval;
    }

    public String getConsentPopUpForCharging() {
        return consentPopUpForCharging;
    }

    public ArrayList<Attribute> getServicesEnabled() {
        return servicesEnabled;
    }

    public Integer getTpayPostpaidFeature() {
        return tpayPostpaidFeature;
    }

    public String getTpayCardsImage2x() {
        return tpayCardsImage2x;
    }

    public OnLoginSlides getOnLoginSlides() {
        return onLoginSlides;
    }

    public ArrayList<Integer> getTpayDenominators() {
        return tpayDenominators;
    }

    public Integer getNotificationExpiration() {
        return notificationExpiration;
    }

    public ArrayList<String> getNotificationRemoveIds() {
        return notificationRemoveIds;
    }

    public void setOnLoginSlides(OnLoginSlides onLoginSlides) {
        this.onLoginSlides = onLoginSlides;
    }

    public String getFaqLink() {
        return faqLink;
    }

    public void setFaqLink(String faqLink) {
        this.faqLink = faqLink;
    }
}
