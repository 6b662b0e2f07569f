// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

/** apiServiceInterfaces/AuthService: the app settings, asked for with no token. */
final class AuthServiceRoutes implements Routes {

    private final AccountStore store;

    AuthServiceRoutes(AccountStore store) {
        this.store = store;
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/settings", this::settings);
    }

    /** AppSettings: data.attributes (SettingsDataAttributes) and data.appSettings (CommonApiSettings). */
    private Reply settings(Req req) {
        return Reply.success("settings", req.lang(), store.settings());
    }
}
