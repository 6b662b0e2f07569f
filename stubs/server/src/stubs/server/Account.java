// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonObject;

/**
 * One subscriber. The fields the sign-in and token endpoints use are typed; `seed` keeps the
 * account's whole seed entry for the parts that add their own fields (balances, packs ...).
 */
public final class Account {

    public final String msisdn;
    public final int userId;
    public final String name;
    public final String userType;
    public final JsonObject seed;

    /** 1 on the first token ever issued to the account (the app's isSignUp), then 0. */
    boolean firstLogin;
    int referralPopup;
    int specialOfferEligible;
    volatile String deviceId;
    volatile String fcmToken;

    Account(JsonObject seed) {
        this.seed = seed;
        this.msisdn = AccountStore.normalize(seed.get("msisdn").getAsString());
        this.userId = seed.get("userId").getAsInt();
        this.name = text(seed, "name");
        this.userType = text(seed, "userType");
        this.firstLogin = seed.has("firstLogin") && seed.get("firstLogin").getAsBoolean();
        this.referralPopup = number(seed, "referralPopup");
        this.specialOfferEligible = number(seed, "isSpecialOfferEligible");
    }

    public String fcmToken() {
        return fcmToken;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }
}
