// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * cinema/data/CinemaApi (live TV and video on demand). The catalogue, the VOD tabs and one plan per
 * subscription source are the seed's "cinema" object; an account's subscriptions are its seed
 * entry's "cinemaSubscriptions" (source → expiry, epoch seconds of the store's clock).
 * POST telenor-cinemas/link gives a playable link only while the title's source is subscribed,
 * else the plan's popup (actionType 1: subscribe). POST subscription without an OTP issues one
 * (202 with a request id); with the OTP of that request it charges the plan's price to
 * balance.main and starts the subscription ("Success"). actionType 0 ends a subscription. The link
 * points at GET media/cinema/{cinemaId}.wav here, which plays only with the token issued for it;
 * VOD.viu at the provider's page GET cinema/viu here.
 */
final class CinemaApiRoutes implements Routes {

    /** The requestType under which subscription OTPs are issued, resent and checked. */
    static final String OTP_TYPE = "telenor_cinema_subscription";

    /** One subscription waiting for its OTP. */
    private static final class Pending {
        final String msisdn;
        final String source;

        Pending(String msisdn, String source) {
            this.msisdn = msisdn;
            this.source = source;
        }
    }

    private final AccountStore store;
    private final JsonObject cinema;
    private final AtomicInteger requestIds = new AtomicInteger(9000);
    private final Map<Integer, Pending> pending = new ConcurrentHashMap<>();
    /** Issued links: token → cinema id. */
    private final Map<String, String> links = new ConcurrentHashMap<>();

    CinemaApiRoutes(AccountStore store, JsonObject cinema) {
        this.store = store;
        this.cinema = cinema == null ? new JsonObject() : cinema;
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/telenor-cinemas", this::cinemas);
        router.post("v1/{lang}/telenor-cinemas/link", this::link);
        router.get("v1/{lang}/telenor-cinemas/subscription", this::subscriptionStatus);
        router.post("v1/{lang}/telenor-cinemas/subscription", this::subscription);
        router.post("v1/{lang}/telenor-cinemas/resend-otp", this::resendOtp);
        router.get("v1/{lang}/telenor-cinemas/{cinemaId}", this::cinemaById);
        router.get("media/cinema/{file}", this::media);
        router.get("cinema/viu", this::viuPage);
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o == null ? null : o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Integer integer(JsonObject o, String key) {
        JsonElement value = o == null ? null : o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsInt();
    }

    private JsonArray list(String key) {
        JsonArray value = cinema.getAsJsonArray(key);
        return value == null ? new JsonArray() : value;
    }

    private JsonObject appSettings() {
        return store.settings().getAsJsonObject("appSettings");
    }

    /** The plan of a source: subscriptionType, price, days, title, message. */
    private JsonObject plan(String source) {
        JsonObject plans = cinema.getAsJsonObject("plans");
        JsonObject plan = plans == null || source == null ? null : plans.getAsJsonObject(source);
        if (plan == null) throw new ApiException(404, "Not found", "No cinema plan for " + source);
        return plan;
    }

    /** A title by id: the catalogue's items and the episodes of its series. */
    private JsonObject findItem(int cinemaId) {
        for (String key : new String[]{"liveTv", "mahar", "big9"}) {
            for (JsonElement parent : list(key)) {
                JsonArray items = parent.getAsJsonObject().getAsJsonArray("items");
                for (JsonElement element : items == null ? new JsonArray() : items) {
                    JsonObject item = element.getAsJsonObject();
                    if (integer(item, "cinemaId") == cinemaId) return item;
                    JsonArray seasons = item.getAsJsonArray("seasons");
                    for (JsonElement season : seasons == null ? new JsonArray() : seasons) {
                        JsonArray episodes = season.getAsJsonObject().getAsJsonArray("items");
                        for (JsonElement episode : episodes == null ? new JsonArray() : episodes) {
                            if (integer(episode.getAsJsonObject(), "cinemaId") == cinemaId) return episode.getAsJsonObject();
                        }
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject subscriptions(Account account) {
        JsonObject subscriptions = account.seed.getAsJsonObject("cinemaSubscriptions");
        if (subscriptions == null) {
            subscriptions = new JsonObject();
            account.seed.add("cinemaSubscriptions", subscriptions);
        }
        return subscriptions;
    }

    /** The expiry of the account's subscription to source, or 0 when it has none that runs. */
    private long expiry(Account account, String source) {
        JsonElement value = subscriptions(account).get(source);
        long expiresAt = value == null || value.isJsonNull() ? 0 : value.getAsLong();
        return expiresAt > store.now() ? expiresAt : 0;
    }

    private static String date(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** {"status":"success","data":{...}} with the given HTTP status (202 for an issued OTP). */
    private static Reply envelope(int status, String type, String lang, JsonObject attribute) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("responseLanguage", lang);
        data.add("attribute", attribute);
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.add("data", data);
        return Reply.json(status, body);
    }

    /** CinemaAttribute (liveTv.mytm, VOD.mahar/big9/viu, faqCategoryName) and the VOD tabs. */
    private Reply cinemas(Req req) {
        store.authenticate(req.authorization());
        JsonObject liveTv = new JsonObject();
        liveTv.add("mytm", list("liveTv").deepCopy());
        JsonObject vod = new JsonObject();
        vod.add("mahar", list("mahar").deepCopy());
        vod.add("big9", list("big9").deepCopy());
        vod.addProperty("viu", "http://" + req.header("Host") + "/" + text(cinema, "viu"));
        JsonObject attribute = new JsonObject();
        attribute.add("liveTv", liveTv);
        attribute.add("VOD", vod);
        attribute.addProperty("faqCategoryName", text(cinema, "faqCategoryName"));
        JsonObject relationships = new JsonObject();
        relationships.add("vodTabs", list("vodTabs").deepCopy());
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        data.add("relationships", relationships);
        data.add("appSettings", appSettings());
        return Reply.success("telenor-cinemas", req.lang(), data);
    }

    /** One title (CinemaListItem, with its seasons for a series). */
    private Reply cinemaById(Req req) {
        store.authenticate(req.authorization());
        JsonObject item;
        try {
            item = findItem(Integer.parseInt(req.param("cinemaId")));
        } catch (NumberFormatException e) {
            item = null;
        }
        if (item == null) throw new ApiException(404, "Not found", "No such title: " + req.param("cinemaId"));
        JsonObject data = new JsonObject();
        data.add("attribute", item.deepCopy());
        data.add("appSettings", appSettings());
        return Reply.success("telenor-cinemas", req.lang(), data);
    }

    /**
     * GenerateLinkRequestBody {"cinemaId","episodeId","subscriptionSource"}: the episode when one is
     * named, else the title; its own source decides. A subscriber gets a link, anyone else the
     * plan's popup.
     */
    private Reply link(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        Integer cinemaId = integer(body, "cinemaId");
        Integer episodeId = integer(body, "episodeId");
        int id = episodeId != null ? episodeId : cinemaId == null ? -1 : cinemaId;
        JsonObject item = findItem(id);
        if (item == null) throw new ApiException(404, "Not found", "No such title: " + id);
        String source = text(item, "source");
        JsonObject attribute = new JsonObject();
        attribute.addProperty("cinemaId", id);
        synchronized (store) {
            if (expiry(account, source) > 0) {
                String token = UUID.randomUUID().toString();
                links.put(token, String.valueOf(id));
                attribute.addProperty("link", "http://" + req.header("Host") + "/media/cinema/" + id + ".wav?token=" + token);
            } else {
                JsonObject plan = plan(source);
                attribute.addProperty("popupTitle", text(plan, "title"));
                attribute.addProperty("popupMessage", text(plan, "message"));
                attribute.addProperty("popupType", 1);
                attribute.addProperty("actionType", 1);
                attribute.addProperty("subscriptionType", text(plan, "subscriptionType"));
            }
        }
        return Reply.attribute("telenor-cinemas-link", req.lang(), attribute);
    }

    /** The Mahar plan (the one the subscription screen manages) and the account's state in it. */
    private Reply subscriptionStatus(Req req) {
        Account account = store.authenticate(req.authorization());
        String source = "mahar";
        JsonObject plan = plan(source);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("subscriptionSource", source);
        attribute.addProperty("subscriptionType", text(plan, "subscriptionType"));
        attribute.addProperty("popupType", 1);
        JsonObject confirm = new JsonObject();
        synchronized (store) {
            long expiresAt = expiry(account, source);
            if (expiresAt > 0) {
                attribute.addProperty("actionType", 0);
                attribute.addProperty("expTime", date(expiresAt));
                attribute.addProperty("title", text(plan, "title") + " subscribed");
                attribute.addProperty("message", "Your subscription runs until " + date(expiresAt) + ".");
                confirm.addProperty("title", "Unsubscribe");
                confirm.addProperty("message", "Do you want to end your " + text(plan, "title") + " subscription?");
            } else {
                attribute.addProperty("actionType", 1);
                attribute.addProperty("title", text(plan, "title"));
                attribute.addProperty("message", text(plan, "message"));
                confirm.addProperty("title", "Subscribe");
                confirm.addProperty("message", text(plan, "message") + " Do you want to subscribe?");
            }
        }
        attribute.add("confirmPopup", confirm);
        return Reply.attribute("telenor-cinemas-subscription", req.lang(), attribute);
    }

    /**
     * SubscriptionRequestBody {"cinemaId","subscriptionSource","subscriptionType","actionType",
     * "requestId","otp"}. Without an OTP: actionType 0 ends the subscription (200), 1 issues an
     * OTP for a new request (202), or 200 when the source is already subscribed. With requestId and
     * otp: the OTP is checked, the price charged and the subscription started (200 "Success").
     */
    private Reply subscription(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String otp = text(body, "otp");
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            if (otp != null && !otp.isEmpty()) {
                Integer requestId = integer(body, "requestId");
                Pending request = requestId == null ? null : pending.get(requestId);
                if (request == null || !request.msisdn.equals(account.msisdn)) {
                    throw new ApiException(400, "Invalid request", "This subscription request is no longer valid.");
                }
                if (!store.checkOtp(account, OTP_TYPE, requestId, otp)) {
                    throw new ApiException(400, "Invalid OTP", "The OTP is wrong or has expired.");
                }
                JsonObject plan = plan(request.source);
                charge(account, plan.get("price").getAsDouble());
                long expiresAt = Math.max(store.now(), expiry(account, request.source)) + plan.get("days").getAsLong() * 86400L;
                subscriptions(account).addProperty(request.source, expiresAt);
                pending.remove(requestId);
                attribute.addProperty("requestId", requestId);
                attribute.addProperty("status", true);
                attribute.addProperty("title", "Success");
                attribute.addProperty("message", "You have subscribed to " + text(plan, "title") + " until " + date(expiresAt) + ".");
                return Reply.attribute("telenor-cinemas-subscription", req.lang(), attribute);
            }
            String source = text(body, "subscriptionSource");
            JsonObject plan = plan(source);
            Integer actionType = integer(body, "actionType");
            if (actionType != null && actionType == 0) {
                subscriptions(account).remove(source);
                attribute.addProperty("status", true);
                attribute.addProperty("title", "Unsubscribed");
                attribute.addProperty("message", "Your " + text(plan, "title") + " subscription has ended.");
                return Reply.attribute("telenor-cinemas-subscription", req.lang(), attribute);
            }
            if (expiry(account, source) > 0) {
                attribute.addProperty("status", true);
                attribute.addProperty("title", "Success");
                attribute.addProperty("message", "You are already subscribed to " + text(plan, "title") + ".");
                return Reply.attribute("telenor-cinemas-subscription", req.lang(), attribute);
            }
            int requestId = requestIds.incrementAndGet();
            pending.put(requestId, new Pending(account.msisdn, source));
            store.issueOtp(account, OTP_TYPE, requestId);
            attribute.addProperty("cinemaId", integer(body, "cinemaId"));
            attribute.addProperty("requestId", requestId);
            attribute.addProperty("requestType", OTP_TYPE);
            attribute.addProperty("resendInterval", 30);
            attribute.addProperty("title", "OTP sent");
            attribute.addProperty("message", "Enter the OTP sent to " + account.msisdn + ".");
        }
        return envelope(202, "telenor-cinemas-subscription", req.lang(), attribute);
    }

    /** Takes the plan's price from the main balance, or refuses when the balance is too low. */
    private static void charge(Account account, double price) {
        JsonObject balance = account.seed.getAsJsonObject("balance");
        double main = balance == null ? 0 : balance.get("main").getAsDouble();
        if (price > main) {
            throw new ApiException(400, "Insufficient balance", "Your balance is too low for this plan. Please top up.");
        }
        balance.addProperty("main", main - price);
    }

    /** OTPRequestBody {"requestId","requestType"}: a new OTP for a pending subscription request. */
    private Reply resendOtp(Req req) {
        Account account = store.authenticate(req.authorization());
        Integer requestId = integer(req.json(), "requestId");
        Pending request = requestId == null ? null : pending.get(requestId);
        if (request == null || !request.msisdn.equals(account.msisdn)) {
            throw new ApiException(400, "Invalid request", "This subscription request is no longer valid.");
        }
        store.issueOtp(account, OTP_TYPE, requestId);
        return Reply.success("telenor-cinemas-resend-otp", req.lang(), null);
    }

    /** The VIU provider's page, shown in the VOD tab's web view. */
    private Reply viuPage(Req req) {
        return Reply.html(200, "<!DOCTYPE html><html><head><title>VIU</title></head>"
                + "<body><h1>VIU</h1><p>Drama and variety shows from VIU.</p></body></html>");
    }

    /** The stream of an issued link: one second of silence as WAV; 403 without its token. */
    private Reply media(Req req) {
        String token = req.query("token");
        String id = token == null ? null : links.get(token);
        if (id == null || !req.param("file").equals(id + ".wav")) {
            throw new ApiException(403, "Forbidden", "This link was not issued");
        }
        int rate = 8000;
        byte[] wav = new byte[44 + rate];
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        Arrays.fill(wav, 44, wav.length, (byte) 0x80);
        return Reply.media("audio/wav", wav);
    }
}
