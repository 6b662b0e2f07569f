// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * apiServiceInterfaces/HomeApiService (the home screen, balances, Kyo Thone, rate cutter, referral,
 * top-up, balance transfer, data suboo, choose your number, C&B insurance, my favourites). An account's main balance is its seed entry's
 * "balance.main" (the same one ShopApiRoutes charges) and its packs the seed entry's "packs"; the
 * seed's "home" object holds the vouchers, the Kyo Thone offer and the transfer limits. Top-up
 * adds a voucher's amount to the number topped up (each voucher once), Kyo Thone lends its credit
 * once, and a balance transfer asks for an OTP first, then moves the amount (plus the fee) from the
 * sender's balance to the receiver's and records it in both histories.
 */
final class HomeApiRoutes implements Routes {

    static final String BALANCE_TRANSFER_OTP_TYPE = "balance_transfer";
    /** The key the app signs the referral body with (presenter/home/HomeFragmentPresenter). */
    static final String REFERRAL_HMAC_KEY = "HMAC_KEY_PLACEHOLDER";

    private final AccountStore store;
    private final JsonObject home;
    private final StarApiRoutes star;
    private final AtomicInteger requestIds = new AtomicInteger(9000);
    /** Balance transfers waiting for their OTP: request id → the transfer asked for. */
    private final Map<Integer, JsonObject> pendingTransfers = new ConcurrentHashMap<>();

    HomeApiRoutes(AccountStore store, JsonObject home, StarApiRoutes star) {
        this.store = store;
        this.star = star;
        this.home = home == null ? new JsonObject() : home;
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/balance", this::balance);
        router.get("v1/{lang}/lightweight-balance", this::balance);
        router.get("v1/{lang}/all-balance", this::balance);
        router.get("v1/{lang}/dashboard", this::dashboard);
        router.get("v1/{lang}/profile", this::profile);
        router.get("v1/{lang}/kyo-thone", this::kyoThone);
        router.post("v1/{lang}/kyo-thone-call", this::kyoThoneCall);
        router.get("v1/{lang}/rate-cutter", this::rateCutter);
        router.post("v1/{lang}/rate-cutter/unsubscribe", this::rateCutterUnsubscribe);
        router.post("v1/{lang}/referral", this::referral);
        router.post("v1/{lang}/recharge", this::recharge);
        router.get("v1/{lang}/tpay-info", this::dashboard);
        router.get("v1/{lang}/balance-transfer-settings", this::transferSettings);
        router.get("v1/{lang}/balance-transfer-history", this::transferHistory);
        router.post("v1/{lang}/balance-transfer", this::balanceTransfer);
        router.get("v1/{lang}/my-favourite", this::myFavourite);
        router.post("v1/{lang}/data-suboo/transfer", this::subooTransfer);
        router.get("v1/{lang}/data-suboo/history", this::subooHistory);
        router.get("v1/{lang}/cyn/history", this::cynHistory);
        router.get("v1/{lang}/cyn/search/{digits}", this::cynSearch);
        router.post("v1/{lang}/cyn/reserve", this::cynReserve);
        router.get("v1/{lang}/cb-insurance/get-cbinsurance", this::cbInsurance);
        router.post("v1/{lang}/cb-insurance/set-status", this::cbInsuranceStatus);
    }

    private JsonObject appSettings() {
        return store.settings().getAsJsonObject("appSettings");
    }

    private JsonObject section(String key) {
        JsonElement value = home.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static double mainBalance(Account account) {
        JsonObject balance = account.seed.getAsJsonObject("balance");
        return balance == null || !balance.has("main") ? 0 : balance.get("main").getAsDouble();
    }

    private static void setMainBalance(Account account, double value) {
        JsonObject balance = account.seed.getAsJsonObject("balance");
        if (balance == null) {
            balance = new JsonObject();
            account.seed.add("balance", balance);
        }
        balance.addProperty("main", value);
    }

    private static JsonArray list(JsonObject owner, String key) {
        JsonArray array = owner.getAsJsonArray(key);
        if (array == null) {
            array = new JsonArray();
            owner.add(key, array);
        }
        return array;
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o == null ? null : o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * What a held pack gives, as (volume, unit) pairs: its volume, or for a flexiplan each non-zero
     * part of its offerSummary ("1 GB|100 Mins|100 SMS").
     */
    private static List<String[]> gives(JsonObject pack) {
        List<String[]> parts = new ArrayList<>();
        String summary = text(pack, "offerSummary");
        if (summary != null) {
            for (String part : summary.split("\\|")) {
                String[] volumeUnit = part.trim().split("\\s+", 2);
                if (volumeUnit.length == 2 && Double.parseDouble(volumeUnit[0]) > 0) parts.add(volumeUnit);
            }
        } else if (pack.has("offerVolume")) {
            parts.add(new String[] {pack.get("offerVolume").getAsString(), text(pack, "offerVolumeUnit")});
        }
        return parts;
    }

    /** The pie a unit of volume counts in: MB or GB data, Min(s) voice, SMS sms; null for others. */
    private static String pieType(String unit) {
        String u = unit == null ? "" : unit.toLowerCase(Locale.ROOT);
        if (u.equals("mb") || u.equals("gb")) return "data";
        if (u.startsWith("min")) return "voice";
        return u.equals("sms") ? "sms" : null;
    }

    /** One pie (data in MB, voice or sms): the held packs' volumes of that unit, summed. */
    private static JsonObject pie(Account account, String type, String unit) {
        JsonArray packsList = new JsonArray();
        double total = 0;
        for (JsonElement element : list(account.seed, "packs")) {
            JsonObject pack = element.getAsJsonObject();
            for (String[] part : gives(pack)) {
                if (!type.equals(pieType(part[1]))) continue;
                double volume = Double.parseDouble(part[0]);
                total += "GB".equalsIgnoreCase(part[1]) ? volume * 1024 : volume;
                JsonObject item = new JsonObject();
                item.addProperty("title", text(pack, "offerName"));
                item.addProperty("offerId", text(pack, "offerId"));
                item.addProperty("remainingAmount", (int) volume);
                item.addProperty("totalAmount", (int) volume);
                item.addProperty("remainingUnit", part[1]);
                item.addProperty("unit", part[1]);
                item.addProperty("volume", String.valueOf((int) volume));
                item.addProperty("volumeUnit", part[1]);
                // Shareable as data suboo takes it: from packs of offerType data (volume, takeVolume).
                item.addProperty("isTransferAble", "data".equalsIgnoreCase(text(pack, "offerType")) ? 1 : 0);
                item.addProperty("expireAt", pack.has("offerValidity") ? pack.get("offerValidity").getAsString() + " " + text(pack, "offerValidityUnit") : null);
                packsList.add(item);
            }
        }
        JsonObject pie = new JsonObject();
        pie.addProperty("type", type);
        pie.addProperty("unit", unit);
        pie.addProperty("total", (int) total);
        pie.addProperty("remaining", (int) total);
        pie.addProperty("convertRemaining", total);
        pie.addProperty("remainingUnit", unit);
        pie.addProperty("count", packsList.size());
        pie.add("packsList", packsList);
        return pie;
    }

    /** HomeBalance.data.attribute of the account as it stands now. */
    private JsonObject balanceAttribute(Account account) {
        double main = mainBalance(account);
        JsonObject mainBalance = new JsonObject();
        mainBalance.addProperty("value", main);
        mainBalance.addProperty("availableTotalBalance", main);
        mainBalance.addProperty("currency", "Ks");
        mainBalance.addProperty("unit", "Ks");
        mainBalance.addProperty("isBalanceLow", main < 500);
        mainBalance.addProperty("isKyoThone", account.seed.has("kyoThoneTaken"));
        mainBalance.addProperty("generatedAt", store.now());
        JsonObject pies = new JsonObject();
        pies.add("data", pie(account, "data", "MB"));
        pies.add("voice", pie(account, "voice", "Min"));
        pies.add("sms", pie(account, "sms", "SMS"));
        JsonObject attribute = new JsonObject();
        attribute.addProperty("payType", account.userType);
        attribute.addProperty("accountType", account.userType);
        attribute.add("mainBalance", mainBalance);
        attribute.add("packsPieData", pies);
        JsonElement bills = account.seed.get("bills");
        if (bills != null && bills.isJsonObject()) {
            attribute.add("lastMonthBill", bills.getAsJsonObject().get("lastMonth"));
            attribute.add("currentMonthBill", bills.getAsJsonObject().get("currentMonth"));
        }
        return attribute;
    }

    private Reply balance(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject data = new JsonObject();
        synchronized (store) {
            data.add("attribute", balanceAttribute(account));
        }
        data.add("appSettings", appSettings());
        return Reply.success("balance", req.lang(), data);
    }

    /**
     * The seed's home.dashboard (cards, notifications …) as data.attributes, with the app settings;
     * the keys of the account's own seed entry "dashboard" (e.g. its specialAppChurnInfo) over them.
     */
    private Reply dashboard(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject data = new JsonObject();
        JsonObject attributes = section("dashboard").deepCopy();
        JsonObject own = account.seed.getAsJsonObject("dashboard");
        if (own != null) own.entrySet().forEach(e -> attributes.add(e.getKey(), e.getValue().deepCopy()));
        data.add("attributes", attributes);
        data.add("attribute", data.get("attributes")); // card/data/CardApiService reads data.attribute
        data.add("appSettings", appSettings());
        return Reply.success("dashboard", req.lang(), data);
    }

    private Reply profile(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject attributes = new JsonObject();
        attributes.addProperty("id", account.userId);
        attributes.addProperty("msisdn", AccountStore.international(account.msisdn));
        attributes.addProperty("name", account.name);
        attributes.addProperty("paytype", account.userType);
        attributes.addProperty("lang", req.lang());
        JsonObject accountTab = account.seed.getAsJsonObject("accountTab");
        JsonObject profile = accountTab == null ? null : accountTab.getAsJsonObject("profile");
        if (profile != null) {
            attributes.addProperty("email", text(profile, "email"));
            attributes.addProperty("status", text(profile, "status"));
            attributes.add("registrationStatus", profile.get("registrationStatus"));
            attributes.add("isRegistered", profile.get("isRegistered"));
            attributes.add("profile_picture", profile.get("profilePhoto"));
        }
        JsonObject loyalty = star.state(account); // the toolbar's star button: the points, and the tier for its icon
        attributes.addProperty("starStatus", loyalty.get("points").getAsString());
        attributes.addProperty("starStatusCode", loyalty.get("starStatusCode").getAsInt());
        JsonObject data = new JsonObject();
        data.add("attributes", attributes);
        data.add("appSettings", appSettings());
        return Reply.success("profile", req.lang(), data);
    }

    /** The Kyo Thone offer of the seed, to prepaid accounts that have not taken it. */
    private Reply kyoThone(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject offer = section("kyoThone");
        // A test may mark an account "kyoThoneNoContent": the offer is then answered 204, with no body.
        if (account.seed.has("kyoThoneNoContent")) return Reply.html(204, "");
        if (!"prepaid".equalsIgnoreCase(account.userType) || account.seed.has("kyoThoneTaken") || !offer.has("credit")) {
            throw new ApiException(404, "Not eligible", "Kyo Thone is not available for your number.");
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("kyoThoneCredit", offer.get("credit").getAsInt());
        attribute.addProperty("kyoThoneServiceCharge", offer.get("serviceCharge").getAsInt());
        return Reply.attribute("kyo-thone", req.lang(), attribute);
    }

    /** Lends the credit: it is added to the main balance, once per account. */
    private Reply kyoThoneCall(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject offer = section("kyoThone");
        JsonObject response = new JsonObject();
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            if (account.seed.has("kyoThoneTaken") || !offer.has("credit")) {
                throw new ApiException(400, "Kyo Thone", "You already have a Kyo Thone credit to pay back.");
            }
            int credit = offer.get("credit").getAsInt();
            setMainBalance(account, mainBalance(account) + credit);
            account.seed.addProperty("kyoThoneTaken", credit + offer.get("serviceCharge").getAsInt());
            response.addProperty("title", "Kyo Thone");
            response.addProperty("message", credit + " Ks has been added to your balance.");
        }
        attribute.addProperty("kyoThoneReceived", true);
        attribute.add("response", response);
        return Reply.attribute("kyo-thone-call", req.lang(), attribute);
    }

    /** The account's rate cutter packs (seed entry "rateCutter"), unsubscribed ones left out. */
    private Reply rateCutter(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonArray packs;
        synchronized (store) {
            packs = list(account.seed, "rateCutter").deepCopy();
        }
        JsonObject data = new JsonObject();
        data.add("attribute", packs);
        data.add("appSettings", appSettings());
        return Reply.success("rate-cutter", req.lang(), data);
    }

    /** {"offerId"}: removes that rate cutter pack from the account. */
    private Reply rateCutterUnsubscribe(Req req) {
        Account account = store.authenticate(req.authorization());
        String offerId = req.string("offerId");
        synchronized (store) {
            JsonArray packs = list(account.seed, "rateCutter");
            for (int i = 0; i < packs.size(); i++) {
                if (offerId != null && offerId.equals(text(packs.get(i).getAsJsonObject(), "offerId"))) {
                    packs.remove(i);
                    JsonObject attribute = new JsonObject();
                    attribute.addProperty("message", "You have unsubscribed.");
                    return Reply.attribute("rate-cutter-unsubscribe", req.lang(), attribute);
                }
            }
        }
        throw new ApiException(404, "Not found", "You have no such rate cutter pack.");
    }

    /**
     * {"msisdn","algo"} signed with HMAC-SHA256 in the Checksum header: the referred number must be
     * another subscriber of the operator and not the sender.
     */
    private Reply referral(Req req) {
        Account account = store.authenticate(req.authorization());
        String body = req.json().toString();
        String checksum = req.header("Checksum");
        if (checksum == null || !checksum.equalsIgnoreCase(hmac(body))) {
            throw new ApiException(401, "Referral", "The request could not be verified.");
        }
        String msisdn = AccountStore.normalize(req.string("msisdn"));
        if (msisdn.equals(account.msisdn)) {
            throw new ApiException(400, "Referral", "You cannot refer your own number");
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("message", "Thank you for referring " + msisdn + ".");
        return Reply.attribute("referral", req.lang(), attribute);
    }

    private static String hmac(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(REFERRAL_HMAC_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(body.getBytes(StandardCharsets.UTF_8))) hex.append(String.format(Locale.ROOT, "%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * {"msisdn","passcode","type"}: tops up that number with the voucher's amount (seed home.vouchers:
     * code → amount); a voucher works once, and an unknown or used one is refused with 402. A postpaid
     * number pays its bill with it.
     */
    private Reply recharge(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String code = text(body, "passcode");
        String msisdn = text(body, "msisdn");
        Account target = msisdn == null ? account : store.account(AccountStore.normalize(msisdn));
        if (target == null) throw new ApiException(404, "Top up", "This number is not a subscriber.");
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            JsonObject vouchers = section("vouchers");
            JsonArray used = list(home, "usedVouchers");
            if (code == null || !vouchers.has(code)) throw new ApiException(402, "Top up failed", "The voucher code is not valid.");
            for (JsonElement e : used) {
                if (code.equals(e.getAsString())) throw new ApiException(402, "Top up failed", "This voucher has already been used.");
            }
            double amount = vouchers.get(code).getAsDouble();
            used.add(code);
            setMainBalance(target, mainBalance(target) + amount);
            attribute.addProperty("title", "Top up successful");
            attribute.addProperty("message", (int) amount + " Ks has been added to " + target.msisdn + ".");
            attribute.add("data", new JsonArray());
        }
        return Reply.attribute("recharge", req.lang(), attribute);
    }

    private Reply transferSettings(Req req) {
        store.authenticate(req.authorization());
        JsonObject data = new JsonObject();
        data.add("attribute", section("transferSettings").deepCopy());
        data.add("appSettings", appSettings());
        return Reply.success("balance-transfer-settings", req.lang(), data);
    }

    private Reply transferHistory(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject data = new JsonObject();
        synchronized (store) {
            data.add("attribute", list(account.seed, "transferHistory").deepCopy());
        }
        data.add("appSettings", appSettings());
        return Reply.success("balance-transfer-history", req.lang(), data);
    }

    /**
     * {"amount" (in pya),"transfereeId"}: checks the limits and the balance, issues an OTP and answers 201
     * with the request id. {"otp","requestId"}: checks the OTP, then moves the amount plus the fee
     * from the sender and the amount to the receiver.
     */
    private Reply balanceTransfer(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        if (body.has("otp")) return confirmTransfer(req, account, body);
        // The app sends the amount in pya (Ks x 100).
        int amount = body.has("amount") ? body.get("amount").getAsInt() / 100 : 0;
        String transferee = AccountStore.normalize(text(body, "transfereeId"));
        JsonObject limits = section("transferSettings");
        int min = limits.has("minimumAmount") ? limits.get("minimumAmount").getAsInt() : 0;
        int max = limits.has("maximumAmount") ? limits.get("maximumAmount").getAsInt() : Integer.MAX_VALUE;
        if (amount < min || amount > max) {
            throw new ApiException(400, "Transfer failed", "Amount must be between " + min + " and " + max + " Ks.");
        }
        if (transferee.equals(account.msisdn) || store.account(transferee) == null) {
            throw new ApiException(400, "Transfer failed", "Please enter another subscriber's number.");
        }
        synchronized (store) {
            if (amount + fee(amount) > mainBalance(account)) {
                throw new ApiException(400, "Insufficient balance", "Your balance is too low for this transfer.");
            }
        }
        int requestId = requestIds.incrementAndGet();
        JsonObject pending = new JsonObject();
        pending.addProperty("msisdn", account.msisdn);
        pending.addProperty("transferee", transferee);
        pending.addProperty("amount", amount);
        pendingTransfers.put(requestId, pending);
        store.issueOtp(account, BALANCE_TRANSFER_OTP_TYPE, String.valueOf(requestId));
        JsonObject attribute = new JsonObject();
        attribute.addProperty("requestId", requestId);
        attribute.addProperty("requestType", BALANCE_TRANSFER_OTP_TYPE);
        attribute.addProperty("resendInterval", 60);
        attribute.addProperty("transferAmount", amount);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "success");
        JsonObject data = new JsonObject();
        data.addProperty("type", "balance-transfer");
        data.add("attribute", attribute);
        envelope.add("data", data);
        return Reply.json(201, envelope);
    }

    private double fee(int amount) {
        JsonObject limits = section("transferSettings");
        int percent = limits.has("transactionChargeInPercent") ? limits.get("transactionChargeInPercent").getAsInt() : 0;
        return amount * percent / 100.0;
    }

    private Reply confirmTransfer(Req req, Account account, JsonObject body) {
        String requestId = text(body, "requestId");
        JsonObject pending = requestId == null ? null : pendingTransfers.get(Integer.valueOf(requestId));
        if (pending == null || !account.msisdn.equals(text(pending, "msisdn"))) {
            throw new ApiException(404, "Transfer failed", "This transfer request is not known.");
        }
        if (!store.checkOtp(account, BALANCE_TRANSFER_OTP_TYPE, requestId, text(body, "otp"))) {
            throw new ApiException(400, "Wrong OTP", "The OTP you entered is not correct.");
        }
        int amount = pending.get("amount").getAsInt();
        Account receiver = store.account(text(pending, "transferee"));
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            double total = amount + fee(amount);
            if (total > mainBalance(account)) {
                throw new ApiException(400, "Insufficient balance", "Your balance is too low for this transfer.");
            }
            pendingTransfers.remove(Integer.valueOf(requestId));
            setMainBalance(account, mainBalance(account) - total);
            setMainBalance(receiver, mainBalance(receiver) + amount);
            JsonObject record = new JsonObject();
            record.addProperty("amount", amount);
            record.addProperty("msisdn", account.msisdn);
            record.addProperty("transferee", receiver.msisdn);
            record.addProperty("transferAt", String.valueOf(store.now()));
            list(account.seed, "transferHistory").add(record);
            list(receiver.seed, "transferHistory").add(record.deepCopy());
            JsonObject response = new JsonObject();
            response.addProperty("title", "Transfer successful");
            response.addProperty("message", amount + " Ks has been transferred to " + receiver.msisdn + ".");
            attribute.addProperty("transferAmount", amount);
            attribute.add("response", response);
        }
        return Reply.attribute("balance-transfer", req.lang(), attribute);
    }

    /** The packs the account bought, newest last, as its favourites. */
    private Reply myFavourite(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonArray packs;
        synchronized (store) {
            packs = list(account.seed, "packs").deepCopy();
        }
        return Reply.attribute("my-favourite", req.lang(), packs);
    }

    /** The account's data (or voice) volume: the sum of its packs of that type. */
    private static double volume(Account account, String type) {
        double total = 0;
        for (JsonElement element : list(account.seed, "packs")) {
            JsonObject pack = element.getAsJsonObject();
            if (type.equalsIgnoreCase(text(pack, "offerType")) && pack.has("offerVolume")) total += pack.get("offerVolume").getAsDouble();
        }
        return total;
    }

    /** Takes the amount out of the account's packs of that type, the first packs first. */
    private static void takeVolume(Account account, String type, double amount) {
        JsonArray packs = list(account.seed, "packs");
        for (int i = 0; i < packs.size() && amount > 0; i++) {
            JsonObject pack = packs.get(i).getAsJsonObject();
            if (!type.equalsIgnoreCase(text(pack, "offerType")) || !pack.has("offerVolume")) continue;
            double left = pack.get("offerVolume").getAsDouble();
            double taken = Math.min(left, amount);
            pack.addProperty("offerVolume", left - taken);
            amount -= taken;
        }
    }

    /**
     * {"amount","transfereeId","type"?}: data (or voice with type "voice") suboo. Without an OTP it
     * checks the volume and the balance for the service charge and answers 201 with a request id and an
     * OTP; {"otp","requestId"} moves the amount from the sender's packs to a new pack of the receiver's
     * and takes the service charge from the sender's main balance.
     */
    private Reply subooTransfer(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String type = "voice".equalsIgnoreCase(text(body, "type")) ? "voice" : "data";
        String requestType = type + "_suboo_transfer";
        if (body.has("otp")) {
            String requestId = text(body, "requestId");
            JsonObject pending = requestId == null ? null : pendingTransfers.get(Integer.valueOf(requestId));
            if (pending == null || !account.msisdn.equals(text(pending, "msisdn"))) {
                throw new ApiException(404, "Transfer failed", "This transfer request is not known.");
            }
            if (!store.checkOtp(account, requestType, requestId, text(body, "otp"))) {
                throw new ApiException(400, "Wrong OTP", "The OTP you entered is not correct.");
            }
            int amount = pending.get("amount").getAsInt();
            Account receiver = store.account(text(pending, "transferee"));
            JsonObject attribute = new JsonObject();
            synchronized (store) {
                if (amount > volume(account, type)) throw new ApiException(400, "Transfer failed", "You do not have enough " + type + " to share.");
                if (subooCharge(type) > mainBalance(account)) throw new ApiException(400, "Insufficient balance", "Your balance is too low for the service charge.");
                pendingTransfers.remove(Integer.valueOf(requestId));
                takeVolume(account, type, amount);
                setMainBalance(account, mainBalance(account) - subooCharge(type));
                JsonObject pack = new JsonObject();
                pack.addProperty("offerName", "Shared by " + account.msisdn);
                pack.addProperty("offerType", type);
                pack.addProperty("offerVolume", amount);
                pack.addProperty("offerVolumeUnit", "data".equals(type) ? "MB" : "Min");
                list(receiver.seed, "packs").add(pack);
                JsonObject record = new JsonObject();
                record.addProperty("amount", amount);
                record.addProperty("msisdn", account.msisdn);
                record.addProperty("transferee", receiver.msisdn);
                record.addProperty("transferAt", String.valueOf(store.now()));
                list(account.seed, type + "SubooHistory").add(record);
                JsonObject response = new JsonObject();
                response.addProperty("title", "Shared");
                response.addProperty("message", amount + ("data".equals(type) ? " MB" : " min") + " shared with " + receiver.msisdn + ".");
                attribute.addProperty("transferAmount", amount);
                attribute.add("response", response);
            }
            return Reply.attribute("data-suboo", req.lang(), attribute);
        }
        int amount = body.has("amount") ? body.get("amount").getAsInt() : 0;
        String transferee = AccountStore.normalize(text(body, "transfereeId"));
        if (amount <= 0 || transferee.equals(account.msisdn) || store.account(transferee) == null) {
            throw new ApiException(400, "Transfer failed", "Please enter another subscriber's number and an amount.");
        }
        synchronized (store) {
            if (amount > volume(account, type)) throw new ApiException(400, "Transfer failed", "You do not have enough " + type + " to share.");
            if (subooCharge(type) > mainBalance(account)) throw new ApiException(400, "Insufficient balance", "Your balance is too low for the service charge.");
        }
        int requestId = requestIds.incrementAndGet();
        JsonObject pending = new JsonObject();
        pending.addProperty("msisdn", account.msisdn);
        pending.addProperty("transferee", transferee);
        pending.addProperty("amount", amount);
        pendingTransfers.put(requestId, pending);
        store.issueOtp(account, requestType, String.valueOf(requestId));
        JsonObject attribute = new JsonObject();
        attribute.addProperty("requestId", requestId);
        attribute.addProperty("requestType", requestType);
        attribute.addProperty("resendInterval", 60);
        attribute.addProperty("transferAmount", amount);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "success");
        JsonObject data = new JsonObject();
        data.addProperty("type", "data-suboo");
        data.add("attribute", attribute);
        envelope.add("data", data);
        return Reply.json(201, envelope);
    }

    /** The service charge in Ks of a data (or voice) suboo: the seed's transferSettings.<type>SubooServiceCharge. */
    private double subooCharge(String type) {
        JsonElement charge = section("transferSettings").get(type + "SubooServiceCharge");
        return charge == null ? 0 : charge.getAsDouble();
    }

    private Reply subooHistory(Req req) {
        Account account = store.authenticate(req.authorization());
        String type = "voice".equalsIgnoreCase(req.query("type")) ? "voice" : "data";
        JsonObject data = new JsonObject();
        synchronized (store) {
            data.add("attribute", list(account.seed, type + "SubooHistory").deepCopy());
        }
        data.add("appSettings", appSettings());
        return Reply.success("data-suboo-history", req.lang(), data);
    }

    /** The free numbers of the seed's home.chooseYourNumber.numbers whose digits contain the search. */
    private Reply cynSearch(Req req) {
        store.authenticate(req.authorization());
        String digits = req.param("digits");
        JsonArray found = new JsonArray();
        synchronized (store) {
            for (JsonElement element : list(section("chooseYourNumber"), "numbers")) {
                JsonObject number = element.getAsJsonObject();
                String msisdn = text(number, "msisdn");
                if (msisdn != null && digits != null && msisdn.contains(digits) && !number.has("reservedBy")) {
                    found.add(number.deepCopy());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("attribute", found);
        data.add("cynInfo", section("chooseYourNumber").get("info"));
        data.add("appSettings", appSettings());
        return Reply.success("cyn-search", req.lang(), data);
    }

    /** {"msisdn","price","category"}: reserves a free number for its price from the main balance. */
    private Reply cynReserve(Req req) {
        Account account = store.authenticate(req.authorization());
        String msisdn = req.string("msisdn");
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            JsonObject number = null;
            for (JsonElement element : list(section("chooseYourNumber"), "numbers")) {
                if (element.getAsJsonObject().has("msisdn") && element.getAsJsonObject().get("msisdn").getAsString().equals(msisdn)) {
                    number = element.getAsJsonObject();
                }
            }
            if (number == null || number.has("reservedBy")) throw new ApiException(400, "Reserve failed", "This number is no longer available.");
            double price = number.has("price") ? number.get("price").getAsDouble() : 0;
            if (price > mainBalance(account)) throw new ApiException(400, "Insufficient balance", "Your balance is too low to reserve this number.");
            setMainBalance(account, mainBalance(account) - price);
            number.addProperty("reservedBy", account.msisdn);
            JsonObject record = number.deepCopy();
            record.remove("reservedBy");
            record.addProperty("reservedMsisdn", account.msisdn);
            record.addProperty("reserveID", String.valueOf(requestIds.incrementAndGet()));
            record.addProperty("createdAt", String.valueOf(store.now()));
            record.addProperty("expire", String.valueOf(store.now() + 7 * 24 * 3600));
            list(account.seed, "reservedNumbers").add(record);
            attribute.addProperty("statusCode", 200);
            attribute.addProperty("title", "Reserved");
            attribute.addProperty("message", msisdn + " is reserved for you for 7 days.");
        }
        return Reply.attribute("cyn-reserve", req.lang(), attribute);
    }

    private Reply cynHistory(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject chooseYourNumber = new JsonObject();
        synchronized (store) {
            JsonArray reserved = list(account.seed, "reservedNumbers").deepCopy();
            chooseYourNumber.add("data", reserved);
            chooseYourNumber.addProperty("total", reserved.size());
        }
        chooseYourNumber.addProperty("isSearchEnabled", 1);
        JsonObject attribute = new JsonObject();
        attribute.add("chooseYourNumber", chooseYourNumber);
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        data.add("appSettings", appSettings());
        return Reply.success("cyn-history", req.lang(), data);
    }

    /** The seed's home.cbInsurance pages, with the account's status (1 once it has bought the cover). */
    private Reply cbInsurance(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject attribute = section("cbInsurance").deepCopy();
        synchronized (store) {
            attribute.addProperty("status", account.seed.has("cbInsuranceStatus") ? account.seed.get("cbInsuranceStatus").getAsInt() : 0);
        }
        return Reply.attribute("cb-insurance", req.lang(), attribute);
    }

    /**
     * {"responseUrl"}: the page the insurer's web view ended on; its success page makes the cover
     * active, any other page leaves it as it was.
     */
    private Reply cbInsuranceStatus(Req req) {
        Account account = store.authenticate(req.authorization());
        String responseUrl = req.string("responseUrl");
        JsonObject inActive = section("cbInsurance").getAsJsonObject("inActive");
        String successUrl = text(inActive, "successUrl");
        if (responseUrl == null || successUrl == null || !responseUrl.startsWith(successUrl)) {
            throw new ApiException(400, "C&B Insurance", "The insurance was not bought.");
        }
        synchronized (store) {
            account.seed.addProperty("cbInsuranceStatus", 1);
        }
        return Reply.success("cb-insurance-set-status", req.lang(), null);
    }
}
