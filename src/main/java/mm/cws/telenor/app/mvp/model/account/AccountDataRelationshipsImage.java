package mm.cws.telenor.app.mvp.model.account;

/**
 * Icon URLs of a subscription or pack row.
 */
public class AccountDataRelationshipsImage {

    private String icon_2x;
    private String icon_3x;

    public String getIcon_2x() {
        return icon_2x;
    }

    public String getIcon_3x() {
        return icon_3x;
    }
}
