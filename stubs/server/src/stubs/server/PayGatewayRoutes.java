// Stand-in for the TPay payment gateway (a billing service, not the operator's API), used by the
// tests and the start command. The SDK (com.fenbera.sdk) reaches it through the same setting as the
// API (app.api.server), so it is served by the same server, on paths the operator's API does not use.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The gateway's side of com.fenbera.sdk: POST api/services (the payment services), GET
 * sdk/request?d=.. (the checkout page: it settles the invoice and redirects to
 * sdk/callback?paymentResponse=..), GET sdk/callback (the result page) and POST api/check/cb (the
 * status of a payment by its key, here the transaction code). Every request must carry the app id
 * of the seed's tpay section and the SHA-256 hash the SDK builds with that app's API key; every
 * payment response is signed with HMAC-SHA256 under the API key, as TPayResponse.verifyHash checks.
 * The gateway answers unpaid (status "F", nothing charged) unless a test calls answerPaid(true);
 * a paid answer (status "A") tops the invoiced number up once, by the invoice's eload amount.
 */
public final class PayGatewayRoutes implements Routes {

    private static volatile boolean paid;

    private final AccountStore store;
    private final JsonObject tpay;
    private final SecureRandom random = new SecureRandom();
    /** Payment responses by key (transaction code), for check/cb. */
    private final Map<String, JsonObject> responses = new ConcurrentHashMap<>();

    PayGatewayRoutes(AccountStore store, JsonObject tpay) {
        this.store = store;
        this.tpay = tpay == null ? new JsonObject() : tpay;
        paid = false;
    }

    /** Whether the gateway approves payments from now on (tests only; the default is unpaid). */
    public static void answerPaid(boolean approve) {
        paid = approve;
    }

    @Override
    public void addTo(Router router) {
        router.post("services", this::services);
        router.get("sdk/request", this::request);
        router.get("sdk/callback", this::callback);
        router.post("check/cb", this::checkCallback);
    }

    private String appId() {
        return tpay.get("appId").getAsString();
    }

    private String apiKey() {
        return tpay.get("apiKey").getAsString();
    }

    private static Reply gatewayError(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", code);
        body.addProperty("message", message);
        return Reply.json(status, body);
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** {"appID","time","hash"}: hash = sha256("TPay@apiKey:appID:time"). */
    private Reply services(Req req) {
        JsonObject body = req.json();
        String appId = text(body, "appID");
        if (!appId().equals(appId)) return gatewayError(401, "INVALID_APP", "Unknown app id");
        if (!sha256("TPay@" + apiKey() + ":" + appId + ":" + text(body, "time")).equals(text(body, "hash"))) {
            return gatewayError(401, "INVALID_HASH", "Request hash does not match");
        }
        JsonArray services = tpay.getAsJsonArray("services");
        return Reply.json(200, services == null ? new JsonArray() : services.deepCopy());
    }

    /** d = Base64 of the SDK's request JSON; its hash is checked before anything is billed. */
    private Reply request(Req req) {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(Base64.getDecoder().decode(rawQuery(req, "d")), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.html(400, page("Payment failed", "The payment request could not be read."));
        }
        String appId = text(body, "appID");
        String expected = sha256("TPayReq@" + apiKey() + ":" + appId + ":" + text(body, "time") + ":" + text(body, "amount")
                + "::" + text(body, "eloadAmount") + ":" + text(body, "msisdn") + ":" + text(body, "eloadmsisdn")
                + "@" + text(body, "service") + ":" + text(body, "ref1") + ":" + text(body, "ref2") + ":" + text(body, "ref3")
                + ":" + text(body, "ref4") + ":" + text(body, "eloadType"));
        if (!appId().equals(appId) || !expected.equals(text(body, "hash"))) {
            return Reply.html(401, page("Payment failed", "The payment request is not signed by this app."));
        }
        JsonObject response = settle(body);
        responses.put(text(body, "transactionCode"), response);
        String encoded = Base64.getEncoder().encodeToString(response.toString().getBytes(StandardCharsets.UTF_8));
        return Reply.redirect("http://" + req.header("Host") + "/sdk/callback?paymentResponse=" + encoded);
    }

    private Reply callback(Req req) {
        return Reply.html(200, page("Payment", "Returning to the app."));
    }

    /** {"appID","time","key","hash"}: hash = sha256("TPay@apiKey:appID:time:key"). */
    private Reply checkCallback(Req req) {
        JsonObject body = req.json();
        String appId = text(body, "appID");
        String key = text(body, "key");
        if (!appId().equals(appId)
                || !sha256("TPay@" + apiKey() + ":" + appId + ":" + text(body, "time") + ":" + key).equals(text(body, "hash"))) {
            return gatewayError(401, "INVALID_HASH", "Request hash does not match");
        }
        JsonObject response = responses.get(key);
        return Reply.json(200, response == null ? new JsonObject() : response);
    }

    /** Approves (when paid) or declines the invoiced payment, and signs the answer. */
    private JsonObject settle(JsonObject request) {
        String transactionCode = text(request, "transactionCode");
        boolean approved = false;
        String eloadMessage;
        synchronized (store) {
            JsonObject invoice = TPayApiRoutes.findInvoice(store, transactionCode);
            if (invoice == null) {
                eloadMessage = "There is no invoice " + transactionCode + ".";
            } else if (invoice.get("paid").getAsBoolean()) {
                eloadMessage = "Invoice " + transactionCode + " has already been paid.";
            } else if (!paid) {
                eloadMessage = "The payment was not completed. Nothing has been charged.";
            } else {
                Account target = store.account(text(invoice, "eloadMsisdn"));
                JsonObject balance = target.seed.getAsJsonObject("balance");
                if (balance == null) {
                    balance = new JsonObject();
                    balance.addProperty("main", 0);
                    target.seed.add("balance", balance);
                }
                int amount = invoice.get("eloadAmount").getAsInt();
                balance.addProperty("main", balance.get("main").getAsDouble() + amount);
                invoice.addProperty("paid", true);
                approved = true;
                eloadMessage = amount + " Ks has been added to " + target.msisdn + ".";
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("respCode", approved ? "00" : "05");
        response.addProperty("pan", approved ? "************" + (1000 + random.nextInt(9000)) : "");
        response.addProperty("amount", request.get("amount").getAsInt());
        response.addProperty("transactionCode", transactionCode);
        response.addProperty("tranRef", approved ? "TR" + (100000000 + random.nextInt(900000000)) : "");
        response.addProperty("approvalCode", approved ? String.valueOf(100000 + random.nextInt(900000)) : "");
        response.addProperty("refNumber", approved ? String.valueOf(100000000 + random.nextInt(900000000)) : "");
        response.addProperty("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(store.now() * 1000L)));
        response.addProperty("status", approved ? "A" : "F");
        response.addProperty("message", approved ? "Approved" : "Unpaid");
        response.addProperty("appid", appId());
        response.addProperty("ref1", text(request, "ref1"));
        response.addProperty("ref2", text(request, "ref2"));
        response.addProperty("ref3", text(request, "ref3"));
        response.addProperty("ref4", text(request, "ref4"));
        response.addProperty("eloadMessage", eloadMessage);
        response.addProperty("eloadStatus", approved ? 1 : 0);
        StringBuilder signed = new StringBuilder();
        for (String key : new String[]{"respCode", "pan", "amount", "transactionCode", "tranRef", "approvalCode", "refNumber",
                "dateTime", "status", "message", "appid", "eloadMessage", "eloadStatus", "ref1", "ref2", "ref3", "ref4"}) {
            signed.append(text(response, key));
        }
        response.addProperty("hash", hmacSha256(signed.toString(), apiKey()));
        return response;
    }

    /** A query value taken undecoded: the SDK puts raw Base64 (with '+') into the URL. */
    private static String rawQuery(Req req, String name) {
        String raw = req.exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1).replace("%2B", "+").replace("%2F", "/").replace("%3D", "=");
            }
        }
        throw new IllegalArgumentException("missing " + name);
    }

    private static String page(String title, String message) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + message + "</p></body></html>";
    }

    static String sha256(String input) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmacSha256(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format(Locale.ROOT, "%02x", b));
        return hex.toString();
    }
}
