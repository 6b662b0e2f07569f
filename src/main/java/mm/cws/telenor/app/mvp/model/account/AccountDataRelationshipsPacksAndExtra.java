package mm.cws.telenor.app.mvp.model.account;

/**
 * One packs-and-extras row of the account: a title, a count of active plans and the deep link it
 * opens.
 */
public class AccountDataRelationshipsPacksAndExtra {

    private String title;
    private Integer plan;
    private String link;
    private AccountDataRelationshipsImage image;

    public String getTitle() {
        return title;
    }

    public Integer getPlan() {
        return plan;
    }

    public String getLink() {
        return link;
    }

    public AccountDataRelationshipsImage getImage() {
        return image;
    }
}
