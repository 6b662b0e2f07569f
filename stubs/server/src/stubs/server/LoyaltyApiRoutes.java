// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * apiServiceInterfaces/LoyaltyApiService (the loyalty home: STAR status, offers v1 and v2, partner
 * coupon). The same seed and account state as StarApiRoutes, shown in the older shapes: offers are
 * grouped by category and partner, hot deals and "for me" as partners with their offers. A coupon
 * request redeems through StarApiRoutes, so points go down and a new code is issued each time.
 */
final class LoyaltyApiRoutes implements Routes {

    private final AccountStore store;
    private final JsonObject loyalty;
    private final StarApiRoutes star;

    LoyaltyApiRoutes(AccountStore store, JsonObject loyalty, StarApiRoutes star) {
        this.store = store;
        this.loyalty = loyalty == null ? new JsonObject() : loyalty;
        this.star = star;
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/star-status-detail", this::starStatus);
        router.get("v1/{lang}/loyalty/offers", this::offers);
        router.get("v2/{lang}/loyalty/offers", this::offersV2);
        router.post("v1/{lang}/star-coupon-code", this::coupon);
    }

    private Reply starStatus(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            JsonObject state = star.state(account);
            int code = state.get("starStatusCode").getAsInt();
            attribute.addProperty("starStatusCode", code);
            attribute.addProperty("starMessage", StarApiRoutes.text(star.tier(code), "message"));
            attribute.addProperty("starSuboLink", StarApiRoutes.text(loyalty, "starSuboLink"));
            attribute.addProperty("starBenifits", StarApiRoutes.text(loyalty, "starBenifits"));
            attribute.add("getCards", new JsonArray());
            attribute.add("getRedeemPageCards", StarApiRoutes.array(loyalty, "redeemPageCards").deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        data.add("appSettings", star.appSettings());
        return Reply.success("star-status-detail", req.lang(), data);
    }

    private static JsonObject image(JsonObject url) {
        JsonObject image = new JsonObject();
        if (url != null) {
            image.addProperty("image2x", StarApiRoutes.text(url, "imgUrl2x"));
            image.addProperty("image3x", StarApiRoutes.text(url, "imgUrl3x"));
        }
        return image;
    }

    /** One star offer in the partner-offer shape. */
    private static JsonObject partnerOffer(JsonObject offer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", StarApiRoutes.number(offer, "id", 0));
        o.add("amount", offer.get("amount"));
        o.addProperty("amountUnit", StarApiRoutes.text(offer, "amountUnit"));
        o.addProperty("details", StarApiRoutes.text(offer, "details"));
        o.addProperty("details2", StarApiRoutes.text(offer, "partnerDetails"));
        o.addProperty("eligibility", StarApiRoutes.number(offer, "eligibility", 1));
        o.addProperty("gold", StarApiRoutes.number(offer, "gold", 0));
        o.addProperty("tnc", StarApiRoutes.text(offer, "tnc"));
        o.addProperty("validity", StarApiRoutes.number(offer, "validity", 0));
        o.addProperty("validityUnit", StarApiRoutes.text(offer, "validityUnit"));
        JsonElement offerImage = offer.get("offerImage");
        o.add("offerImage", image(offerImage != null && offerImage.isJsonObject() ? offerImage.getAsJsonObject() : null));
        return o;
    }

    /** Partners of the given offers, in first-seen order, each with its offers. */
    private static JsonArray partners(JsonArray offers) {
        Map<String, JsonObject> partners = new LinkedHashMap<>();
        for (JsonElement element : offers) {
            JsonObject offer = element.getAsJsonObject();
            String shortCode = StarApiRoutes.text(offer, "shortCode");
            JsonObject partner = partners.get(shortCode);
            if (partner == null) {
                partner = new JsonObject();
                partner.addProperty("partnerId", StarApiRoutes.number(offer, "partnerId", 0));
                partner.addProperty("name", StarApiRoutes.text(offer, "name"));
                partner.addProperty("details", StarApiRoutes.text(offer, "partnerDetails"));
                partner.addProperty("shortCode", shortCode);
                JsonElement partnerImage = offer.get("partnerImage");
                partner.add("partnerImage", image(partnerImage != null && partnerImage.isJsonObject() ? partnerImage.getAsJsonObject() : null));
                partner.add("offers", new JsonArray());
                partners.put(shortCode, partner);
            }
            partner.getAsJsonArray("offers").add(partnerOffer(offer));
        }
        JsonArray result = new JsonArray();
        partners.values().forEach(result::add);
        return result;
    }

    private JsonArray categories() {
        JsonArray result = new JsonArray();
        for (JsonElement element : star.categories()) {
            JsonObject category = element.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("categoryId", StarApiRoutes.number(category, "categoryId", 0));
            c.addProperty("catName", StarApiRoutes.text(category, "catName"));
            JsonElement catImage = category.get("catImage");
            c.add("catImage", image(catImage != null && catImage.isJsonObject() ? catImage.getAsJsonObject() : null));
            c.add("partner", partners(StarApiRoutes.array(category, "offers")));
            result.add(c);
        }
        return result;
    }

    private JsonArray offersOf(String key) {
        JsonArray offers = new JsonArray();
        for (JsonElement code : StarApiRoutes.array(loyalty, key)) {
            JsonObject offer = star.offerByShortCode(code.getAsString(), null);
            if (offer != null) offers.add(offer);
        }
        return partners(offers);
    }

    private Reply offers(Req req) {
        store.authenticate(req.authorization());
        JsonObject data = new JsonObject();
        data.add("attribute", categories());
        data.add("appSettings", star.appSettings());
        return Reply.success("loyalty-offers", req.lang(), data);
    }

    private Reply offersV2(Req req) {
        store.authenticate(req.authorization());
        JsonObject attribute = new JsonObject();
        attribute.add("all", categories());
        attribute.add("forMe", offersOf("forMe"));
        attribute.add("hotDeals", offersOf("hotDeals"));
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        data.add("appSettings", star.appSettings());
        return Reply.success("loyalty-offers", req.lang(), data);
    }

    private Reply coupon(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        Integer id = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsInt() : null;
        return Reply.attribute("star-coupon-code", req.lang(), star.redeem(account, StarApiRoutes.text(body, "shortcode"), id));
    }
}
