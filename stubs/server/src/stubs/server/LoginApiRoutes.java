// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

/**
 * apiServiceInterfaces/LoginApiService: sign-in code to tokens, token exchange and refresh
 * (JwtTokenResponse), and the FCM token.
 */
final class LoginApiRoutes implements Routes {

    private final AccountStore store;

    LoginApiRoutes(AccountStore store) {
        this.store = store;
    }

    @Override
    public void addTo(Router router) {
        router.post("v3/{lang}/oauth/jwt-token", this::jwtToken);
        router.post("v3/{lang}/oauth/exchange-token", this::exchangeToken);
        router.post("v3/{lang}/oauth/refresh-token", this::refreshToken);
        router.post("v1/{lang}/fcm-token", this::fcmToken);
    }

    /** JwtTokenRequest {"code"}: a code from issueAuthCode, good once. */
    private Reply jwtToken(Req req) {
        return tokens(req, () -> store.redeemAuthCode(req.string("code")), true);
    }

    /** Authorization: Bearer <access token>; JwtExchangeRequest {"tokenType"}. */
    private Reply exchangeToken(Req req) {
        return tokens(req, () -> store.exchange(req.authorization(), req.string("tokenType")), false);
    }

    /** JwtRefreshTokenRequest {"refresh_token"}: 401 unknown, 410 expired. */
    private Reply refreshToken(Req req) {
        return tokens(req, () -> store.refresh(req.string("refresh_token")), false);
    }

    private Reply tokens(Req req, Supplier<AccountStore.Session> issue, boolean signIn) {
        try {
            AccountStore.Session session = issue.get();
            int isSignUp = signIn ? store.takeFirstLogin(session.account) : 0;
            return Reply.attribute("jwt-token", req.lang(), attribute(session, isSignUp));
        } catch (ApiException e) {
            return Reply.jwtError(e);
        }
    }

    /** mvp.model.jwt.Attribute, keys as its @SerializedName. */
    JsonObject attribute(AccountStore.Session session, int isSignUp) {
        long now = store.now();
        Account account = session.account;
        JsonObject a = new JsonObject();
        a.addProperty("token", session.accessToken);
        a.addProperty("tokenType", session.tokenType);
        a.addProperty("refresh_token", session.refreshToken);
        a.addProperty("user_id", account.userId);
        a.addProperty("msisdn", AccountStore.international(account.msisdn));
        a.addProperty("access_token_expire_at", session.accessExpiresAt);
        a.addProperty("access_token_expire_in", session.accessExpiresAt - now);
        a.addProperty("refresh_token_expire_at", session.refreshExpiresAt);
        a.addProperty("refresh_token_expire_in", session.refreshExpiresAt - now);
        a.addProperty("isSignUp", isSignUp);
        a.addProperty("referralPopup", account.referralPopup);
        a.addProperty("isSpecialOfferEligible", account.specialOfferEligible);
        return a;
    }

    /** Body {"device_id","fcm_token"}, kept on the account. */
    private Reply fcmToken(Req req) {
        Account account = store.authenticate(req.authorization());
        String fcmToken = req.string("fcm_token");
        if (fcmToken == null || fcmToken.isEmpty()) throw new ApiException(422, "Invalid request", "fcm_token is required");
        store.saveFcmToken(account, req.string("device_id"), fcmToken);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("device_id", req.string("device_id"));
        attribute.addProperty("fcm_token", fcmToken);
        return Reply.attribute("fcm-token", req.lang(), attribute);
    }
}
