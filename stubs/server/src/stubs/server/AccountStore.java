// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's whole state: accounts from the seed, and the authorization codes, access and
 * refresh tokens and OTPs it has issued. The clock is the wall clock plus an offset that tests
 * can move forward (advanceClock) to let tokens and OTPs expire.
 */
public final class AccountStore {

    /** Access and refresh token of one sign-in, with their expiry (epoch seconds). */
    public static final class Session {
        public final Account account;
        public final String tokenType;
        public final String accessToken;
        public final String refreshToken;
        public final long accessExpiresAt;
        public final long refreshExpiresAt;

        Session(Account account, String tokenType, String accessToken, String refreshToken,
                long accessExpiresAt, long refreshExpiresAt) {
            this.account = account;
            this.tokenType = tokenType;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.accessExpiresAt = accessExpiresAt;
            this.refreshExpiresAt = refreshExpiresAt;
        }
    }

    private static final class Grant {
        final Account account;
        final long expiresAt;
        final String value;

        Grant(Account account, long expiresAt, String value) {
            this.account = account;
            this.expiresAt = expiresAt;
            this.value = value;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final JsonObject settings;
    /** Firebase Remote Config parameters (FirebaseRoutes): key to string value. */
    private final JsonObject remoteConfig = new JsonObject();
    private final long accessTtl;
    private final long refreshTtl;
    private final long codeTtl;
    private final long otpTtl;
    private final int otpLength;

    private final Map<String, Grant> authCodes = new HashMap<>();
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();
    /** key: msisdn|requestType|requestId; value: the OTP. */
    private final Map<String, Grant> otps = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private long clockOffset;

    AccountStore(JsonObject seed) {
        for (JsonElement entry : seed.getAsJsonArray("accounts")) {
            Account account = new Account(entry.getAsJsonObject());
            accounts.put(account.msisdn, account);
        }
        settings = seed.getAsJsonObject("settings");
        JsonObject auth = seed.getAsJsonObject("auth");
        accessTtl = auth.get("accessTokenTtlSeconds").getAsLong();
        refreshTtl = auth.get("refreshTokenTtlSeconds").getAsLong();
        codeTtl = auth.get("authCodeTtlSeconds").getAsLong();
        otpTtl = auth.get("otpTtlSeconds").getAsLong();
        JsonElement length = settings.getAsJsonObject("attributes").get("authOtpLength");
        otpLength = length != null && length.getAsInt() > 0 ? length.getAsInt() : 4;
    }

    /** Drops a leading country code (95) or 0, so 09791234567, 959791234567 and 9791234567 match. */
    static String normalize(String msisdn) {
        String digits = msisdn == null ? "" : msisdn.replaceAll("[^0-9]", "");
        if (digits.startsWith("95") && digits.length() > 10) digits = digits.substring(2);
        if (digits.startsWith("0")) digits = digits.substring(1);
        return digits;
    }

    /** The number as every answer gives it: with its country code (959791234567). */
    static String international(String msisdn) {
        return "95" + normalize(msisdn);
    }

    // ---- accounts and settings ----

    public synchronized Account account(String msisdn) {
        return accounts.get(normalize(msisdn));
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** The seed's settings: {"attributes": {...}, "appSettings": {...}} (a copy). */
    public synchronized JsonObject settings() {
        return settings.deepCopy();
    }

    /**
     * Changes one setting, as the operator would (e.g. "attributes", "maintenanceMode", 1 or
     * "appSettings", "forcedUpdate", 1); value is a Number, String or Boolean.
     */
    public synchronized void setSetting(String section, String key, Object value) {
        settings.getAsJsonObject(section).add(key, Reply.GSON.toJsonTree(value));
    }

    /** Drops one section of the settings (e.g. "appSettings"): the settings reply then comes without it. */
    public synchronized void removeSetting(String section) {
        settings.remove(section);
    }

    /** Sets one Firebase Remote Config parameter, as the operator would in the Firebase console. */
    public synchronized void setRemoteConfig(String key, String value) {
        remoteConfig.addProperty(key, value);
    }

    synchronized JsonObject remoteConfig() {
        return remoteConfig.deepCopy();
    }

    /** Token type the settings ask for (attributes.appTokenType). */
    synchronized String appTokenType() {
        JsonElement type = settings.getAsJsonObject("attributes").get("appTokenType");
        return type != null ? type.getAsString() : "mytm";
    }

    public synchronized long now() {
        return System.currentTimeMillis() / 1000L + clockOffset;
    }

    public synchronized void advanceClock(long seconds) {
        clockOffset += seconds;
    }

    // ---- sign-in ----

    /** A one-time code that jwt-token turns into tokens for this account. */
    public synchronized String issueAuthCode(String msisdn) {
        Account account = account(msisdn);
        if (account == null) throw new IllegalArgumentException("no account " + msisdn);
        String code = newSecret();
        authCodes.put(code, new Grant(account, now() + codeTtl, code));
        return code;
    }

    synchronized Session redeemAuthCode(String code) {
        Grant grant = code == null ? null : authCodes.remove(code);
        if (grant == null) throw new ApiException(401, "Login failed", "Invalid authorization code");
        if (grant.expiresAt <= now()) throw new ApiException(401, "Login failed", "Authorization code expired");
        return newSession(grant.account, appTokenType());
    }

    /** New tokens for a valid refresh token; the old refresh token is used up. */
    synchronized Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefreshToken.get(refreshToken);
        if (old == null) throw new ApiException(401, "Session expired", "Invalid refresh token");
        if (old.refreshExpiresAt <= now()) {
            byRefreshToken.remove(refreshToken);
            throw new ApiException(410, "Session expired", "Refresh token expired, please log in again");
        }
        byRefreshToken.remove(refreshToken);
        return newSession(old.account, old.tokenType);
    }

    /** New tokens of another type for the holder of a valid access token. */
    synchronized Session exchange(String authorization, String tokenType) {
        Account account = authenticate(authorization);
        if (tokenType == null || tokenType.trim().isEmpty()) {
            throw new ApiException(422, "Invalid request", "tokenType is required");
        }
        return newSession(account, tokenType);
    }

    /**
     * The account behind an "Authorization: Bearer <token>" header: 401 when it is missing or
     * unknown, 410 when the access token has expired (the app then refreshes and retries).
     */
    public synchronized Account authenticate(String authorization) {
        String token = bearer(authorization);
        Session session = token == null ? null : byAccessToken.get(token);
        if (session == null) throw new ApiException(401, "Unauthorized", "Invalid or missing access token");
        if (session.accessExpiresAt <= now()) throw new ApiException(410, "Session expired", "Access token expired");
        return session.account;
    }

    /** Ends the session of a valid access token (logout): its access and refresh token stop working. */
    public synchronized Account revoke(String authorization) {
        Account account = authenticate(authorization);
        Session session = byAccessToken.remove(bearer(authorization));
        byRefreshToken.remove(session.refreshToken);
        return account;
    }

    /** The session of a valid access token, or null. */
    public synchronized Session session(String accessToken) {
        Session session = byAccessToken.get(accessToken);
        return session != null && session.accessExpiresAt > now() ? session : null;
    }

    private static String bearer(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = authorization.substring(7).trim();
        return token.isEmpty() || token.equals("null") ? null : token;
    }

    private Session newSession(Account account, String tokenType) {
        long now = now();
        Session session = new Session(account, tokenType, newSecret(), newSecret(), now + accessTtl, now + refreshTtl);
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        return session;
    }

    /** isSignUp for a new sign-in: 1 the first time the account signs in, else 0. */
    synchronized int takeFirstLogin(Account account) {
        boolean first = account.firstLogin;
        account.firstLogin = false;
        return first ? 1 : 0;
    }

    synchronized void saveFcmToken(Account account, String deviceId, String fcmToken) {
        account.deviceId = deviceId;
        account.fcmToken = fcmToken;
    }

    // ---- OTP ----

    /** Issues (or re-issues) the OTP for one request of an account; the last one stands. */
    public synchronized String issueOtp(Account account, String requestType, Object requestId) {
        StringBuilder otp = new StringBuilder();
        for (int i = 0; i < otpLength; i++) otp.append(random.nextInt(10));
        otps.put(otpKey(account, requestType, requestId), new Grant(account, now() + otpTtl, otp.toString()));
        lastOtp.put(account.msisdn, otp.toString());
        return otp.toString();
    }

    /** True when otp is the live OTP of that request; a matching OTP is used up. */
    public synchronized boolean checkOtp(Account account, String requestType, Object requestId, String otp) {
        String key = otpKey(account, requestType, requestId);
        Grant grant = otps.get(key);
        if (grant == null || grant.expiresAt <= now() || !grant.value.equals(otp)) return false;
        otps.remove(key);
        return true;
    }

    /** The OTP last sent to this number (what its SMS inbox would show), or null. */
    public synchronized String lastOtp(String msisdn) {
        return lastOtp.get(normalize(msisdn));
    }

    private static String otpKey(Account account, String requestType, Object requestId) {
        return account.msisdn + "|" + requestType + "|" + requestId;
    }

    private String newSecret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
