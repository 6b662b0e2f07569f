package mm.cws.telenor.app.mvp.model.vas;

/**
 * A value-added service the account can subscribe to, named by its offer id.
 */
public class VasDataAttributeOthers {

    private String offer_id;
    private String title;
    private String description;
    private String price;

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
}
