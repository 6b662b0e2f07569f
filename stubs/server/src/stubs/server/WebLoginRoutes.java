// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

/**
 * The web sign-in page that LoginActivity opens in LoginWebViewActivity
 * (appapi/v1/{lang}/oauth/connect/login/): a number form; a known number is sent on to
 * .../oauth/connect/callback?token=<authorization code>, the URL the web view watches for.
 */
final class WebLoginRoutes implements Routes {

    private final AccountStore store;

    WebLoginRoutes(AccountStore store) {
        this.store = store;
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/oauth/connect/login", this::login);
        router.get("v1/{lang}/oauth/connect/callback", req -> Reply.html(200, page("Signed in", "")));
    }

    private Reply login(Req req) {
        String msisdn = req.query("msisdn");
        if (msisdn == null) return Reply.html(200, page("Sign in", form()));
        if (store.account(msisdn) == null) return Reply.html(404, page("Unknown number", form()));
        return Reply.redirect(req.sibling("callback?token=" + store.issueAuthCode(msisdn)));
    }

    private static String form() {
        return "<form method=\"get\"><input name=\"msisdn\" type=\"tel\"><button type=\"submit\">Sign in</button></form>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
    }
}
