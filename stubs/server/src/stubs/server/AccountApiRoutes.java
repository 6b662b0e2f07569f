// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * apiServiceInterfaces/AccountApiService (account tab, plans, service switches, VAS, linked
 * accounts, FnF) and RegisteredSimService (affiliated SIMs). Each account's state is its seed
 * entry's "accountTab" object (FnF: its "fnf" object), changed in place by the POST/PUT endpoints.
 */
final class AccountApiRoutes implements Routes {

    static final String LINK_OTP_TYPE = "link-account";
    static final String FNF_SHARE_OTP_TYPE = "fnf-data-share";

    private final AccountStore store;
    private final JsonObject fnfSeed;
    private final AtomicInteger requestIds = new AtomicInteger(5000);
    /** msisdn|requestId -> the data share waiting for its OTP: {transferee, amount}. */
    private final Map<String, JsonObject> pendingShares = new HashMap<>();

    AccountApiRoutes(AccountStore store, JsonObject fnfSeed) {
        this.store = store;
        this.fnfSeed = fnfSeed;
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/account", this::account);
        router.get("v1/{lang}/service-settings", this::serviceSettings);
        router.post("v1/{lang}/service-settings", this::changeServiceSetting);
        router.add("PUT", "v1/{lang}/facebook-update", this::facebookUpdate);
        router.get("v1/{lang}/plans/prepaid", this::prepaidPlans);
        router.post("v1/{lang}/switchplans/prepaid", this::switchPrepaidPlan);
        router.post("v1/{lang}/turbo-speed/subscribe", this::turboSubscribe);
        router.get("v1/{lang}/plans/postpaid/{id}", this::postpaidPlan);
        router.post("v1/{lang}/convert/postpaid", this::convertToPostpaid);
        router.get("v1/{lang}/affiliated-sims", this::affiliatedSims);
        router.get("v1/{lang}/vas-services", this::vas);
        router.post("v1/{lang}/vas/update", this::vasUpdate);
        router.get("v1/{lang}/link-account", this::switchableAccounts);
        router.get("v1/{lang}/link-account/manage", this::linkManagement);
        router.post("v1/{lang}/link-account/allow-link", this::allowLinking);
        router.post("v1/{lang}/link-account/add", this::addLinkedAccount);
        router.post("v1/{lang}/link-account/switch", this::switchAccount);
        router.post("v1/{lang}/link-account/remove", this::removeLink);
        router.get("v1/{lang}/fnf/account", this::fnfAccount);
        router.post("v1/{lang}/fnf/registration", this::fnfRegistration);
        router.post("v1/{lang}/fnf/account-update", this::fnfAccountUpdate);
        router.post("v1/{lang}/fnf/subscription", this::fnfSubscription);
        router.post("v1/{lang}/fnf/data-share", this::fnfDataShare);
        router.get("v1/{lang}/fnf/data-share/history", this::fnfShareHistory);
        router.post("v1/{lang}/fnf/resend-otp", this::fnfResendOtp);
    }

    private static JsonObject tab(Account account) {
        JsonObject tab = account.seed.getAsJsonObject("accountTab");
        if (tab == null) throw new ApiException(404, "Not found", "No account details for " + account.msisdn);
        return tab;
    }

    private static JsonObject message(String title, String message) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("title", title);
        attribute.addProperty("message", message);
        return attribute;
    }

    private JsonObject appSettings() {
        return store.settings().getAsJsonObject("appSettings");
    }

    /** The envelope with data.attribute and the common settings under the given key. */
    private Reply withSettings(String type, Req req, String settingsKey, JsonElement attribute) {
        JsonObject data = new JsonObject();
        data.add("attribute", attribute);
        data.add(settingsKey, appSettings());
        return Reply.success(type, req.lang(), data);
    }

    // ---- account tab ----

    /** Account: data.attribute (profile), data.relationships, data.app_settings. */
    private Reply account(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonObject tab = tab(account);
            JsonObject attribute = tab.getAsJsonObject("profile").deepCopy();
            attribute.addProperty("msisdn", AccountStore.international(account.msisdn));
            attribute.addProperty("name", account.name);
            JsonObject relationships = new JsonObject();
            relationships.add("subscriptions", tab.get("subscriptions").deepCopy());
            relationships.add("packsAndExtra", tab.get("packsAndExtra").deepCopy());
            JsonObject data = new JsonObject();
            data.add("attribute", attribute);
            data.add("relationships", relationships);
            data.add("app_settings", appSettings());
            return Reply.success("account", req.lang(), data);
        }
    }

    /** With ?service=: that switch's state (ServiceSettingStatus); without: the settings only. */
    private Reply serviceSettings(Req req) {
        Account account = store.authenticate(req.authorization());
        String service = req.query("service");
        if (service == null) {
            JsonObject data = new JsonObject();
            data.add("appSettings", appSettings());
            return Reply.success("service-settings", req.lang(), data);
        }
        synchronized (store) {
            JsonElement enabled = tab(account).getAsJsonObject("services").get(service);
            if (enabled == null) throw new ApiException(404, "Not found", "Unknown service " + service);
            JsonObject attribute = new JsonObject();
            attribute.addProperty("serviceName", service);
            attribute.add("enabled", enabled);
            return Reply.attribute("service-settings", req.lang(), attribute);
        }
    }

    /** {"serviceName","enable"}: turns one switch on (1) or off (0). */
    private Reply changeServiceSetting(Req req) {
        Account account = store.authenticate(req.authorization());
        String service = req.string("serviceName");
        JsonElement enable = req.json().get("enable");
        if (service == null || enable == null || enable.isJsonNull()
                || (enable.getAsInt() != 0 && enable.getAsInt() != 1)) {
            throw new ApiException(422, "Invalid request", "serviceName and enable (0 or 1) are required");
        }
        synchronized (store) {
            JsonObject services = tab(account).getAsJsonObject("services");
            if (!services.has(service)) throw new ApiException(404, "Not found", "Unknown service " + service);
            services.addProperty(service, enable.getAsInt());
        }
        String state = enable.getAsInt() == 1 ? "on" : "off";
        return Reply.attribute("service-settings", req.lang(),
                message("Success", "Your " + service + " service is now " + state + "."));
    }

    /** FaceBookProfile {"fb_data":{"fb_email","fb_profile_picture"}}; an empty picture unlinks. */
    private Reply facebookUpdate(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonElement fb = req.json().get("fb_data");
        if (fb == null || !fb.isJsonObject()) throw new ApiException(422, "Invalid request", "fb_data is required");
        JsonElement picture = fb.getAsJsonObject().get("fb_profile_picture");
        synchronized (store) {
            JsonObject profile = tab(account).getAsJsonObject("profile");
            profile.addProperty("profilePhoto", picture == null || picture.isJsonNull() ? "" : picture.getAsString());
            JsonElement email = fb.getAsJsonObject().get("fb_email");
            if (email != null && !email.isJsonNull()) profile.add("email", email);
        }
        return Reply.attribute("facebook-update", req.lang(), message("Success", "Your profile was updated."));
    }

    // ---- prepaid plans ----

    /** VoicePlan: data.attribute.voice (the current one "subscribed"), data and turbo plans (an active one "subscribed"). */
    private Reply prepaidPlans(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonObject tab = tab(account);
            String current = tab.get("currentVoicePlan").getAsString();
            JsonArray voice = new JsonArray();
            for (JsonElement plan : tab.getAsJsonArray("voicePlans")) {
                JsonObject copy = plan.getAsJsonObject().deepCopy();
                copy.addProperty("plan_status", current.equals(copy.get("plan_code").getAsString()) ? "subscribed" : "available");
                voice.add(copy);
            }
            JsonObject attribute = new JsonObject();
            attribute.add("voice", voice);
            attribute.add("data", tab.get("dataPlans").deepCopy());
            JsonArray turbo = new JsonArray();
            for (JsonElement plan : tab.getAsJsonArray("turboPlans")) {
                JsonObject copy = plan.getAsJsonObject().deepCopy();
                // the plans list names an active turbo plan "subscribed", as it does the current voice plan
                if ("active".equals(copy.get("plan_status").getAsString())) copy.addProperty("plan_status", "subscribed");
                turbo.add(copy);
            }
            attribute.add("turbo", turbo);
            return withSettings("plans", req, "appSettings", attribute);
        }
    }

    /** {"planName": code, "type": "voice", "msisdn"}: moves a prepaid account to that voice plan. */
    private Reply switchPrepaidPlan(Req req) {
        Account account = store.authenticate(req.authorization());
        String code = req.string("planName");
        synchronized (store) {
            JsonObject tab = tab(account);
            if (!"prepaid".equals(tab.getAsJsonObject("profile").get("accountType").getAsString())) {
                throw new ApiException(422, "Plan not changed", "Only prepaid accounts can switch voice plans");
            }
            JsonObject plan = null;
            for (JsonElement p : tab.getAsJsonArray("voicePlans")) {
                if (p.getAsJsonObject().get("plan_code").getAsString().equals(code)) plan = p.getAsJsonObject();
            }
            if (plan == null) throw new ApiException(404, "Plan not changed", "No voice plan " + code);
            if (code.equals(tab.get("currentVoicePlan").getAsString())) {
                throw new ApiException(422, "Plan not changed", "You are already on " + plan.get("plan_name").getAsString());
            }
            tab.addProperty("currentVoicePlan", code);
            for (JsonElement s : tab.getAsJsonArray("subscriptions")) {
                JsonObject row = s.getAsJsonObject();
                if ("voice".equals(row.get("planType").getAsString())) row.add("planTitle", plan.get("plan_name"));
            }
            return withSettings("switchplans", req, "appSettings",
                    message("Success", "Your voice plan is now " + plan.get("plan_name").getAsString() + "."));
        }
    }

    /**
     * {"serviceAction": 1 or 0}: turns the account's turbo plans on or off; an account that has no
     * turbo plan is refused and nothing changes.
     */
    private Reply turboSubscribe(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonElement action = req.json().get("serviceAction");
        if (action == null || action.isJsonNull()) throw new ApiException(422, "Invalid request", "serviceAction is required");
        boolean on = action.getAsInt() == 1;
        synchronized (store) {
            JsonArray plans = tab(account).getAsJsonArray("turboPlans");
            if (plans == null || plans.size() == 0) {
                throw new ApiException(422, "Not available", "Speed+ is not available for your number.");
            }
            for (JsonElement t : plans) {
                t.getAsJsonObject().addProperty("plan_status", on ? "active" : "inactive");
            }
        }
        return withSettings("turbo-speed", req, "appSettings",
                message("Success", on ? "Turbo speed is on." : "Turbo speed is off."));
    }

    // ---- postpaid ----

    private static JsonObject postpaidPlan(JsonObject tab, String id) {
        for (JsonElement p : tab.getAsJsonArray("postpaidPlans")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        return null;
    }

    /** PlanDetailsPostpaid: data.attribute (name, code, fee, relationShipis) and data.app_settings. */
    private Reply postpaidPlan(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonObject plan = postpaidPlan(tab(account), req.param("id"));
            if (plan == null) throw new ApiException(404, "Not found", "No postpaid plan " + req.param("id"));
            JsonObject attribute = new JsonObject();
            attribute.add("planName", plan.get("planName"));
            attribute.add("planCode", plan.get("planCode"));
            attribute.add("planFee", plan.get("planFee"));
            JsonObject relations = new JsonObject();
            for (String section : new String[]{"packDetails", "postpaid", "termsCondition", "payAsYouGo"}) {
                relations.add(section, plan.get(section).deepCopy());
            }
            attribute.add("relationShipis", relations);
            return withSettings("plans", req, "app_settings", attribute);
        }
    }

    /** {"planName": code, "type": "convert"}: a prepaid account becomes postpaid on that plan. */
    private Reply convertToPostpaid(Req req) {
        Account account = store.authenticate(req.authorization());
        String code = req.string("planName");
        synchronized (store) {
            JsonObject tab = tab(account);
            JsonObject profile = tab.getAsJsonObject("profile");
            if (!"prepaid".equals(profile.get("accountType").getAsString())) {
                throw new ApiException(422, "Failed", "This number is already postpaid");
            }
            JsonObject plan = null;
            for (JsonElement p : tab.getAsJsonArray("postpaidPlans")) {
                if (p.getAsJsonObject().get("planCode").getAsString().equals(code)) plan = p.getAsJsonObject();
            }
            if (plan == null) throw new ApiException(404, "Failed", "No postpaid plan " + code);
            // The first month's fee is paid from the main balance (the account's balance.main).
            JsonObject balance = account.seed.getAsJsonObject("balance");
            double fee = plan.get("planFee").getAsDouble();
            if (balance != null && balance.has("main")) {
                if (balance.get("main").getAsDouble() < fee) {
                    throw new ApiException(422, "Insufficient balance", "You need " + (long) fee + " Ks to switch to this plan");
                }
                balance.addProperty("main", balance.get("main").getAsDouble() - fee);
            }
            profile.addProperty("accountType", "postpaid");
            profile.addProperty("paytype", "postpaid");
            profile.addProperty("eligibleNow", false);
            JsonArray subscriptions = new JsonArray();
            JsonObject row = new JsonObject();
            row.add("planId", plan.get("id"));
            row.addProperty("planType", "postpaid");
            row.add("planTitle", plan.get("planName"));
            row.addProperty("planDesc", "");
            subscriptions.add(row);
            tab.add("subscriptions", subscriptions);
            return Reply.attribute("convert", req.lang(), message("Request received",
                    "Your number will switch to " + plan.get("planName").getAsString() + " within 24 hours."));
        }
    }

    // ---- registered SIMs ----

    /** AffiliatedSims: the SIMs registered with this subscriber's ID. */
    private Reply affiliatedSims(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            return Reply.attribute("affiliated-sims", req.lang(), tab(account).get("affiliatedSims").deepCopy());
        }
    }

    // ---- VAS ----

    /** Vas: data.attribute.others (offers) and .subscribed, with data.appSettings. */
    private Reply vas(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonObject tab = tab(account);
            JsonObject attribute = new JsonObject();
            attribute.add("others", tab.get("vasOffers").deepCopy());
            attribute.add("subscribed", tab.get("vasSubscribed").deepCopy());
            return withSettings("vas-services", req, "appSettings", attribute);
        }
    }

    /** {"serviceAction": 1 subscribe / 0 unsubscribe, "offerId"}: moves the offer between lists. */
    private Reply vasUpdate(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonElement action = req.json().get("serviceAction");
        String offerId = req.string("offerId");
        if (action == null || action.isJsonNull() || offerId == null) {
            throw new ApiException(422, "Invalid request", "serviceAction and offerId are required");
        }
        boolean subscribe = action.getAsInt() == 1;
        synchronized (store) {
            JsonObject tab = tab(account);
            JsonArray from = tab.getAsJsonArray(subscribe ? "vasOffers" : "vasSubscribed");
            JsonArray to = tab.getAsJsonArray(subscribe ? "vasSubscribed" : "vasOffers");
            JsonObject offer = null;
            for (int i = 0; i < from.size(); i++) {
                if (offerId.equals(from.get(i).getAsJsonObject().get("offer_id").getAsString())) {
                    offer = from.remove(i).getAsJsonObject();
                    break;
                }
            }
            if (offer == null) {
                throw new ApiException(422, "Failed", subscribe ? "You cannot subscribe to " + offerId : "You are not subscribed to " + offerId);
            }
            if (subscribe) {
                java.time.LocalDate until = java.time.Instant.ofEpochSecond(store.now()).atZone(java.time.ZoneOffset.UTC).toLocalDate().plusDays(30);
                offer.addProperty("expireDate", until.toString());
            } else {
                offer.remove("expireDate");
            }
            to.add(offer);
            String title = offer.get("title").getAsString();
            return Reply.attribute("vas", req.lang(), message("Success",
                    subscribe ? "You are subscribed to " + title + "." : "You are unsubscribed from " + title + "."));
        }
    }

    // ---- linked accounts ----

    private static JsonObject links(Account account) {
        return tab(account).getAsJsonObject("links");
    }

    private static boolean contains(JsonArray list, String msisdn) {
        for (JsonElement e : list) if (e.getAsString().equals(msisdn)) return true;
        return false;
    }

    private static void remove(JsonArray list, String msisdn) {
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsString().equals(msisdn)) list.remove(i);
    }

    private static JsonObject balance(JsonObject linkBalance, String key, String unit, double low) {
        JsonObject b = new JsonObject();
        double value = linkBalance.get(key).getAsDouble();
        b.addProperty("value", value);
        b.addProperty("unit", unit);
        b.addProperty("isBalanceLow", value < low ? 1 : 0);
        return b;
    }

    /** MultiAcParentMgtResponse: the accounts the signed-in (parent) account can switch to. */
    private Reply switchableAccounts(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonArray list = new JsonArray();
            for (JsonElement m : links(account).getAsJsonArray("linked")) {
                JsonObject item = new JsonObject();
                item.addProperty("msisdn", AccountStore.international(m.getAsString()));
                list.add(item);
            }
            JsonObject attribute = new JsonObject();
            attribute.add("accountList", list);
            attribute.addProperty("defautlName", account.name);
            return withSettings("link-account", req, "appSettings", attribute);
        }
    }

    /** MultiAcLinkMgtResponse: linked accounts with their balances, the limit and parent accounts. */
    private Reply linkManagement(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonObject links = links(account);
            JsonArray linked = new JsonArray();
            for (JsonElement m : links.getAsJsonArray("linked")) {
                Account child = store.account(m.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("msisdn", AccountStore.international(m.getAsString()));
                if (child != null) {
                    item.addProperty("name", child.name);
                    JsonObject b = tab(child).getAsJsonObject("linkBalance");
                    item.add("mainBalance", balance(b, "mainBalance", "Ks", 1000));
                    item.add("data", balance(b, "data", "MB", 100));
                    item.add("voice", balance(b, "voice", "min", 10));
                }
                linked.add(item);
            }
            JsonArray parents = new JsonArray();
            for (JsonElement m : links.getAsJsonArray("parents")) {
                JsonObject item = new JsonObject();
                item.addProperty("msisdn", AccountStore.international(m.getAsString()));
                parents.add(item);
            }
            JsonObject attribute = new JsonObject();
            attribute.add("linkAccounts", linked);
            attribute.add("multiLinkEnable", links.get("allowLinking"));
            attribute.add("maxLimit", links.get("maxLimit"));
            attribute.add("myParentAccount", parents);
            return withSettings("link-account", req, "appSettings", attribute);
        }
    }

    /** {"allow": 1 or 0}: whether other accounts may link this one. */
    private Reply allowLinking(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonElement allow = req.json().get("allow");
        if (allow == null || allow.isJsonNull()) throw new ApiException(422, "Invalid request", "allow is required");
        int value = allow.getAsInt() == 1 ? 1 : 0;
        synchronized (store) {
            links(account).addProperty("allowLinking", value);
        }
        JsonObject attribute = message("Success", value == 1 ? "Other accounts may now link your number." : "Other accounts can no longer link your number.");
        attribute.addProperty("multiLinkEnable", value);
        return withSettings("link-account", req, "appSettings", attribute);
    }

    /**
     * Two steps on one path: {"msisdn"} asks to link that number (an OTP goes to it; the reply
     * carries requestId, requestType, resendInterval); {"otp","requestId"} confirms with that OTP.
     */
    private Reply addLinkedAccount(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        if (body.has("otp")) return confirmLink(req, account, body);
        String msisdn = req.string("msisdn");
        Account child = msisdn == null ? null : store.account(msisdn);
        if (child == null) throw new ApiException(422, "Failed", "This number cannot be linked");
        synchronized (store) {
            JsonObject links = links(account);
            if (child == account) throw new ApiException(422, "Failed", "You cannot link your own number");
            if (contains(links.getAsJsonArray("linked"), child.msisdn)) {
                throw new ApiException(422, "Failed", "This number is already linked");
            }
            if (links.getAsJsonArray("linked").size() >= links.get("maxLimit").getAsInt()) {
                throw new ApiException(422, "Sorry", "You have linked the most numbers allowed");
            }
            if (links(child).get("allowLinking").getAsInt() != 1) {
                throw new ApiException(422, "Failed", "This number does not allow linking");
            }
            int requestId = requestIds.incrementAndGet();
            links.add("pending" + requestId, new JsonPrimitive(child.msisdn));
            store.issueOtp(child, LINK_OTP_TYPE, String.valueOf(requestId));
            JsonObject attribute = new JsonObject();
            attribute.addProperty("requestId", requestId);
            attribute.addProperty("requestType", LINK_OTP_TYPE);
            attribute.addProperty("resendInterval", 30);
            attribute.addProperty("status", true);
            attribute.add("response", message("OTP sent", "Enter the code sent to " + child.msisdn + "."));
            return withSettings("link-account", req, "appSettings", attribute);
        }
    }

    private Reply confirmLink(Req req, Account account, JsonObject body) {
        JsonElement requestId = body.get("requestId");
        String otp = req.string("otp");
        synchronized (store) {
            JsonObject links = links(account);
            String key = "pending" + (requestId == null || requestId.isJsonNull() ? "" : requestId.getAsString());
            JsonElement pending = links.get(key);
            if (pending == null) throw new ApiException(422, "Invalid Otp", "This request has ended; please start again");
            Account child = store.account(pending.getAsString());
            if (!store.checkOtp(child, LINK_OTP_TYPE, requestId.getAsString(), otp)) {
                throw new ApiException(422, "Invalid Otp", "The code is wrong or has expired");
            }
            links.remove(key);
            links.getAsJsonArray("linked").add(child.msisdn);
            if (!contains(links(child).getAsJsonArray("parents"), account.msisdn)) {
                links(child).getAsJsonArray("parents").add(account.msisdn);
            }
            JsonObject attribute = new JsonObject();
            attribute.addProperty("status", true);
            attribute.add("response", message("Success", child.msisdn + " is now linked to your account."));
            return withSettings("link-account", req, "appSettings", attribute);
        }
    }

    /**
     * {"msisdn"}: a session for an account linked to this one, or for one of its parents (switching
     * back); SwitchAccountData.attribute is mvp.model.jwt.Attribute.
     */
    private Reply switchAccount(Req req) {
        Account account = store.authenticate(req.authorization());
        String msisdn = req.string("msisdn");
        Account target = msisdn == null ? null : store.account(msisdn);
        synchronized (store) {
            if (target == null || !(contains(links(account).getAsJsonArray("linked"), target.msisdn)
                    || contains(links(account).getAsJsonArray("parents"), target.msisdn))) {
                throw new ApiException(403, "Failed", "This number is not linked to your account");
            }
        }
        AccountStore.Session session = store.redeemAuthCode(store.issueAuthCode(target.msisdn));
        return withSettings("link-account", req, "appSettings", new LoginApiRoutes(store).attribute(session, 0));
    }

    /**
     * RemoveMultiAcPostBody {"isParent","msisdn"}: isParent 1 removes msisdn from this account's
     * parents (unlinks this number from it); 0 removes the linked number msisdn.
     */
    private Reply removeLink(Req req) {
        Account account = store.authenticate(req.authorization());
        String msisdn = req.string("msisdn");
        JsonElement isParent = req.json().get("isParent");
        Account other = msisdn == null ? null : store.account(msisdn);
        if (other == null) throw new ApiException(404, "Failed", "Unknown number");
        boolean parent = isParent != null && !isParent.isJsonNull() && isParent.getAsInt() == 1;
        Account owner = parent ? other : account;
        Account child = parent ? account : other;
        synchronized (store) {
            if (!contains(links(owner).getAsJsonArray("linked"), child.msisdn)) {
                throw new ApiException(422, "Failed", "These numbers are not linked");
            }
            remove(links(owner).getAsJsonArray("linked"), child.msisdn);
            remove(links(child).getAsJsonArray("parents"), owner.msisdn);
        }
        return withSettings("link-account", req, "appSettings",
                message("Success", child.msisdn + " is no longer linked to " + owner.msisdn + "."));
    }

    // ---- FnF ----

    /** The account's "fnf" object; an account without one is unregistered. */
    private static JsonObject fnf(Account account) {
        JsonObject state = account.seed.getAsJsonObject("fnf");
        if (state == null) {
            state = new JsonObject();
            state.addProperty("regStatus", "unregistered");
            account.seed.add("fnf", state);
        }
        return state;
    }

    /** The FnF state of a registered account; 422 when it is not registered or fnfType is not its plan. */
    private static JsonObject registeredFnf(Account account, String fnfType) {
        JsonObject state = fnf(account);
        if (!"registered".equals(state.get("regStatus").getAsString())) throw new ApiException(422, "Failed", "You are not registered for FnF.");
        if (fnfType != null && !fnfType.equals(state.get("fnfType").getAsString())) {
            throw new ApiException(422, "Failed", "Your FnF plan has changed; please reload.");
        }
        return state;
    }

    private JsonObject fnfOffer(String fnfType) {
        for (JsonElement o : fnfSeed.getAsJsonArray("offers")) {
            if (o.getAsJsonObject().get("fnfType").getAsString().equals(fnfType)) return o.getAsJsonObject();
        }
        return null;
    }

    private static int memberIndex(JsonArray members, String msisdn) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getAsJsonObject().get("msisdn").getAsString().equals(msisdn)) return i;
        }
        return -1;
    }

    /** A member's or the owner's data {data, dataTotal} as FnfBalance. */
    private static JsonObject fnfBalance(JsonObject holder) {
        double total = holder.get("dataTotal").getAsDouble();
        double left = holder.get("data").getAsDouble();
        JsonObject balance = new JsonObject();
        balance.addProperty("title", "Data");
        balance.addProperty("unit", "MB");
        balance.addProperty("totalAmount", total);
        balance.addProperty("remainingAmount", left);
        balance.addProperty("convertRemainingAmount", left >= 1024 ? left / 1024 : left);
        balance.addProperty("remainingUnit", left >= 1024 ? "GB" : "MB");
        balance.addProperty("isPackLow", left < total / 10);
        return balance;
    }

    /** FnfAttribute: regStatus, the offers and, once registered, accountManage. */
    private JsonObject fnfAttribute(Account account) {
        JsonObject state = fnf(account);
        JsonObject attribute = new JsonObject();
        attribute.add("regStatus", state.get("regStatus"));
        attribute.add("fnfOfferList", fnfSeed.get("offers").deepCopy());
        if (!"registered".equals(state.get("regStatus").getAsString())) return attribute;
        String type = state.get("fnfType").getAsString();
        boolean active = state.get("active").getAsBoolean();
        boolean insured = !fnfOffer(type).get("insuranceTitle").getAsString().isEmpty();
        JsonArray members = state.getAsJsonArray("members");
        JsonObject self = new JsonObject();
        self.addProperty("msisdn", account.msisdn);
        self.add("balance", fnfBalance(state));
        self.addProperty("isDataShareEnable", active && members.size() > 0 ? "enable" : "disable");
        self.add("dataShareSettings", fnfSeed.get("dataShareSettings").deepCopy());
        JsonArray list = new JsonArray();
        for (JsonElement m : members) {
            JsonObject item = new JsonObject();
            item.add("msisdn", m.getAsJsonObject().get("msisdn"));
            item.add("balance", fnfBalance(m.getAsJsonObject()));
            item.addProperty("isRemove", "enable");
            item.addProperty("removeActionType", active ? "CHANGE" : "REMOVE");
            list.add(item);
        }
        JsonObject links = fnfSeed.getAsJsonObject("linkAccountInfo").deepCopy();
        links.addProperty("addMemberButtonStatus", members.size() < fnfSeed.getAsJsonObject("maxMembers").get(type).getAsInt() ? "enable" : "disable");
        links.addProperty("addMemberActionType", "ADD");
        links.add("list", list);
        JsonObject manage = new JsonObject();
        manage.addProperty("fnfType", type);
        manage.add("selfAccountInfo", self);
        manage.add("linkAccountInfo", links);
        manage.addProperty("subscriptionActionType", active ? "RENEW" : "SUBSCRIBE");
        manage.addProperty("continueButtonStatus", !active && members.size() > 0 ? "enable" : "disable");
        manage.addProperty("nameSectionStatus", insured && !active ? "enable" : "disable");
        manage.add("nameForInsurance", state.get("nameForInsurance"));
        if (insured) manage.add("insuranceSection", fnfSeed.get("insuranceSection").deepCopy());
        if (active) {
            JsonObject buyAgain = new JsonObject();
            buyAgain.addProperty("fnfType", Integer.parseInt(type));
            buyAgain.add("text", fnfSeed.get("buyAgainText"));
            manage.add("buyAgain", buyAgain);
        }
        if (state.has("migration")) manage.add("migration", state.get("migration").deepCopy());
        attribute.add("accountManage", manage);
        return attribute;
    }

    /** FnfAccountInfoResponse; with ?status= equal to the migration offered, first moves the account to that plan. */
    private Reply fnfAccount(Req req) {
        Account account = store.authenticate(req.authorization());
        String status = req.query("status");
        synchronized (store) {
            if (status != null) {
                JsonObject state = registeredFnf(account, null);
                JsonObject migration = state.getAsJsonObject("migration");
                if (migration == null || !status.equals(migration.get("status").getAsString())) {
                    throw new ApiException(422, "Failed", "This plan change is not offered to you.");
                }
                state.add("fnfType", migration.get("fnfType"));
                state.addProperty("active", false);
                state.remove("migration");
            }
            return withSettings("fnf-account", req, "appSettings", fnfAttribute(account));
        }
    }

    /** {"fnfType"}: registers an unregistered account for that plan; the reply's title is "SUCCESS". */
    private Reply fnfRegistration(Req req) {
        Account account = store.authenticate(req.authorization());
        String type = req.string("fnfType");
        synchronized (store) {
            JsonObject state = fnf(account);
            if ("registered".equals(state.get("regStatus").getAsString())) throw new ApiException(422, "Failed", "You are already registered for FnF.");
            JsonObject offer = fnfOffer(type);
            if (offer == null) throw new ApiException(404, "Failed", "No FnF plan " + type);
            state.addProperty("regStatus", "registered");
            state.addProperty("fnfType", type);
            state.addProperty("active", false);
            state.addProperty("nameForInsurance", "");
            state.addProperty("data", 0);
            state.addProperty("dataTotal", 0);
            state.add("members", new JsonArray());
            state.add("history", new JsonArray());
            return withSettings("fnf-registration", req, "appSettings",
                    message("SUCCESS", "You are registered for " + offer.get("title").getAsString() + ". Add your members and buy the pack."));
        }
    }

    /** A Telenor number (97[4-9] and 7 digits, any prefix), normalized; 422 otherwise. */
    private static String fnfNumber(String raw) {
        String msisdn = AccountStore.normalize(raw);
        if (raw == null || !msisdn.matches("97[4-9]\\d{7}")) throw new ApiException(422, "Invalid number", "Please enter a valid Telenor number.");
        return msisdn;
    }

    private static JsonObject newMember(Account account, JsonArray members, String msisdn) {
        if (msisdn.equals(account.msisdn)) throw new ApiException(422, "Failed", "You cannot add your own number.");
        if (memberIndex(members, msisdn) >= 0) throw new ApiException(422, "Failed", msisdn + " is already in your FnF group.");
        JsonObject member = new JsonObject();
        member.addProperty("msisdn", msisdn);
        member.addProperty("data", 0);
        member.addProperty("dataTotal", 0);
        return member;
    }

    /**
     * {"actionType","secondary","fnfType","change"?}: ADD adds secondary while the group has room;
     * REMOVE removes it before the pack is paid for; CHANGE, once it is paid for, puts secondary
     * in place of the member "change". FnfAddMemberResponse.
     */
    private Reply fnfAccountUpdate(Req req) {
        Account account = store.authenticate(req.authorization());
        String action = req.string("actionType");
        String secondary = fnfNumber(req.string("secondary"));
        String text;
        synchronized (store) {
            JsonObject state = registeredFnf(account, req.string("fnfType"));
            JsonArray members = state.getAsJsonArray("members");
            boolean active = state.get("active").getAsBoolean();
            if ("ADD".equals(action)) {
                if (members.size() >= fnfSeed.getAsJsonObject("maxMembers").get(state.get("fnfType").getAsString()).getAsInt()) {
                    throw new ApiException(422, "Failed", "Your FnF group is full.");
                }
                members.add(newMember(account, members, secondary));
                text = secondary + " is now in your FnF group.";
            } else if ("REMOVE".equals(action) && !active && memberIndex(members, secondary) >= 0) {
                members.remove(memberIndex(members, secondary));
                text = secondary + " is no longer in your FnF group.";
            } else if ("CHANGE".equals(action) && active && req.string("change") != null
                    && memberIndex(members, AccountStore.normalize(req.string("change"))) >= 0) {
                int old = memberIndex(members, AccountStore.normalize(req.string("change")));
                members.set(old, newMember(account, members, secondary));
                text = secondary + " is now in your FnF group in place of " + AccountStore.normalize(req.string("change")) + ".";
            } else {
                throw new ApiException(422, "Failed", "This change of your FnF group is not allowed.");
            }
        }
        JsonObject attribute = message("Success", text);
        attribute.addProperty("status", true);
        return withSettings("fnf-account-update", req, "appSettings", attribute);
    }

    /**
     * FnfSubscriptionRequest: SUBSCRIBE pays for the pack (its price from balance.main) with the
     * insured name when the pack has insurance; RENEW (buy again, nameForInsurance "buyagain") pays
     * again. Either adds the pack's data to the shared data.
     */
    private Reply fnfSubscription(Req req) {
        Account account = store.authenticate(req.authorization());
        String name = req.string("nameForInsurance");
        JsonElement numbers = req.json().get("secondaryMsisdns");
        synchronized (store) {
            JsonObject state = registeredFnf(account, req.string("fnfType"));
            boolean active = state.get("active").getAsBoolean();
            JsonObject offer = fnfOffer(state.get("fnfType").getAsString());
            JsonArray members = state.getAsJsonArray("members");
            if (!(active ? "RENEW" : "SUBSCRIBE").equals(req.string("subscriptionType")) || members.size() == 0
                    || numbers == null || !numbers.isJsonArray() || numbers.getAsJsonArray().size() != members.size()) {
                throw new ApiException(422, "Failed", "Your FnF group has changed; please reload.");
            }
            for (JsonElement n : numbers.getAsJsonArray()) {
                if (memberIndex(members, AccountStore.normalize(n.getAsString())) < 0) throw new ApiException(422, "Failed", "Your FnF group has changed; please reload.");
            }
            boolean insured = !offer.get("insuranceTitle").getAsString().isEmpty();
            if (!active && insured && (name == null || !name.trim().matches("[A-Za-z() ]+"))) {
                throw new ApiException(422, "Failed", "Please enter the name of the insured person.");
            }
            chargeMain(account, offer.get("price").getAsDouble());
            if (!active && insured) state.addProperty("nameForInsurance", name.trim());
            double data = state.get("data").getAsDouble() + offer.get("dataTotalVolume").getAsDouble();
            state.addProperty("data", data);
            state.addProperty("dataTotal", data);
            state.addProperty("active", true);
            return withSettings("fnf-subscription", req, "appSettings", message("Success",
                    "You have bought " + offer.get("title").getAsString() + ". " + (long) data + " MB are ready to share."));
        }
    }

    private static double mainBalance(Account account) {
        JsonObject balance = account.seed.getAsJsonObject("balance");
        return balance == null || !balance.has("main") ? 0 : balance.get("main").getAsDouble();
    }

    private static void chargeMain(Account account, double amount) {
        if (amount <= 0) return;
        if (mainBalance(account) < amount) throw new ApiException(422, "Insufficient balance", "You need " + (long) amount + " Ks for this.");
        account.seed.getAsJsonObject("balance").addProperty("main", mainBalance(account) - amount);
    }

    private String today() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(store.now()));
    }

    /** 422 unless the share can be made now: to a member, within the limits, with the data, the fee and a share left today. */
    private void checkShare(Account account, JsonObject state, String transferee, int amount) {
        JsonObject limits = fnfSeed.getAsJsonObject("dataShareSettings");
        if (!state.get("active").getAsBoolean() || memberIndex(state.getAsJsonArray("members"), transferee) < 0) {
            throw new ApiException(422, "Share failed", "You can share data only with the members of a paid FnF pack.");
        }
        if (amount < limits.get("minimumAmount").getAsInt() || amount > limits.get("maximumAmount").getAsInt()) {
            throw new ApiException(422, "Share failed", "Please share " + limits.get("amountValidationMessage").getAsString() + ".");
        }
        if (amount > state.get("data").getAsDouble()) throw new ApiException(422, "Share failed", "You don't have enough data to share.");
        if (mainBalance(account) < limits.get("serviceCharge").getAsInt()) {
            throw new ApiException(422, "Insufficient balance", "You need " + limits.get("serviceCharge").getAsInt() + " Ks for the service charge.");
        }
        int sharesToday = 0;
        for (JsonElement h : state.getAsJsonArray("history")) {
            if (h.getAsJsonObject().get("transferAt").getAsString().startsWith(today().substring(0, 10))) sharesToday++;
        }
        if (sharesToday >= limits.get("maxNoOfTransfer").getAsInt()) throw new ApiException(422, "Share failed", "You have shared data as often as allowed today.");
    }

    /**
     * Two steps on one path: FnfShareGetOtpRequest {"transfereeId","amount"} checks the share and
     * sends an OTP (ShareOtpAttribute); {"otp","requestId"} then moves the data to the member and
     * charges the service charge (ValidateOtpAttribute).
     */
    private Reply fnfDataShare(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        if (body.has("otp")) return confirmShare(req, account);
        String transferee = AccountStore.normalize(req.string("transfereeId"));
        int amount = body.has("amount") && !body.get("amount").isJsonNull() ? body.get("amount").getAsInt() : 0;
        synchronized (store) {
            checkShare(account, registeredFnf(account, null), transferee, amount);
            int requestId = requestIds.incrementAndGet();
            JsonObject pending = new JsonObject();
            pending.addProperty("transferee", transferee);
            pending.addProperty("amount", amount);
            pendingShares.put(account.msisdn + "|" + requestId, pending);
            store.issueOtp(account, FNF_SHARE_OTP_TYPE, String.valueOf(requestId));
            JsonObject attribute = new JsonObject();
            attribute.addProperty("resendInterval", 60);
            attribute.addProperty("requestType", FNF_SHARE_OTP_TYPE);
            attribute.addProperty("requestId", requestId);
            attribute.add("response", message("OTP sent", "Enter the code sent to " + account.msisdn + "."));
            attribute.addProperty("status", true);
            return withSettings("fnf-data-share", req, "appSettings", attribute);
        }
    }

    private Reply confirmShare(Req req, Account account) {
        String requestId = req.string("requestId");
        synchronized (store) {
            JsonObject pending = pendingShares.get(account.msisdn + "|" + requestId);
            if (pending == null) throw new ApiException(422, "Invalid Otp", "This request has ended; please start again.");
            if (!store.checkOtp(account, FNF_SHARE_OTP_TYPE, requestId, req.string("otp"))) {
                throw new ApiException(422, "Invalid Otp", "The code is wrong or has expired.");
            }
            pendingShares.remove(account.msisdn + "|" + requestId);
            JsonObject state = registeredFnf(account, null);
            String transferee = pending.get("transferee").getAsString();
            int amount = pending.get("amount").getAsInt();
            checkShare(account, state, transferee, amount);
            JsonObject member = state.getAsJsonArray("members").get(memberIndex(state.getAsJsonArray("members"), transferee)).getAsJsonObject();
            state.addProperty("data", state.get("data").getAsDouble() - amount);
            member.addProperty("data", member.get("data").getAsDouble() + amount);
            member.addProperty("dataTotal", member.get("dataTotal").getAsDouble() + amount);
            chargeMain(account, fnfSeed.getAsJsonObject("dataShareSettings").get("serviceCharge").getAsInt());
            JsonObject record = new JsonObject();
            record.addProperty("amount", amount);
            record.addProperty("msisdn", account.msisdn);
            record.addProperty("transferAt", today());
            record.addProperty("transferee", transferee);
            JsonArray history = new JsonArray();
            history.add(record);
            history.addAll(state.getAsJsonArray("history"));
            state.add("history", history);
            JsonObject attribute = new JsonObject();
            attribute.add("response", message("Success", amount + " MB were shared with " + transferee + "."));
            attribute.addProperty("status", true);
            attribute.addProperty("transferAmount", amount + " MB");
            attribute.addProperty("transferTo", transferee);
            return withSettings("fnf-data-share", req, "appSettings", attribute);
        }
    }

    /** FnfDataShareHistory: data.attribute = the account's data shares, newest first. */
    private Reply fnfShareHistory(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonElement history = fnf(account).get("history");
            return withSettings("fnf-data-share-history", req, "appSettings", history == null ? new JsonArray() : history.deepCopy());
        }
    }

    /** {"requestType","requestId"}: a new OTP for a data share waiting for one (ResendOtpAttribute). */
    private Reply fnfResendOtp(Req req) {
        Account account = store.authenticate(req.authorization());
        String requestId = req.string("requestId");
        synchronized (store) {
            if (!FNF_SHARE_OTP_TYPE.equals(req.string("requestType")) || !pendingShares.containsKey(account.msisdn + "|" + requestId)) {
                throw new ApiException(422, "Failed", "This request has ended; please start again.");
            }
            store.issueOtp(account, FNF_SHARE_OTP_TYPE, requestId);
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("requestId", Integer.parseInt(requestId));
        attribute.add("response", message("OTP sent", "A new code was sent to " + account.msisdn + "."));
        attribute.addProperty("status", true);
        return withSettings("fnf-resend-otp", req, "appSettings", attribute);
    }
}
