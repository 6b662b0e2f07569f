// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * apiServiceInterfaces/AccountApiService (account tab, plans, service switches, VAS, linked
 * accounts) and RegisteredSimService (affiliated SIMs). Each account's state is its seed entry's
 * "accountTab" object, changed in place by the POST/PUT endpoints.
 */
final class AccountApiRoutes implements Routes {

    static final String LINK_OTP_TYPE = "link-account";

    private final AccountStore store;
    private final AtomicInteger requestIds = new AtomicInteger(5000);

    AccountApiRoutes(AccountStore store) {
        this.store = store;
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
            attribute.addProperty("msisdn", account.msisdn);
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

    /** VoicePlan: data.attribute.voice (the current one "subscribed"), data and turbo plans. */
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
            attribute.add("turbo", tab.get("turboPlans").deepCopy());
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

    /** {"serviceAction": 1 or 0}: turns turbo speed on or off. */
    private Reply turboSubscribe(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonElement action = req.json().get("serviceAction");
        if (action == null || action.isJsonNull()) throw new ApiException(422, "Invalid request", "serviceAction is required");
        boolean on = action.getAsInt() == 1;
        synchronized (store) {
            for (JsonElement t : tab(account).getAsJsonArray("turboPlans")) {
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
                item.add("msisdn", m);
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
                item.add("msisdn", m);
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
                item.add("msisdn", m);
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
}
