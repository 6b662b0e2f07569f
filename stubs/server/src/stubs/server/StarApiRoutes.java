// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * star/data/StarApiService (Telenor STAR: status, loyalty offers, Telenor rewards, redeem). The
 * seed's "loyalty" object holds the offer categories ("all"), "hotDeals", "forMe" (short codes of
 * "all" offers), "telenorRewards" (categories of telco offers), the tiers and the texts; an
 * account's points, tier and point history live in its seed entry's "loyalty" object (points start
 * at loyalty.defaultPoints). Redeeming an offer checks and takes its optInPoint from the balance,
 * records a "redeem" line in the history and, for partner (non-telco) offers, issues a new coupon
 * code for that redemption. LoyaltyApiRoutes serves the older loyalty endpoints from the same data.
 */
final class StarApiRoutes implements Routes {

    private final AccountStore store;
    private final JsonObject loyalty;
    private final AtomicInteger coupons = new AtomicInteger(100000);

    StarApiRoutes(AccountStore store, JsonObject loyalty) {
        this.store = store;
        this.loyalty = loyalty == null ? new JsonObject() : loyalty;
    }

    @Override
    public void addTo(Router router) {
        router.get("v3/{lang}/star-status-detail", this::starStatus);
        router.get("v3/{lang}/loyalty/offers", this::offers);
        router.get("v3/{lang}/loyalty/telenor-rewards", this::telenorRewards);
        router.post("v3/{lang}/star-coupon-code", this::redeem);
    }

    // --- shared with LoyaltyApiRoutes ---

    JsonObject appSettings() {
        return store.settings().getAsJsonObject("appSettings");
    }

    static JsonArray array(JsonObject owner, String key) {
        JsonElement value = owner == null ? null : owner.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static String text(JsonObject o, String key) {
        JsonElement value = o == null ? null : o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static int number(JsonObject o, String key, int fallback) {
        JsonElement value = o == null ? null : o.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    /** The account's loyalty state (points, tier, history), created from the seed defaults. */
    JsonObject state(Account account) {
        JsonObject state = account.seed.getAsJsonObject("loyalty");
        if (state == null) {
            state = new JsonObject();
            account.seed.add("loyalty", state);
        }
        if (!state.has("points")) state.addProperty("points", number(loyalty, "defaultPoints", 0));
        if (!state.has("starStatusCode")) state.addProperty("starStatusCode", number(loyalty, "defaultStarStatusCode", 1));
        if (!state.has("history")) state.add("history", new JsonArray());
        return state;
    }

    JsonArray categories() {
        return array(loyalty, "all");
    }

    /** Every offer of the partner categories and of the Telenor rewards. */
    JsonArray allOffers() {
        JsonArray offers = new JsonArray();
        for (JsonElement category : categories()) offers.addAll(array(category.getAsJsonObject(), "offers"));
        for (JsonElement category : array(loyalty, "telenorRewards")) offers.addAll(array(category.getAsJsonObject(), "offers"));
        return offers;
    }

    JsonObject offerByShortCode(String shortCode, Integer id) {
        if (shortCode == null) return null;
        for (JsonElement element : allOffers()) {
            JsonObject offer = element.getAsJsonObject();
            if (!shortCode.equals(text(offer, "shortCode"))) continue;
            if (id != null && id != 0 && number(offer, "id", -1) != id) continue;
            return offer;
        }
        return null;
    }

    JsonObject tier(int code) {
        for (JsonElement element : array(loyalty, "tiers")) {
            if (number(element.getAsJsonObject(), "starStatusCode", -1) == code) return element.getAsJsonObject();
        }
        return new JsonObject();
    }

    /**
     * Redeems the offer for the account: 404 for an unknown offer, 400 when the points do not
     * cover it. Returns the coupon attribute (status, couponCode, title, message).
     */
    JsonObject redeem(Account account, String shortCode, Integer id) {
        synchronized (store) {
            JsonObject offer = offerByShortCode(shortCode, id);
            if (offer == null) throw new ApiException(404, "Not found", "This reward is not available.");
            if (number(offer, "eligibility", 1) != 1) throw new ApiException(400, "Not eligible", "Only Telenor STAR members can redeem this reward.");
            JsonObject state = state(account);
            int points = state.get("points").getAsInt();
            int cost = number(offer, "optInPoint", 0);
            if (points < cost) throw new ApiException(400, "Sorry", "You do not have enough STAR points for this reward.");
            state.addProperty("points", points - cost);

            JsonObject line = new JsonObject();
            line.addProperty("title", text(offer, "name"));
            line.addProperty("transactionPoints", String.valueOf(cost));
            line.addProperty("validity", text(offer, "validity") + " " + text(offer, "validityUnit"));
            line.addProperty("transactionType", "redeem");
            array(state, "history").add(line);

            JsonObject attribute = new JsonObject();
            attribute.addProperty("status", 1);
            boolean telco = number(offer, "type", 0) == 1;
            if (telco) {
                attribute.addProperty("title", "Congratulations");
                attribute.addProperty("message", "Your reward " + text(offer, "name") + " has been added to your number.");
            } else {
                String code = "STAR" + coupons.incrementAndGet();
                JsonArray issued = state.getAsJsonArray("coupons");
                if (issued == null) {
                    issued = new JsonArray();
                    state.add("coupons", issued);
                }
                JsonObject coupon = new JsonObject();
                coupon.addProperty("shortCode", shortCode);
                coupon.addProperty("couponCode", code);
                issued.add(coupon);
                attribute.addProperty("couponCode", code);
                attribute.addProperty("title", "Congratulations");
                attribute.addProperty("message", "Show this code at " + text(offer, "partnerDetails") + ".");
            }
            return attribute;
        }
    }

    // --- v3 endpoints ---

    private Reply starStatus(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            JsonObject state = state(account);
            int code = state.get("starStatusCode").getAsInt();
            JsonObject tier = tier(code);
            int points = state.get("points").getAsInt();
            attribute.addProperty("starStatusCode", code);
            attribute.addProperty("starStatus", text(tier, "title"));
            attribute.addProperty("pointBalance", points);
            attribute.addProperty("pointUnit", "pts");
            attribute.addProperty("starSuboLink", text(loyalty, "starSuboLink"));
            attribute.add("getCards", new JsonArray());

            JsonObject details = new JsonObject();
            details.addProperty("pointBalanceSummary", points + " pts");
            details.addProperty("starLabel", text(tier, "title"));
            details.addProperty("pointValidity", text(loyalty, "pointValidity"));
            JsonObject progress = new JsonObject();
            int total = number(tier, "nextTierPoints", points);
            progress.addProperty("total", total);
            progress.addProperty("remaining", Math.max(0, total - points));
            details.add("progressBar", progress);
            JsonObject activity = new JsonObject();
            activity.add("history", array(state, "history").deepCopy());
            JsonArray validity = new JsonArray();
            JsonObject line = new JsonObject();
            line.addProperty("point", String.valueOf(points));
            line.addProperty("validityMsg", "valid until");
            line.addProperty("validity", text(loyalty, "pointValidity"));
            validity.add(line);
            activity.add("details", validity);
            details.add("starPointActivity", activity);
            JsonObject about = new JsonObject();
            about.addProperty("title", text(tier, "title"));
            about.addProperty("starMessage", text(tier, "message"));
            about.add("otherStarInfo", array(loyalty, "tiers").deepCopy());
            details.add("aboutStarTier", about);
            attribute.add("starDetails", details);
        }
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        data.add("appSettings", appSettings());
        return Reply.success("star-status-detail", req.lang(), data);
    }

    private JsonObject offerModel() {
        JsonObject model = new JsonObject();
        JsonArray forMe = new JsonArray();
        for (JsonElement code : array(loyalty, "forMe")) {
            JsonObject offer = offerByShortCode(code.getAsString(), null);
            if (offer != null) forMe.add(offer.deepCopy());
        }
        JsonArray hotDeals = new JsonArray();
        for (JsonElement code : array(loyalty, "hotDeals")) {
            JsonObject offer = offerByShortCode(code.getAsString(), null);
            if (offer != null) hotDeals.add(offer.deepCopy());
        }
        model.add("hotDeals", hotDeals);
        model.add("all", categories().deepCopy());
        model.add("forMe", forMe);
        return model;
    }

    private Reply offers(Req req) {
        store.authenticate(req.authorization());
        JsonObject data = new JsonObject();
        data.add("attribute", offerModel());
        data.add("appSettings", appSettings());
        return Reply.success("loyalty-offers", req.lang(), data);
    }

    private Reply telenorRewards(Req req) {
        store.authenticate(req.authorization());
        JsonObject attribute = new JsonObject();
        attribute.add("all", array(loyalty, "telenorRewards").deepCopy());
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        data.add("appSettings", appSettings());
        return Reply.success("telenor-rewards", req.lang(), data);
    }

    private Reply redeem(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        Integer id = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsInt() : null;
        return Reply.attribute("star-coupon-code", req.lang(), redeem(account, text(body, "shortcode"), id));
    }
}
