// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * associate/data/AssociateApi: the retailer ("associate") programme, v1/{lang}/associate/...
 * The seed's associate section holds the settings (commissions, locations, terms), the cards, the
 * amount from which an e-load recharge also needs the MPIN, and one retailer record per allowed
 * number under "retailers" (numbers not listed are not allowed). A retailer's state moves
 * registration -> mpin (auth/register; a temporary MPIN is sent by SMS) -> load_balance
 * (change-mpin or set-mpin) -> dashboard (first paid balance load). Balance loads are paid on the
 * billing service's checkout page (associate-billing/checkout/{requestId}), which answers unpaid
 * unless a test calls answerPaid(true); recharges lower the retailer's balance. OTPs go through the
 * account store (its SMS inbox is lastOtp). Errors use the envelope the associate models read:
 * {"status":"failure","errors":{"message":".."}}.
 */
public final class AssociateApiRoutes implements Routes {

    private static volatile boolean paid;
    private static volatile AssociateApiRoutes current;

    private final AccountStore store;
    private final JsonObject associate;
    private final JsonObject retailers = new JsonObject();
    /** Pending load / recharge / change-MPIN requests by request id. */
    private final Map<String, JsonObject> requests = new HashMap<>();
    private final AtomicInteger requestNumbers = new AtomicInteger(700000);

    AssociateApiRoutes(AccountStore store, JsonObject associate) {
        this.store = store;
        this.associate = associate == null ? new JsonObject() : associate;
        JsonObject seeded = this.associate.getAsJsonObject("retailers");
        if (seeded != null) {
            seeded.entrySet().forEach(e -> retailers.add(AccountStore.normalize(e.getKey()), e.getValue().deepCopy()));
        }
        paid = false;
        current = this;
    }

    /** The routes of the server started last (tests read and set retailer records through it). */
    public static AssociateApiRoutes current() {
        return current;
    }

    /** Whether the billing service's checkout approves payments from now on (tests only; the default is unpaid). */
    public static void answerPaid(boolean approve) {
        paid = approve;
    }

    /** The retailer record of a number (tests read the temporary MPIN "sms_mpin" from it), or null. */
    public synchronized JsonObject retailer(String msisdn) {
        return retailers.getAsJsonObject(AccountStore.normalize(msisdn));
    }

    @Override
    public void addTo(Router router) {
        String base = "v1/{lang}/associate/";
        router.get(base + "profile", guard(this::profile));
        router.get(base + "settings", guard(this::settings));
        router.post(base + "auth/register", guard(this::register));
        router.get(base + "balance", guard(this::balance));
        router.get(base + "balance/history", guard(this::balanceHistory));
        router.post(base + "balance/load/amount", guard(this::loadAmount));
        router.post(base + "balance/load/send-otp", guard(req -> sendOtp(req, "load")));
        router.post(base + "balance/load/verify-otp", guard(this::verifyLoadOtp));
        router.get(base + "payment/status", this::paymentStatus);
        router.get("associate-billing/checkout/{requestId}", this::checkout);
        router.get(base + "cards", guard(this::cards));
        router.post(base + "recharge/amount", guard(this::rechargeAmount));
        router.post(base + "recharge/send-otp", guard(req -> sendOtp(req, "recharge")));
        router.post(base + "recharge/verify-otp", guard(this::verifyRechargeOtp));
        router.post(base + "recharge/verify-mpin", guard(this::verifyRechargeMpin));
        router.get(base + "recharge/history", guard(this::rechargeHistory));
        router.get(base + "recharge/history-download", guard(this::historyDownload));
        router.post(base + "change-mpin/send-otp", guard(this::sendChangeMpinOtp));
        router.post(base + "change-mpin/verify-otp", guard(this::verifyChangeMpinOtp));
        router.post(base + "change-mpin/change-mpin", guard(this::changeMpin));
        router.post(base + "set-mpin", guard(this::setMpin));
    }

    /** Runs a handler under the store's lock and answers its errors in the associate envelope. */
    private Router.Handler guard(Router.Handler handler) {
        return req -> {
            try {
                synchronized (store) {
                    return handler.handle(req);
                }
            } catch (ApiException e) {
                return Reply.jwtError(e);
            }
        };
    }

    // ---- helpers ----

    private static ApiException invalid(String message) {
        return new ApiException(422, "Associate", message);
    }

    private Account account(Req req) {
        return store.authenticate(req.authorization());
    }

    /** The caller's retailer record; 403 when the number is not in the programme. */
    private JsonObject retailerOf(Account account) {
        JsonObject retailer = retailer(account.msisdn);
        if (retailer == null || !bool(retailer, "is_allowed")) {
            throw new ApiException(403, "Associate", "This number is not allowed to join the associate programme.");
        }
        return retailer;
    }

    /** The caller's record, which must have completed registration. */
    private JsonObject registered(Account account) {
        JsonObject retailer = retailerOf(account);
        if ("registration".equals(text(retailer, "state"))) throw new ApiException(403, "Associate", "Please register first.");
        return retailer;
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonArray array = o.getAsJsonArray(key);
        if (array == null) {
            array = new JsonArray();
            o.add(key, array);
        }
        return array;
    }

    private JsonObject settingsObject() {
        JsonObject settings = associate.getAsJsonObject("settings");
        return settings == null ? new JsonObject() : settings;
    }

    /** The commission entry of this amount in settings[key], or null when the amount is not offered. */
    private JsonObject commission(String key, int amount) {
        JsonArray list = settingsObject().getAsJsonArray(key);
        if (list == null) return null;
        for (JsonElement element : list) {
            if (number(element.getAsJsonObject(), "amount") == amount) return element.getAsJsonObject();
        }
        return null;
    }

    private String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(store.now() * 1000L));
    }

    private JsonObject newRequest(Account account, String kind) {
        JsonObject request = new JsonObject();
        String requestId = "AS" + requestNumbers.incrementAndGet();
        request.addProperty("requestId", requestId);
        request.addProperty("kind", kind);
        request.addProperty("msisdn", account.msisdn);
        requests.put(requestId, request);
        return request;
    }

    /** The caller's own pending request of this kind; 422 when there is none. */
    private JsonObject request(Account account, String kind, String requestId) {
        JsonObject request = requestId == null ? null : requests.get(requestId);
        if (request == null || !kind.equals(text(request, "kind")) || !account.msisdn.equals(text(request, "msisdn"))) {
            throw invalid("The request has expired. Please start again.");
        }
        return request;
    }

    private static JsonObject requestIdOnly(String requestId) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("requestId", requestId);
        return attribute;
    }

    private static JsonObject status(String status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        body.add("errors", null);
        return body;
    }

    private static boolean validMpin(String mpin) {
        return mpin != null && mpin.matches("\\d{4,6}");
    }

    // ---- profile, settings, registration ----

    private Reply profile(Req req) {
        Account account = account(req);
        JsonObject retailer = retailer(account.msisdn);
        JsonObject profile = new JsonObject();
        if (retailer == null) {
            profile.addProperty("msisdn", account.msisdn);
            profile.addProperty("is_allowed", false);
            return Reply.attribute("associate-profile", req.lang(), profile);
        }
        for (String key : new String[]{"account_id", "name", "email", "location", "township", "status", "state",
                "profile_picture", "is_allowed", "has_load_balance", "lifecycle_status"}) {
            profile.add(key, retailer.has(key) ? retailer.get(key) : null);
        }
        profile.addProperty("msisdn", account.msisdn);
        return Reply.attribute("associate-profile", req.lang(), profile);
    }

    private Reply settings(Req req) {
        account(req);
        return Reply.attribute("associate-settings", req.lang(), settingsObject());
    }

    private Reply register(Req req) {
        Account account = account(req);
        JsonObject retailer = retailerOf(account);
        if (!"registration".equals(text(retailer, "state"))) throw invalid("This number is already registered.");
        String name = req.string("name");
        String email = req.string("email");
        String msisdn = req.string("msisdn");
        String location = req.string("location");
        String township = req.string("township");
        if (name == null || name.trim().isEmpty()) throw invalid("Please enter your name.");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("Please enter a valid email.");
        if (msisdn == null || !AccountStore.normalize(msisdn).equals(account.msisdn)) throw invalid("The phone number must be your own number.");
        JsonObject locations = settingsObject().getAsJsonObject("locations");
        JsonArray townships = location == null || locations == null ? null : locations.getAsJsonArray(location);
        if (townships == null) throw invalid("Please choose your location.");
        boolean known = false;
        for (JsonElement t : townships) known |= t.getAsString().equals(township);
        if (!known) throw invalid("Please choose your township.");
        retailer.addProperty("name", name.trim());
        retailer.addProperty("email", email);
        retailer.addProperty("location", location);
        retailer.addProperty("township", township);
        retailer.addProperty("status", 1);
        retailer.addProperty("state", "mpin");
        retailer.addProperty("lifecycle_status", "registered");
        if (!retailer.has("balance")) retailer.addProperty("balance", 0);
        // The temporary MPIN the retailer receives by SMS and replaces on the change-MPIN screen.
        String temporary = String.format("%04d", new java.security.SecureRandom().nextInt(10000));
        retailer.addProperty("sms_mpin", temporary);
        retailer.addProperty("mpin", temporary);
        return profile(req);
    }

    // ---- balance and its load ----

    private Reply balance(Req req) {
        JsonObject retailer = registered(account(req));
        JsonObject attribute = new JsonObject();
        attribute.addProperty("balance", number(retailer, "balance"));
        attribute.addProperty("earnings", number(retailer, "earnings"));
        attribute.addProperty("transactions", array(retailer, "rechargeHistory").size());
        attribute.addProperty("updated_at", retailer.has("updated_at") ? text(retailer, "updated_at") : today());
        return Reply.attribute("associate-balance", req.lang(), attribute);
    }

    private Reply balanceHistory(Req req) {
        JsonObject retailer = registered(account(req));
        JsonObject attribute = new JsonObject();
        attribute.add("history", array(retailer, "balanceHistory"));
        return Reply.attribute("associate-balance-history", req.lang(), attribute);
    }

    private Reply loadAmount(Req req) {
        Account account = account(req);
        JsonObject retailer = registered(account);
        if ("mpin".equals(text(retailer, "state"))) throw invalid("Please set your MPIN first.");
        JsonElement amountValue = req.json().get("amount");
        int amount = amountValue == null || amountValue.isJsonNull() ? 0 : amountValue.getAsInt();
        JsonObject commission = commission("upfront_commissions", amount);
        if (commission == null) throw invalid("This amount cannot be loaded.");
        JsonObject request = newRequest(account, "load");
        request.addProperty("amount", amount);
        request.addProperty("discount", number(commission, "discount"));
        request.addProperty("lang", req.lang());
        return Reply.attribute("associate-load-amount", req.lang(), requestIdOnly(text(request, "requestId")));
    }

    private Reply sendOtp(Req req, String kind) {
        Account account = account(req);
        registered(account);
        JsonObject request = request(account, kind, req.string("requestId"));
        store.issueOtp(account, "associate-" + kind, text(request, "requestId"));
        return Reply.attribute("associate-send-otp", req.lang(), requestIdOnly(text(request, "requestId")));
    }

    private void checkOtp(Account account, String kind, JsonObject request, String otp) {
        if (!store.checkOtp(account, "associate-" + kind, text(request, "requestId"), otp)) {
            throw invalid("Invalid OTP. Please try again.");
        }
        request.addProperty("otpVerified", true);
    }

    private Reply verifyLoadOtp(Req req) {
        Account account = account(req);
        registered(account);
        JsonObject request = request(account, "load", req.string("requestId"));
        checkOtp(account, "load", request, req.string("otp"));
        String host = req.header("Host");
        JsonObject attribute = new JsonObject();
        attribute.addProperty("tpay_url", "http://" + host + "/associate-billing/checkout/" + text(request, "requestId"));
        return Reply.attribute("associate-load-verify-otp", req.lang(), attribute);
    }

    /**
     * The billing service's checkout page: approved (when a test said so) it loads the balance once
     * and sends the web view to the app's status URL with status=success, else with status=failed.
     */
    private Reply checkout(Req req) {
        String status;
        String message;
        String lang;
        synchronized (store) {
            JsonObject request = requests.get(req.param("requestId"));
            if (request == null || !"load".equals(text(request, "kind")) || !bool(request, "otpVerified")) {
                throw new ApiException(404, "Payment", "No such payment.");
            }
            lang = text(request, "lang");
            int amount = number(request, "amount");
            if (bool(request, "paid")) {
                status = "success";
                message = "This payment is already complete.";
            } else if (paid) {
                JsonObject retailer = retailer(text(request, "msisdn"));
                int discount = number(request, "discount");
                retailer.addProperty("balance", number(retailer, "balance") + amount);
                retailer.addProperty("has_load_balance", true);
                retailer.addProperty("updated_at", today());
                if ("load_balance".equals(text(retailer, "state"))) retailer.addProperty("state", "dashboard");
                JsonObject item = new JsonObject();
                item.addProperty("total_amount", amount);
                item.addProperty("discount", discount);
                item.addProperty("paid_amount", amount - discount);
                item.addProperty("payment_method", "TPay");
                item.addProperty("updated_at", today());
                array(retailer, "balanceHistory").add(item);
                request.addProperty("paid", true);
                status = "success";
                message = amount + " Ks has been loaded to your balance.";
            } else {
                status = "failed";
                message = "The payment was not completed.";
            }
        }
        return Reply.redirect("https://mobile-api.example/api/v1/" + (lang == null ? "en" : lang)
                + "/associate/payment/status?status=" + status
                + "&transactionMessage=" + URLEncoder.encode(message, StandardCharsets.UTF_8));
    }

    private Reply paymentStatus(Req req) {
        return Reply.html(200, "<html><body><p>" + ("success".equals(req.query("status")) ? "Payment successful" : "Payment failed")
                + "</p></body></html>");
    }

    private Reply cards(Req req) {
        registered(account(req));
        JsonObject attribute = new JsonObject();
        JsonArray cards = associate.getAsJsonArray("cards");
        attribute.add("cards", cards == null ? new JsonArray() : cards);
        attribute.add("getCardsReDesign", new JsonArray());
        return Reply.attribute("associate-cards", req.lang(), attribute);
    }

    // ---- e-load recharge ----

    private Reply rechargeAmount(Req req) {
        Account account = account(req);
        JsonObject retailer = registered(account);
        if (!"dashboard".equals(text(retailer, "state"))) throw invalid("Please load your balance first.");
        JsonElement amountValue = req.json().get("amount");
        int amount = amountValue == null || amountValue.isJsonNull() ? 0 : amountValue.getAsInt();
        String target = req.string("recharge_msisdn");
        if (target == null || !target.replaceAll("\\D", "").matches("(95|0)?9\\d{7,10}")) throw invalid("Please enter a valid phone number.");
        JsonObject commission = commission("instant_commissions", amount);
        if (commission == null) throw invalid("This amount cannot be recharged.");
        if (number(retailer, "balance") < amount) throw invalid("Your balance is not enough for this recharge.");
        JsonObject request = newRequest(account, "recharge");
        request.addProperty("amount", amount);
        request.addProperty("earning", number(commission, "discount"));
        request.addProperty("recharge_msisdn", AccountStore.normalize(target.replaceAll("\\D", "")));
        return Reply.attribute("associate-recharge-amount", req.lang(), requestIdOnly(text(request, "requestId")));
    }

    /** Carries out a verified recharge once: lowers the retailer's balance and credits the number. */
    private String recharge(JsonObject retailer, JsonObject request) {
        int amount = number(request, "amount");
        if (number(retailer, "balance") < amount) throw invalid("Your balance is not enough for this recharge.");
        int earning = number(request, "earning");
        String target = text(request, "recharge_msisdn");
        retailer.addProperty("balance", number(retailer, "balance") - amount);
        retailer.addProperty("earnings", number(retailer, "earnings") + earning);
        retailer.addProperty("updated_at", today());
        JsonObject item = new JsonObject();
        item.addProperty("amount", amount);
        item.addProperty("earning", earning);
        item.addProperty("recharge_msisdn", target);
        item.addProperty("updated_at", today());
        array(retailer, "rechargeHistory").add(item);
        Account subscriber = store.account(target);
        if (subscriber != null) {
            JsonObject balance = subscriber.seed.getAsJsonObject("balance");
            if (balance != null) balance.addProperty("main", number(balance, "main") + amount);
        }
        requests.remove(text(request, "requestId"));
        return amount + " Ks has been recharged to " + target + ".";
    }

    private Reply verifyRechargeOtp(Req req) {
        Account account = account(req);
        JsonObject retailer = registered(account);
        JsonObject request = request(account, "recharge", req.string("requestId"));
        checkOtp(account, "recharge", request, req.string("otp"));
        JsonElement threshold = associate.get("mpinRequiredFrom");
        String state;
        if (threshold != null && number(request, "amount") >= threshold.getAsInt()) {
            state = "verify_mpin";
        } else {
            recharge(retailer, request);
            state = "finished";
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("state", state);
        return Reply.attribute("associate-recharge-verify-otp", req.lang(), attribute);
    }

    private Reply verifyRechargeMpin(Req req) {
        Account account = account(req);
        JsonObject retailer = registered(account);
        JsonObject request = request(account, "recharge", req.string("requestId"));
        if (!bool(request, "otpVerified")) throw invalid("Please verify the OTP first.");
        String mpin = req.string("mpin");
        if (mpin == null || !mpin.equals(text(retailer, "mpin"))) throw invalid("Incorrect MPIN.");
        String message = recharge(retailer, request);
        return Reply.attribute("associate-recharge-verify-mpin", req.lang(), status("Success", message));
    }

    private Reply rechargeHistory(Req req) {
        JsonObject retailer = registered(account(req));
        JsonArray history = array(retailer, "rechargeHistory");
        JsonObject attribute = new JsonObject();
        attribute.add("history", history);
        attribute.addProperty("showDownloadButton", history.size() > 0 ? 1 : 0);
        return Reply.attribute("associate-recharge-history", req.lang(), attribute);
    }

    /** The recharge history as a small PDF document (one line per recharge). */
    private Reply historyDownload(Req req) {
        Account account = account(req);
        JsonObject retailer = registered(account);
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL (Recharge history of " + account.msisdn + ") Tj");
        for (JsonElement element : array(retailer, "rechargeHistory")) {
            JsonObject item = element.getAsJsonObject();
            text.append(" T* (").append(text(item, "updated_at")).append("  ").append(text(item, "recharge_msisdn"))
                    .append("  ").append(number(item, "amount")).append(" Ks) Tj");
        }
        text.append(" ET");
        String stream = text.toString();
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Reply.pdf(pdf.toString());
    }

    // ---- MPIN ----

    private Reply sendChangeMpinOtp(Req req) {
        Account account = account(req);
        registered(account);
        String requestId = req.string("requestId");
        JsonObject request = requestId == null || requestId.isEmpty() || !requests.containsKey(requestId)
                ? newRequest(account, "change-mpin") : request(account, "change-mpin", requestId);
        store.issueOtp(account, "associate-change-mpin", text(request, "requestId"));
        return Reply.attribute("associate-change-mpin-send-otp", req.lang(), requestIdOnly(text(request, "requestId")));
    }

    private Reply verifyChangeMpinOtp(Req req) {
        Account account = account(req);
        registered(account);
        JsonObject request = request(account, "change-mpin", req.string("requestId"));
        checkOtp(account, "change-mpin", request, req.string("otp"));
        return Reply.json(200, status("success", "OTP verified."));
    }

    /** Leaves the first-MPIN state: the next screen is the first balance load, or the dashboard. */
    private static void mpinSet(JsonObject retailer, String mpin) {
        retailer.addProperty("mpin", mpin);
        retailer.remove("sms_mpin");
        if ("mpin".equals(text(retailer, "state"))) {
            retailer.addProperty("state", bool(retailer, "has_load_balance") ? "dashboard" : "load_balance");
        }
    }

    private Reply changeMpin(Req req) {
        Account account = account(req);
        JsonObject retailer = registered(account);
        String requestId = req.string("requestId");
        boolean first = "mpin".equals(text(retailer, "state"));
        if (requestId != null) {
            JsonObject request = request(account, "change-mpin", requestId);
            if (!bool(request, "otpVerified")) throw invalid("Please verify the OTP first.");
        } else if (!first) {
            throw invalid("Please verify the OTP first.");
        }
        String current = req.string("current_mpin");
        String next = req.string("new_mpin");
        if (current == null || !current.equals(text(retailer, "mpin"))) throw invalid("The current MPIN is incorrect.");
        if (!validMpin(next)) throw invalid("The new MPIN must be 4 to 6 digits.");
        if (next.equals(current)) throw invalid("The new MPIN must differ from the current one.");
        mpinSet(retailer, next);
        if (requestId != null) requests.remove(requestId);
        JsonObject attribute = new JsonObject();
        attribute.addProperty("is_first", first);
        return Reply.attribute("associate-change-mpin", req.lang(), attribute);
    }

    private Reply setMpin(Req req) {
        Account account = account(req);
        JsonObject retailer = registered(account);
        if (!"mpin".equals(text(retailer, "state"))) throw invalid("Your MPIN is already set. Please use Change MPIN.");
        String mpin = req.string("mpin");
        if (!validMpin(mpin)) throw invalid("The MPIN must be 4 to 6 digits.");
        mpinSet(retailer, mpin);
        return Reply.json(200, status("success", "Your MPIN has been set."));
    }
}
