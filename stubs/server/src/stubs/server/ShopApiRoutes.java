// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * apiServiceInterfaces/ShopApiService and pack_purchase/data/PackPurchaseApi (the pack shop, buying
 * a pack, shake and win, flexiplan, postpaid plans). The catalogue is the seed's "shop" object; an
 * account's main balance is its seed entry's "balance.main" and the packs it bought go to its
 * "packs" list. A purchase checks the balance, lowers it and adds the pack; a pack that offers
 * shake and win answers 200 with a request id for POST shake-n-win, any other pack 201.
 */
final class ShopApiRoutes implements Routes {

    static final String FLEXI_GIFT_OTP_TYPE = "flexi-gift";

    private final AccountStore store;
    private final JsonObject shop;
    private final AtomicInteger requestIds = new AtomicInteger(7000);
    /** Shake-and-win requests not yet played: request id → the msisdn that bought the pack. */
    private final Map<Integer, String> pendingShakes = new ConcurrentHashMap<>();
    /** Flexiplan gifts waiting for their OTP: request id → the purchase's body (the OTP is the giver's). */
    private final Map<Integer, JsonObject> pendingGifts = new ConcurrentHashMap<>();

    ShopApiRoutes(AccountStore store, JsonObject shop) {
        this.store = store;
        this.shop = shop == null ? new JsonObject() : shop;
    }

    @Override
    public void addTo(Router router) {
        router.get("v4/{lang}/packs/settings", this::packSettings);
        router.get("v4/{lang}/packs/other", this::packsRevamp);
        router.get("v1/{lang}/packs/{type}", this::packsOfType);
        router.get("v2/{lang}/packs/{type}", this::packsOther);
        router.post("v1/{lang}/packs/buy", this::buyPack);
        router.post("v1/{lang}/shake-n-win", this::shakeAndWin);
        router.post("v1/{lang}/flexi-plan/shake-n-win", this::shakeAndWin);
        router.get("v1/{lang}/flexiplan", this::flexiplan);
        router.post("v2/{lang}/flexi/buy", this::buyFlexiplan);
        router.get("v1/{lang}/plans/postpaid", this::postpaidPlans);
    }

    private JsonObject appSettings() {
        return store.settings().getAsJsonObject("appSettings");
    }

    private JsonElement section(String key) {
        JsonElement value = shop.get(key);
        if (value == null) throw new ApiException(404, "Not found", "No " + key + " in the shop");
        return value.deepCopy();
    }

    /** data.attribute = the tabs for the pay type (prepaid/postpaid) of the query or the account. */
    private Reply packSettings(Req req) {
        Account account = store.authenticate(req.authorization());
        String payType = req.query("payType");
        if (payType == null) payType = account.userType;
        JsonObject settings = shop.getAsJsonObject("settings");
        JsonElement tabs = settings == null ? null : settings.get(payType.toLowerCase(Locale.ROOT));
        JsonObject data = new JsonObject();
        data.add("attribute", tabs == null ? new JsonArray() : tabs.deepCopy());
        data.add("appSettings", appSettings());
        return Reply.success("packs-settings", req.lang(), data);
    }

    /** The revamped shop: data.attribute holds every category, data.relationships the add-on delay. */
    private Reply packsRevamp(Req req) {
        store.authenticate(req.authorization());
        JsonObject data = new JsonObject();
        data.add("attribute", section("revamp"));
        JsonObject relationships = new JsonObject();
        relationships.addProperty("additionalRequestsInterval", 1);
        data.add("relationships", relationships);
        data.add("appSettings", appSettings());
        return Reply.success("packs", req.lang(), data);
    }

    /** promo, exclusive, postpaid: data.attribute = that list of packs. */
    private Reply packsOfType(Req req) {
        store.authenticate(req.authorization());
        JsonObject lists = shop.getAsJsonObject("lists");
        JsonElement list = lists == null ? null : lists.get(req.param("type"));
        if (list == null) throw new ApiException(404, "Not found", "No packs of type " + req.param("type"));
        JsonObject data = new JsonObject();
        data.add("attribute", list.deepCopy());
        data.add("appSettings", appSettings());
        return Reply.success("packs", req.lang(), data);
    }

    /** v2 other: the categories of the revamped shop as plain pack lists, with the usage left. */
    private Reply packsOther(Req req) {
        store.authenticate(req.authorization());
        JsonObject revamp = shop.getAsJsonObject("revamp");
        JsonObject attribute = new JsonObject();
        for (String category : new String[]{"data", "voice", "other"}) {
            JsonObject group = revamp == null ? null : revamp.getAsJsonObject(category);
            attribute.add(category, group == null || group.get("offers") == null ? new JsonArray() : group.get("offers").deepCopy());
        }
        for (String category : new String[]{"international", "roaming"}) {
            JsonElement groups = revamp == null ? null : revamp.get(category);
            attribute.add(category, groups == null ? new JsonArray() : groups.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        JsonObject relationships = new JsonObject();
        relationships.add("usage", new JsonObject());
        data.add("relationships", relationships);
        data.add("appSettings", appSettings());
        return Reply.success("packs", req.lang(), data);
    }

    /** Every pack of the catalogue (lists, revamp categories and their sub-groups). */
    private JsonObject findPack(Integer packId, String offerId) {
        JsonArray all = new JsonArray();
        JsonObject lists = shop.getAsJsonObject("lists");
        if (lists != null) lists.entrySet().forEach(e -> all.addAll(e.getValue().getAsJsonArray()));
        JsonObject revamp = shop.getAsJsonObject("revamp");
        if (revamp != null) {
            for (Map.Entry<String, JsonElement> e : revamp.entrySet()) {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("offers")) {
                    all.addAll(e.getValue().getAsJsonObject().getAsJsonArray("offers"));
                } else if (e.getValue().isJsonArray()) {
                    for (JsonElement group : e.getValue().getAsJsonArray()) {
                        JsonElement offers = group.getAsJsonObject().get("offers");
                        if (offers != null) all.addAll(offers.getAsJsonArray());
                    }
                }
            }
        }
        for (JsonElement element : all) {
            JsonObject pack = element.getAsJsonObject();
            if (packId != null && pack.has("id") && pack.get("id").getAsInt() == packId) return pack;
            if (packId == null && offerId != null && offerId.equals(text(pack, "offerId"))) return pack;
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Integer integer(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsInt();
    }

    private static JsonObject balance(Account account) {
        JsonObject balance = account.seed.getAsJsonObject("balance");
        if (balance == null) {
            balance = new JsonObject();
            balance.addProperty("main", 0);
            account.seed.add("balance", balance);
        }
        return balance;
    }

    /** Takes the price from the main balance, or refuses when the balance is too low. */
    private static void charge(Account account, double price) {
        JsonObject balance = balance(account);
        double main = balance.get("main").getAsDouble();
        if (price > main) {
            throw new ApiException(400, "Insufficient balance", "Your balance is too low for this pack. Please top up.");
        }
        balance.addProperty("main", main - price);
    }

    private static void addPack(Account account, JsonObject pack) {
        JsonArray packs = account.seed.getAsJsonArray("packs");
        if (packs == null) {
            packs = new JsonArray();
            account.seed.add("packs", packs);
        }
        packs.add(pack);
    }

    /** {"packId","offerId","fee","isCmp"}: buys the pack at its catalogue price. */
    private Reply buyPack(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        Integer packId = integer(body, "packId");
        String offerId = text(body, "offerId");
        synchronized (store) {
            JsonObject pack = findPack(packId, offerId);
            if (pack == null) throw new ApiException(404, "Pack not found", "This pack is no longer offered.");
            double price = pack.has("offerPrice") ? pack.get("offerPrice").getAsDouble() : 0;
            charge(account, price);
            addPack(account, pack.deepCopy());
            int requestId = requestIds.incrementAndGet();
            JsonObject attribute = new JsonObject();
            attribute.addProperty("requestId", requestId);
            attribute.addProperty("title", "Success");
            attribute.addProperty("message", "You have bought " + text(pack, "offerName") + ".");
            attribute.addProperty("offerType", 0);
            boolean shake = Integer.valueOf(1).equals(integer(pack, "isShakeNwin"));
            if (shake) pendingShakes.put(requestId, account.msisdn);
            JsonObject data = new JsonObject();
            data.addProperty("type", "buy-pack");
            data.addProperty("responseLanguage", req.lang());
            data.add("attribute", attribute);
            data.add("appSettings", appSettings());
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", "success");
            envelope.add("data", data);
            return Reply.json(shake ? 200 : 201, envelope);
        }
    }

    /** {"requestId"}: plays the shake of that purchase once; the bonus is the seed's shakeBonus. */
    private Reply shakeAndWin(Req req) {
        Account account = store.authenticate(req.authorization());
        Integer requestId = integer(req.json(), "requestId");
        if (requestId == null || !account.msisdn.equals(pendingShakes.remove(requestId))) {
            throw new ApiException(400, "Shake and win", "There is nothing to win for this request.");
        }
        JsonObject bonus = shop.getAsJsonObject("shakeBonus");
        JsonObject attribute = new JsonObject();
        attribute.addProperty("requestId", requestId);
        attribute.addProperty("title", bonus == null ? "Congratulations" : text(bonus, "title"));
        attribute.addProperty("message", bonus == null ? "You won a bonus." : text(bonus, "message"));
        return Reply.attribute("shake-n-win", req.lang(), attribute);
    }

    /** The flexiplan builder's choices, prices (by combination key) and settings. */
    private Reply flexiplan(Req req) {
        store.authenticate(req.authorization());
        JsonObject attribute = section("flexiplan").getAsJsonObject();
        return Reply.attribute("flexiplan", req.lang(), attribute);
    }

    /**
     * {"offerId","flexiMsisdn","price","isGift"}: charges the price of that combination. A gift to
     * another number asks for an OTP first when the flexiplan says so (isflexiGiftOTP 1): the offer,
     * recipient and price are kept under the OTP's request id, and the gift is charged and given once
     * the OTP comes back as {"otp","requestId"}.
     */
    private Reply buyFlexiplan(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String otp = text(body, "otp");
        JsonObject flexiplan = shop.getAsJsonObject("flexiplan");
        JsonObject details = flexiplan.getAsJsonObject("flexiResponse").getAsJsonObject("details");
        synchronized (store) {
            if (otp != null) {
                Integer otpRequestId = integer(body, "requestId");
                JsonObject pending = otpRequestId == null ? null : pendingGifts.get(otpRequestId);
                if (pending == null || !store.checkOtp(account, FLEXI_GIFT_OTP_TYPE, otpRequestId, otp)) {
                    throw new ApiException(400, "Wrong OTP", "The OTP is wrong or has expired.");
                }
                body = pendingGifts.remove(otpRequestId);
            }
            String offerId = text(body, "offerId");
            JsonObject offer = offerId == null ? null : details.getAsJsonObject(offerId);
            if (offer == null) throw new ApiException(404, "Not found", "No flexiplan " + offerId);
            boolean gift = Integer.valueOf(1).equals(integer(body, "isGift"));
            Account recipient = gift ? store.account(text(body, "flexiMsisdn")) : account;
            if (recipient == null) throw new ApiException(400, "Invalid number", "This number can't receive a flexiplan gift.");
            if (gift && otp == null && Integer.valueOf(1).equals(integer(flexiplan, "isflexiGiftOTP"))) {
                int requestId = requestIds.incrementAndGet();
                store.issueOtp(account, FLEXI_GIFT_OTP_TYPE, requestId);
                pendingGifts.put(requestId, body);
                JsonObject attribute = new JsonObject();
                attribute.addProperty("requestId", requestId);
                attribute.addProperty("requestType", FLEXI_GIFT_OTP_TYPE);
                attribute.addProperty("resendInterval", 60);
                return Reply.attribute("flexi-gift", req.lang(), attribute);
            }
            charge(account, offer.get("price").getAsDouble());
            JsonObject pack = new JsonObject();
            pack.addProperty("offerId", offerId);
            pack.addProperty("offerName", "Flexiplan " + offerId);
            pack.addProperty("offerSummary", text(offer, "offerSummary"));
            addPack(recipient, pack);
            int requestId = requestIds.incrementAndGet();
            boolean shake = Integer.valueOf(1).equals(integer(flexiplan, "isflexiShakeNwin"));
            if (shake) pendingShakes.put(requestId, account.msisdn);
            JsonObject attribute = new JsonObject();
            attribute.addProperty("requestId", requestId);
            attribute.addProperty("status", 1);
            attribute.addProperty("title", "Success");
            attribute.addProperty("message", gift ? "Your flexiplan gift is on its way." : "Your flexiplan is active.");
            JsonObject data = new JsonObject();
            data.add("attribute", attribute);
            data.add("appSettings", appSettings());
            data.addProperty("type", "flexi-buy");
            data.addProperty("responseLanguage", req.lang());
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", "success");
            envelope.add("data", data);
            // As with packs: 200 leads to the shake and win, 201 to the plain result.
            return Reply.json(shake ? 200 : 201, envelope);
        }
    }

    /** data.attribute = the postpaid plans a user can switch to. */
    private Reply postpaidPlans(Req req) {
        store.authenticate(req.authorization());
        JsonObject data = new JsonObject();
        data.add("attribute", section("postpaidPlans"));
        data.add("appSettings", appSettings());
        return Reply.success("plans-postpaid", req.lang(), data);
    }
}
