/*
 * Holds three read-only parts of the account body: its attributes, its relationships
 * (subscriptions and packs) and the common app settings.
 */
package mm.cws.telenor.app.mvp.model.account;

import mm.cws.telenor.app.mvp.model.CommonApiSettings;

/**
 * The data block of {@link Account}.
 */
public class AccountData {

    private AccountDataAttribute attribute;
    private AccountDataRelationships relationships;
    /**
     * Has no setter and no initializer, so it stays null unless parsing fills it.
     */
    private CommonApiSettings app_settings;

    public AccountDataAttribute getAttribute() {
        return attribute;
    }

    public AccountDataRelationships getRelationships() {
        return relationships;
    }

    public CommonApiSettings getApp_settings() {
        return app_settings;
    }
}
