package mm.cws.telenor.app.mvp.model.account;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's subscription rows and its packs-and-extras links; each list is empty, not null,
 * when the body leaves it out.
 */
public class AccountDataRelationships {

    private List<AccountDataRelationshipsSubscriptions> subscriptions = new ArrayList<>();
    private List<AccountDataRelationshipsPacksAndExtra> packsAndExtra = new ArrayList<>();

    public List<AccountDataRelationshipsSubscriptions> getSubscriptions() {
        return subscriptions;
    }

    public List<AccountDataRelationshipsPacksAndExtra> getPacksAndExtra() {
        return packsAndExtra;
    }
}
