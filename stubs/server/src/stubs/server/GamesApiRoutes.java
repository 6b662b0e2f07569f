// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The games' endpoints: spin and win v2 of apiServiceInterfaces/GamificationService (prize list,
 * coupon balance, draw, instant-win history) and api/apiservice/GoldenFarmApiService (coupon
 * balance, purchase life, all rewards, instant-win history). The seed's "games" object holds the
 * prize lists, rewards and texts; each account's coupons, lives, draws and wins live in its seed
 * entry's "games" object. A draw takes one coupon and gives the next prize of the list in turn
 * (a prize of type "wish_list" is no win); a win is kept in the spin history. Buying a life checks
 * and takes its price from the main balance. An account whose "games.star" is false is not a STAR
 * member: golden farm answers 202 with the pack to offer. The multi-game hub's cards
 * (v1/{lang}/cards?page=multiple_game) come from the seed's "multiGame".
 */
final class GamesApiRoutes implements Routes {

    private final AccountStore store;
    private final JsonObject games;

    GamesApiRoutes(AccountStore store, JsonObject games) {
        this.store = store;
        this.games = games == null ? new JsonObject() : games;
    }

    @Override
    public void addTo(Router router) {
        router.get("v2/{lang}/spin-n-win/get-prize-list", this::prizeList);
        router.get("v2/{lang}/spin-n-win/get-coupon-balance", this::spinBalance);
        router.get("v2/{lang}/spin-n-win/draw", this::draw);
        router.get("v2/spin-n-win/history/instant", req -> history(req, "spinWin"));
        router.get("v1/{lang}/goldenfarm/get-coupon-balance", this::farmBalance);
        router.get("v1/{lang}/goldenfarm/purchase-life", this::purchaseLife);
        router.get("v1/{lang}/goldenfarm/all-rewards", this::allRewards);
        router.get("v1/goldenfarm/history/instant", req -> history(req, "goldenFarm"));
        router.get("v1/{lang}/cards", this::multiGameCards);
    }

    /** The multi-game hub (page=multiple_game): its title and game cards from the seed's "multiGame". */
    private Reply multiGameCards(Req req) {
        store.authenticate(req.authorization());
        if (!"multiple_game".equals(req.query("page"))) throw new ApiException(404, "Not found", "This page is not available.");
        JsonObject multi = section("multiGame");
        JsonObject attribute = new JsonObject();
        attribute.addProperty("pageTitle", StarApiRoutes.text(multi, "pageTitle"));
        attribute.add("getCards", StarApiRoutes.array(multi, "getCards").deepCopy());
        return Reply.attribute("cards", req.lang(), attribute);
    }

    private JsonObject section(String name) {
        JsonObject section = games.getAsJsonObject(name);
        return section == null ? new JsonObject() : section;
    }

    /** The account's state of one game: coupons (from the game's defaultCoupons), draws, history. */
    private JsonObject state(Account account, String game) {
        JsonObject all = account.seed.getAsJsonObject("games");
        if (all == null) {
            all = new JsonObject();
            account.seed.add("games", all);
        }
        JsonObject state = all.getAsJsonObject(game);
        if (state == null) {
            state = new JsonObject();
            all.add(game, state);
        }
        if (!state.has("coupons")) state.addProperty("coupons", StarApiRoutes.number(section(game), "defaultCoupons", 0));
        if (!state.has("draws")) state.addProperty("draws", 0);
        if (!state.has("history")) state.add("history", StarApiRoutes.array(section(game), "history").deepCopy());
        return state;
    }

    private JsonObject spinCampaign(boolean forBalance) {
        JsonObject spin = section("spinWin");
        JsonObject status = new JsonObject();
        status.addProperty("hasEnded", spin.has("hasEnded") && spin.get("hasEnded").getAsBoolean());
        status.addProperty("message", StarApiRoutes.text(spin, "endedMessage"));
        status.addProperty("spinExpiration", StarApiRoutes.text(spin, "spinExpiration"));
        status.addProperty("endDate", StarApiRoutes.text(spin, "endDate"));
        if (forBalance) {
            status.addProperty("shareText", StarApiRoutes.text(spin, "shareText"));
            status.addProperty("termsConditions", StarApiRoutes.text(spin, "termsConditions"));
            if (spin.has("headerLogo")) status.add("headerLogo", spin.get("headerLogo").deepCopy());
        }
        return status;
    }

    private Reply prizeList(Req req) {
        store.authenticate(req.authorization());
        JsonArray prizes = StarApiRoutes.array(section("spinWin"), "prizes");
        JsonObject attribute = new JsonObject();
        attribute.add("campaignStatus", spinCampaign(false));
        attribute.add("data", prizes.deepCopy());
        attribute.addProperty("total", prizes.size());
        attribute.addProperty("themeType", StarApiRoutes.number(section("spinWin"), "themeType", 0));
        return Reply.attribute("spin-n-win-prize-list", req.lang(), attribute);
    }

    private Reply spinBalance(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            attribute.addProperty("couponBalance", state(account, "spinWin").get("coupons").getAsInt());
        }
        attribute.add("campaignStatus", spinCampaign(true));
        attribute.addProperty("themeType", StarApiRoutes.number(section("spinWin"), "themeType", 0));
        return Reply.attribute("spin-n-win-coupon-balance", req.lang(), attribute);
    }

    private Reply draw(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonArray prizes = StarApiRoutes.array(section("spinWin"), "prizes");
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            JsonObject state = state(account, "spinWin");
            int coupons = state.get("coupons").getAsInt();
            if (coupons <= 0 || prizes.size() == 0) {
                attribute.addProperty("title", "Sorry");
                attribute.addProperty("message", "You have no spins left. Buy a pack to get more spins.");
                attribute.addProperty("preCouponBalance", coupons);
                JsonObject envelope = new JsonObject();
                JsonObject data = new JsonObject();
                data.add("attribute", attribute);
                envelope.addProperty("status", "success");
                envelope.add("data", data);
                return Reply.json(202, envelope);
            }
            int draws = state.get("draws").getAsInt();
            JsonObject prize = prizes.get(draws % prizes.size()).getAsJsonObject();
            state.addProperty("coupons", coupons - 1);
            state.addProperty("draws", draws + 1);
            String type = StarApiRoutes.text(prize, "prizeType");
            boolean win = !"wish_list".equals(type);
            attribute.addProperty("prizeType", type);
            attribute.addProperty("popupImageType", win ? 1 : 2);
            attribute.addProperty("isWin", win ? 1 : 0);
            attribute.addProperty("drawWin", win);
            attribute.addProperty("preCouponBalance", coupons - 1);
            attribute.addProperty("title", win ? "Congratulations" : "Best wishes");
            attribute.addProperty("message", win ? "You won " + StarApiRoutes.text(prize, "name") + "." : StarApiRoutes.text(prize, "congrats"));
            attribute.addProperty("image2x", StarApiRoutes.text(prize, "image2x"));
            attribute.addProperty("image3x", StarApiRoutes.text(prize, "image3x"));
            attribute.add("campaignStatus", spinCampaign(false));
            if (win) record(state, StarApiRoutes.text(prize, "name"), StarApiRoutes.text(prize, "offerDetails"));
        }
        return Reply.attribute("spin-n-win-draw", req.lang(), attribute);
    }

    /** Adds an instant win; its epoch (seconds) is also its id, one past the newest. */
    private void record(JsonObject state, String title, String details) {
        JsonArray history = state.getAsJsonArray("history");
        long epoch = store.now();
        for (JsonElement e : history) epoch = Math.max(epoch, e.getAsJsonObject().get("epoch").getAsLong() + 1);
        JsonObject line = new JsonObject();
        line.addProperty("id", epoch);
        line.addProperty("epoch", epoch);
        line.addProperty("winTime", new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.US).format(new java.util.Date(epoch * 1000)));
        for (String lang : new String[]{"en", "mm", "my"}) {
            line.addProperty("title_" + lang, title);
            line.addProperty("desc_" + lang, details);
        }
        history.add(line);
    }

    /**
     * Wins newest first, 20 a page. Without first_id/last_id (or with 0) the newest page; else the
     * page of wins older than the older of the two.
     */
    private Reply history(Req req, String game) {
        Account account = store.authenticate(req.authorization());
        long first = parse(req.query("first_id"));
        long last = parse(req.query("last_id"));
        long before = first == 0 || last == 0 ? Long.MAX_VALUE : Math.min(first, last);
        JsonArray page = new JsonArray();
        synchronized (store) {
            java.util.List<JsonObject> lines = new java.util.ArrayList<>();
            for (JsonElement e : state(account, game).getAsJsonArray("history")) lines.add(e.getAsJsonObject());
            lines.sort((a, b) -> Long.compare(b.get("epoch").getAsLong(), a.get("epoch").getAsLong()));
            for (JsonObject line : lines) {
                if (line.get("epoch").getAsLong() >= before) continue;
                if (page.size() == 20) break;
                page.add(line.deepCopy());
            }
        }
        JsonObject attribute = new JsonObject();
        attribute.add("instantWin", page);
        attribute.addProperty("expireBefore", 0);
        return Reply.attribute("instant-win-history", req.lang(), attribute);
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean isStar(Account account) {
        JsonObject all = account.seed.getAsJsonObject("games");
        return all == null || !all.has("star") || all.get("star").getAsBoolean();
    }

    /** 202: not a STAR member; the attribute offers the pack of the seed's goldenFarm.nonStarOffer. */
    private Reply notStar(Req req) {
        JsonObject offer = section("goldenFarm").getAsJsonObject("nonStarOffer");
        JsonObject attribute = offer == null ? new JsonObject() : offer.deepCopy();
        JsonObject data = new JsonObject();
        data.addProperty("type", "goldenfarm");
        data.addProperty("responseLanguage", req.lang());
        data.add("attribute", attribute);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "success");
        envelope.add("data", data);
        return Reply.json(202, envelope);
    }

    private Reply farmBalance(Req req) {
        Account account = store.authenticate(req.authorization());
        if (!isStar(account)) return notStar(req);
        JsonObject farm = section("goldenFarm");
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            attribute.addProperty("couponBalance", state(account, "goldenFarm").get("coupons").getAsInt());
        }
        JsonObject status = new JsonObject();
        status.addProperty("termsConditions", StarApiRoutes.text(farm, "termsConditions"));
        attribute.add("campaignStatus", status);
        attribute.add("levelData", StarApiRoutes.array(farm, "levelData").deepCopy());
        if (farm.has("purchaseLife")) attribute.add("purchaseLife", farm.get("purchaseLife").deepCopy());
        attribute.add("headerLogo", StarApiRoutes.array(farm, "headerLogo").deepCopy());
        return Reply.attribute("goldenfarm-coupon-balance", req.lang(), attribute);
    }

    /** Buys one life at purchaseLife.price from the main balance. */
    private Reply purchaseLife(Req req) {
        Account account = store.authenticate(req.authorization());
        if (!isStar(account)) return notStar(req);
        JsonObject purchase = section("goldenFarm").getAsJsonObject("purchaseLife");
        double price = purchase == null || !purchase.has("price") ? 0 : purchase.get("price").getAsDouble();
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            JsonObject balance = account.seed.getAsJsonObject("balance");
            double main = balance == null || !balance.has("main") ? 0 : balance.get("main").getAsDouble();
            if (price > main) throw new ApiException(400, "Insufficient balance", "Your balance is too low to buy a life. Please top up.");
            balance.addProperty("main", main - price);
            JsonObject state = state(account, "goldenFarm");
            state.addProperty("coupons", state.get("coupons").getAsInt() + 1);
            attribute.addProperty("title", "Congratulations");
            attribute.addProperty("message", "You bought 1 life. You now have " + state.get("coupons").getAsInt() + " lives.");
        }
        return Reply.attribute("goldenfarm-purchase-life", req.lang(), attribute);
    }

    private Reply allRewards(Req req) {
        Account account = store.authenticate(req.authorization());
        if (!isStar(account)) return notStar(req);
        return Reply.attribute("goldenfarm-all-rewards", req.lang(), StarApiRoutes.array(section("goldenFarm"), "rewards").deepCopy());
    }
}
