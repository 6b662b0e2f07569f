// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The content screens' endpoints of apiServiceInterfaces/HomeApiService (telenor-zay,
 * telenor-wellness, telenor-classrooms, special-offer-otm, xshop), ShopApiService (xshop/{id} and
 * the xshop order), AccountApiService (GET turbo-speed) and card/data/CardApiService (aia). The
 * catalogue is the seed's "content" object. An xshop order goes place → checkout (sends the OTP;
 * called again it re-sends it) → confirm (checks the OTP, takes the item's catalogue price from the
 * main balance once and hands out the voucher code).
 */
final class ContentApiRoutes implements Routes {

    static final String XSHOP_OTP_TYPE = "xshop-order";

    /** One placed order: who placed it, the catalogue item and, once confirmed, its voucher code. */
    private static final class Order {
        final String msisdn;
        final JsonObject item;
        final String type;
        final String userId;
        String voucherCode;

        Order(String msisdn, JsonObject item, String type, String userId) {
            this.msisdn = msisdn;
            this.item = item;
            this.type = type;
            this.userId = userId;
        }
    }

    private final AccountStore store;
    private final JsonObject content;
    private final AtomicInteger requestIds = new AtomicInteger(9100);
    private final Map<Integer, Order> orders = new ConcurrentHashMap<>();

    ContentApiRoutes(AccountStore store, JsonObject content) {
        this.store = store;
        this.content = content == null ? new JsonObject() : content;
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/telenor-zay", req -> section(req, "telenor-zay", "zay"));
        router.get("v1/{lang}/telenor-wellness", req -> section(req, "telenor-wellness", "wellness"));
        router.get("v1/{lang}/telenor-classrooms", this::classrooms);
        router.get("v1/{lang}/special-offer-otm", this::specialOffer);
        router.get("v1/{lang}/xshop", req -> section(req, "xshop", "xshop"));
        router.get("v1/{lang}/xshop/{id}", this::xshopItems);
        router.post("v1/{lang}/xshop/order/place", this::placeOrder);
        router.post("v1/{lang}/xshop/order/checkout", this::checkoutOrder);
        router.post("v1/{lang}/xshop/order/confirm", this::confirmOrder);
        router.get("v1/{lang}/turbo-speed", this::turboSpeed);
        router.get("v1/{lang}/aia", req -> section(req, "aia", "aia"));
    }

    private JsonObject appSettings() {
        return store.settings().getAsJsonObject("appSettings");
    }

    private JsonObject seedObject(String key) {
        JsonElement value = content.get(key);
        if (value == null || !value.isJsonObject()) throw new ApiException(404, "Not found", "No " + key + " content");
        return value.getAsJsonObject();
    }

    private Reply withSettings(String type, Req req, JsonElement attribute) {
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        data.add("appSettings", appSettings());
        return Reply.success(type, req.lang(), data);
    }

    /** data.attribute = the seed's content.{key}, as it stands. */
    private Reply section(Req req, String type, String key) {
        store.authenticate(req.authorization());
        return withSettings(type, req, seedObject(key).deepCopy());
    }

    /** ?page= picks content.classrooms.pages.{page}; no page gives the default classroom list. */
    private Reply classrooms(Req req) {
        store.authenticate(req.authorization());
        JsonObject classrooms = seedObject("classrooms");
        String page = req.query("page");
        JsonElement attribute = classrooms.get("default");
        if (page != null && !page.isEmpty()) {
            JsonObject pages = classrooms.getAsJsonObject("pages");
            attribute = pages == null ? null : pages.get(page);
            if (attribute == null) throw new ApiException(404, "Not found", "No classroom page " + page);
        }
        return withSettings("telenor-classrooms", req, attribute == null ? new JsonObject() : attribute.deepCopy());
    }

    /** The offer of the month: its cards for an account marked isSpecialOfferEligible, else none. */
    private Reply specialOffer(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject attribute = seedObject("specialStore").deepCopy();
        JsonElement eligible = account.seed.get("isSpecialOfferEligible");
        boolean isEligible = eligible != null && (eligible.getAsJsonPrimitive().isBoolean() ? eligible.getAsBoolean() : eligible.getAsInt() == 1);
        if (!isEligible) attribute.add("getCards", new JsonArray());
        return withSettings("special-offer-otm", req, attribute);
    }

    private JsonObject xshopItem(String id) {
        JsonObject items = seedObject("xshop-items");
        JsonElement item = items.get(id);
        if (item == null) throw new ApiException(404, "Not found", "No xshop item " + id);
        return item.getAsJsonObject();
    }

    /** data.attribute = the game's or voucher's page: banner, zone-id flag and its gameItems. */
    private Reply xshopItems(Req req) {
        store.authenticate(req.authorization());
        return withSettings("xshop", req, xshopItem(req.param("id")).deepCopy());
    }

    private static JsonObject gameItem(JsonObject shopItem, String sku) {
        for (JsonElement item : shopItem.getAsJsonArray("gameItems")) {
            if (item.getAsJsonObject().get("sku").getAsString().equals(sku)) return item.getAsJsonObject();
        }
        throw new ApiException(422, "Invalid request", "No item " + sku + " in this shop");
    }

    private static double mainBalance(Account account) {
        JsonObject balance = account.seed.getAsJsonObject("balance");
        return balance == null || !balance.has("main") ? 0 : balance.get("main").getAsDouble();
    }

    /**
     * {"shopId", "sku", "userId", "zoneId", "type", …}: records the order at the catalogue price
     * (the price the app sends is not trusted) and answers with its request id and summary.
     */
    private Reply placeOrder(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String shopId = req.string("shopId");
        String sku = req.string("sku");
        JsonObject shopItem = xshopItem(shopId);
        JsonObject item = gameItem(shopItem, sku);
        String type = body.has("type") && !body.get("type").isJsonNull() ? body.get("type").getAsString() : "voucher";
        String userId = body.has("userId") && !body.get("userId").isJsonNull() ? body.get("userId").getAsString() : "";
        if ("game".equals(type) && userId.trim().length() < 4) {
            throw new ApiException(422, "Invalid request", "A game order needs the player id");
        }
        int requestId = requestIds.incrementAndGet();
        orders.put(requestId, new Order(account.msisdn, item, type, userId));
        JsonObject attribute = new JsonObject();
        attribute.addProperty("requestId", requestId);
        attribute.add("itemName", item.get("description"));
        attribute.addProperty("nickname", "game".equals(type) ? "Player " + userId : null);
        attribute.addProperty("phone", account.msisdn);
        attribute.addProperty("userId", userId);
        attribute.addProperty("price", item.getAsJsonObject("price").get("amount").getAsString());
        return withSettings("xshop-order", req, attribute);
    }

    private Order order(Account account, int requestId) {
        Order order = orders.get(requestId);
        if (order == null || !order.msisdn.equals(account.msisdn)) {
            throw new ApiException(404, "Not found", "No order " + requestId);
        }
        return order;
    }

    /** {"requestId"}: sends (or re-sends) the order's OTP to the account's number. */
    private Reply checkoutOrder(Req req) {
        Account account = store.authenticate(req.authorization());
        int requestId = Integer.parseInt(req.string("requestId"));
        Order order = order(account, requestId);
        if (order.voucherCode != null) throw new ApiException(409, "Already confirmed", "This order is already paid");
        store.issueOtp(account, XSHOP_OTP_TYPE, requestId);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("requestId", requestId);
        return withSettings("xshop-order", req, attribute);
    }

    /**
     * {"requestId", "otp"}: a wrong or stale OTP is refused; the right one pays the order from the
     * main balance (refused when too low) and returns the voucher code. The OTP is used up, so the
     * balance goes down once.
     */
    private Reply confirmOrder(Req req) {
        Account account = store.authenticate(req.authorization());
        int requestId = Integer.parseInt(req.string("requestId"));
        String otp = req.string("otp");
        synchronized (store) {
            Order order = order(account, requestId);
            if (order.voucherCode != null) throw new ApiException(409, "Already confirmed", "This order is already paid");
            double price = order.item.getAsJsonObject("price").get("amount").getAsDouble();
            if (mainBalance(account) < price) {
                throw new ApiException(400, "Insufficient balance", "Your balance is too low for this item. Please top up.");
            }
            if (otp == null || !store.checkOtp(account, XSHOP_OTP_TYPE, requestId, otp)) {
                throw new ApiException(422, "Invalid OTP", "The OTP is wrong or has expired.");
            }
            account.seed.getAsJsonObject("balance").addProperty("main", mainBalance(account) - price);
            order.voucherCode = "game".equals(order.type) ? "" : "XS-" + requestId + "-" + order.item.get("sku").getAsString();
            JsonObject attribute = new JsonObject();
            attribute.addProperty("status", "Success");
            attribute.addProperty("message", "game".equals(order.type)
                    ? "The item is on its way to player " + order.userId + "."
                    : "Your voucher is ready.");
            attribute.add("itemName", order.item.get("description"));
            attribute.addProperty("price", order.item.getAsJsonObject("price").get("amount").getAsInt());
            attribute.addProperty("voucherCode", order.voucherCode);
            return withSettings("xshop-order", req, attribute);
        }
    }

    /**
     * The Speed+ page; buttonState follows the account's turbo plans (AccountApiRoutes turns them on
     * and off): "subscribe" while none is active, "unsubscribe" once one is.
     */
    private Reply turboSpeed(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject response = seedObject("turbo").deepCopy();
        boolean active = false;
        synchronized (store) {
            JsonObject tab = account.seed.getAsJsonObject("accountTab");
            JsonArray plans = tab == null ? null : tab.getAsJsonArray("turboPlans");
            if (plans != null) {
                for (JsonElement plan : plans) {
                    JsonElement status = plan.getAsJsonObject().get("plan_status");
                    if (status != null && "active".equals(status.getAsString())) active = true;
                }
            }
        }
        response.addProperty("buttonState", active ? "unsubscribe" : "subscribe");
        JsonObject attribute = new JsonObject();
        attribute.add("response", response);
        attribute.addProperty("status", active ? "active" : "inactive");
        return withSettings("turbo-speed", req, attribute);
    }
}
