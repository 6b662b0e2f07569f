package mm.cws.telenor.app.mvp.model.account;

/**
 * Body of GET account: the account's attributes, its subscriptions and packs, and the common app
 * settings sent with it.
 */
public class Account {

    private AccountData data;

    public AccountData getData() {
        return data;
    }

    public void setData(AccountData data) {
        this.data = data;
    }
}
