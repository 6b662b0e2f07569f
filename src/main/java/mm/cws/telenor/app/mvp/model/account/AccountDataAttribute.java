/*
 * Plain holder for an account's profile and registration details, which other code reads through
 * getters. Most fields have no setter, so they can only be filled from inside the class or by
 * field-level reflection. Five setters let callers overwrite the account type, number, name, photo
 * and SIM registration flag.
 */
package mm.cws.telenor.app.mvp.model.account;

public class AccountDataAttribute {

    private String accountType;
    /**
     * This field is a boxed Boolean, like isRegistered and simRegistration, so it is null when
     * never set, and unboxing it into a boolean would then throw.
     */
    private Boolean eligibleNow;
    private String email;
    private String iconpref;
    private String msisdn;
    private String name;
    private String paytype;
    private Boolean isRegistered;
    private Integer registrationStatus;
    private Boolean simRegistration;
    private String profilePhoto;
    private String status;
    private String starStatus;



    public String getAccountType() {
        return accountType;
    }

    public Boolean getEligibleNow() {
        return eligibleNow;
    }

    public String getEmail() {
        return email;
    }

    public String getIconpref() {
        return iconpref;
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
     * The ProfilePic getter and setter read and write the profilePhoto field; only the names
     * differ.
     */
    public String getProfilePic() {
        return profilePhoto;
    }

    public Boolean getRegistered() {
        return isRegistered;
    }

    public Integer getRegistrationStatus() {
        return registrationStatus;
    }

    public Boolean getSimRegistration() {
        return simRegistration;
    }

    public String getStarStatus() {
        return starStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setSimRegistration(Boolean simRegistration) {
        this.simRegistration = simRegistration;
    }
}
