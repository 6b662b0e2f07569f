package mm.cws.telenor.app.mvp.model.account;

/**
 * One subscription row of the account: a postpaid plan (planId) or a prepaid voice or data plan
 * (planType).
 */
public class AccountDataRelationshipsSubscriptions {

    private Integer planId;
    private String planType;
    private String planTitle;
    private String planDesc;
    private AccountDataRelationshipsImage image;

    public Integer getPlanId() {
        return planId;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public AccountDataRelationshipsImage getImage() {
        return image;
    }
}
