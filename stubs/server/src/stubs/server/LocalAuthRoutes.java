// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * local_auth/data/LocalAuthApi: sign-in without the sign-in SDK. Header enrichment stands for the
 * operator's network telling which subscriber is on mobile data: settings.network.heMsisdn (a
 * test changes it with store().setSetting("network", "heMsisdn", ..); empty means not on mobile
 * data). GET he-auth hands out a one-time code for that number, which POST he-auth turns into
 * tokens; send-otp issues an OTP for a request code and verify-otp turns a matching OTP into
 * tokens. Tokens come as in jwt-token (mvp.model.jwt.Attribute).
 */
final class LocalAuthRoutes implements Routes {

    static final String OTP_REQUEST_TYPE = "local-auth";

    private final AccountStore store;
    private final LoginApiRoutes tokens;
    private final SecureRandom random = new SecureRandom();

    LocalAuthRoutes(AccountStore store) {
        this.store = store;
        this.tokens = new LoginApiRoutes(store);
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/local-auth/he-auth", this::heCode);
        router.post("v1/{lang}/local-auth/he-auth", this::heLogin);
        router.get("v1/{lang}/local-auth/get-msisdn", this::heMsisdn);
        router.post("v1/{lang}/local-auth/send-otp", this::sendOtp);
        router.post("v1/{lang}/local-auth/verify-otp", this::verifyOtp);
    }

    /** The subscriber the mobile connection belongs to, or null when not on mobile data. */
    private Account enrichedAccount() {
        JsonObject network = store.settings().getAsJsonObject("network");
        JsonElement msisdn = network == null ? null : network.get("heMsisdn");
        if (msisdn == null || msisdn.isJsonNull() || msisdn.getAsString().isEmpty()) return null;
        return store.account(msisdn.getAsString());
    }

    /** HeAttribute {"msisdn","code"}: a one-time code for the enriched number; 401 without one. */
    private Reply heCode(Req req) {
        Account account = enrichedAccount();
        if (account == null) throw new ApiException(401, "Mobile data required", "Your number could not be detected");
        JsonObject attribute = new JsonObject();
        attribute.addProperty("msisdn", AccountStore.international(account.msisdn));
        attribute.addProperty("code", store.issueAuthCode(account.msisdn));
        return Reply.attribute("he-auth", req.lang(), attribute);
    }

    /** Body {"code","msisdn"}: the code from GET he-auth, good once and for that number only. */
    private Reply heLogin(Req req) {
        String msisdn = req.string("msisdn");
        AccountStore.Session session = store.redeemAuthCode(req.string("code"));
        if (msisdn == null || !session.account.msisdn.equals(AccountStore.normalize(msisdn))) {
            throw new ApiException(401, "Login failed", "The code is not for this number");
        }
        return signedIn(req, session);
    }

    /** HeAttribute {"msisdn"}: the enriched number, null when not on mobile data. */
    private Reply heMsisdn(Req req) {
        Account account = enrichedAccount();
        JsonObject attribute = new JsonObject();
        attribute.addProperty("msisdn", account == null ? null : AccountStore.international(account.msisdn));
        return Reply.attribute("get-msisdn", req.lang(), attribute);
    }

    /** Body {"msisdn"}: an OTP for a new request code; OtpAttribute {"msisdn","code"}. */
    private Reply sendOtp(Req req) {
        String msisdn = req.string("msisdn");
        Account account = msisdn == null ? null : store.account(msisdn);
        if (account == null) throw new ApiException(404, "Unknown number", "This number is not registered");
        String code = newCode();
        store.issueOtp(account, OTP_REQUEST_TYPE, code);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("msisdn", AccountStore.international(account.msisdn));
        attribute.addProperty("code", code);
        return Reply.attribute("send-otp", req.lang(), attribute);
    }

    /** Body OtpAttribute {"msisdn","code","otp"}: tokens when otp is the live OTP of that request. */
    private Reply verifyOtp(Req req) {
        String msisdn = req.string("msisdn");
        Account account = msisdn == null ? null : store.account(msisdn);
        if (account == null) throw new ApiException(404, "Unknown number", "This number is not registered");
        if (!store.checkOtp(account, OTP_REQUEST_TYPE, req.string("code"), req.string("otp"))) {
            throw new ApiException(400, "Invalid code", "The verification code is wrong or has expired");
        }
        return signedIn(req, store.redeemAuthCode(store.issueAuthCode(account.msisdn)));
    }

    private Reply signedIn(Req req, AccountStore.Session session) {
        return Reply.attribute("local-auth", req.lang(), tokens.attribute(session, store.takeFirstLogin(session.account)));
    }

    private String newCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 12; i++) code.append(Integer.toHexString(random.nextInt(16)));
        return code.toString();
    }
}
