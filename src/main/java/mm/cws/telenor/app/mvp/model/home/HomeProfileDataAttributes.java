/*
 * Holds the home-screen profile. That covers identity (id, msisdn, name, email), account settings
 * such as language, icon preference and pay type, and registration and star status values.
 */
package mm.cws.telenor.app.mvp.model.home;

public class HomeProfileDataAttributes {

    private String email;
    private String iconPref;
    private Integer id;
    /**
     * These two flags are Integer, not booleans. Callers compare the value, and must check for
     * null before unboxing.
     */
    private Integer isAssociateEligible;
    private Integer isMultiAccountEnabled;
    /**
     * Its getter is named getRegistered, without the "is" prefix, and there is no setter.
     */
    private Boolean isRegistered;
    private String lang;
    private String msisdn;
    private String name;
    private String paytype;
    private String profile_picture;
    private Integer registrationStatus;
    private String status;
    private String starStatus;
    /**
     * Numeric partner of starStatus. setStarStatus changes only the text, so this code keeps its
     * old value after a local update.
     */
    private Integer starStatusCode;

    public String getEmail() {
        return email;
    }

    public String getIconPref() {
        return iconPref;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsAssociateEligible() {
        return isAssociateEligible;
    }

    public Integer getIsMultiAccountEnabled() {
        return isMultiAccountEnabled;
    }

    public String getLang() {
        return lang;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getName() {
        return name;
    }

    public String getPaytype() {
        return paytype;
    }

    /**
     * The getter keeps the snake-case field name, getProfile_picture.
     */
    public String getProfile_picture() {
        return profile_picture;
    }

    public Boolean getRegistered() {
        return isRegistered;
    }

    public Integer getRegistrationStatus() {
        return registrationStatus;
    }

    public String getStarStatus() {
        return starStatus;
    }

    public Integer getStarStatusCode() {
        return starStatusCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters exist here only for icon preference, the two Integer flags, language, name and star
     * status; the other nine fields have none.
     */
    public void setIconPref(String iconPref) {
        this.iconPref = iconPref;
    }

    public void setIsAssociateEligible(Integer associateEligible) {
        isAssociateEligible = associateEligible;
    }

    public void setIsMultiAccountEnabled(Integer multiAccountEnabled) {
        isMultiAccountEnabled = multiAccountEnabled;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarStatus(String starStatus) {
        this.starStatus = starStatus;
    }
}
