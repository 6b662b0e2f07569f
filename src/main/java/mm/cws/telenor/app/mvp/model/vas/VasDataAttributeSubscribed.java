package mm.cws.telenor.app.mvp.model.vas;

/**
 * A value-added service the account is subscribed to, with the date it runs until.
 */
public class VasDataAttributeSubscribed {

    private String offer_id;
    private String title;
    private String description;
    private String price;
    private String expireDate;

    public String getOffer_id() {
        return offer_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
