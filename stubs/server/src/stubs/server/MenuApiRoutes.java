// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * apiServiceInterfaces/MenuApiService: logout, postpaid bills (list and PDF), payment history,
 * store locator, call me back. Bills and payments come from the seed's menu.bills /
 * menu.payments (by msisdn, postpaid accounts only); the store list from menu.storeLocator. Call
 * me back requests are kept per account, newest first.
 */
final class MenuApiRoutes implements Routes {

    private static final DateTimeFormatter CREATED_AT =
            DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a").withZone(ZoneOffset.ofHoursMinutes(6, 30));

    private final AccountStore store;
    private final JsonObject menu;
    private final Map<String, List<JsonObject>> callMeBack = new HashMap<>();

    MenuApiRoutes(AccountStore store, JsonObject menu) {
        this.store = store;
        this.menu = menu != null ? menu : new JsonObject();
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/oauth/mytm/logout", this::logout);
        router.get("v1/{lang}/postpaid-bill-history", this::billHistory);
        router.get("v1/{lang}/bill-history-download", this::billDownload);
        router.get("v1/{lang}/postpaid-payment-history", this::paymentHistory);
        router.get("v1/{lang}/store-locator", this::storeLocator);
        router.post("v1/{lang}/call-me-back", this::callMeBack);
        router.get("v1/{lang}/call-me-back-history", this::callMeBackHistory);
    }

    /** The access token (and its refresh token) stop working. */
    private Reply logout(Req req) {
        store.revoke(req.authorization());
        return Reply.success("logout", req.lang(), null);
    }

    private JsonArray seedList(String section, Account account) {
        JsonObject byMsisdn = menu.getAsJsonObject(section);
        JsonElement list = byMsisdn == null ? null : byMsisdn.get(account.msisdn);
        return list != null && list.isJsonArray() ? list.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static Account postpaid(Account account) {
        if (!"postpaid".equalsIgnoreCase(account.userType)) {
            throw new ApiException(403, "Not available", "Bills are for postpaid numbers only");
        }
        return account;
    }

    /** BillHistory: data.attribute = the account's bills, newest first as seeded. */
    private Reply billHistory(Req req) {
        Account account = postpaid(store.authenticate(req.authorization()));
        return Reply.attribute("postpaid-bill-history", req.lang(), seedList("bills", account));
    }

    /** The PDF of the bill of ?year&month; 404 when the account has no such bill. */
    private Reply billDownload(Req req) {
        Account account = postpaid(store.authenticate(req.authorization()));
        String year = req.query("year");
        String month = req.query("month");
        for (JsonElement element : seedList("bills", account)) {
            JsonObject bill = element.getAsJsonObject();
            if (text(bill, "year").equals(year) && text(bill, "month").equals(month)) {
                return Reply.pdf(pdf("Bill " + text(bill, "invoiceNo") + " " + month + "/" + year
                        + " " + account.msisdn + " " + text(bill, "billAmount") + " " + text(bill, "billAmountUnit")));
            }
        }
        throw new ApiException(404, "Not found", "No bill for " + month + "/" + year);
    }

    /** PaymentHistory: the period, its total (the sum of the payments) and the payments. */
    private Reply paymentHistory(Req req) {
        Account account = postpaid(store.authenticate(req.authorization()));
        JsonArray payments = seedList("payments", account);
        double total = 0;
        String unit = "Ks";
        for (JsonElement payment : payments) {
            total += payment.getAsJsonObject().get("amount").getAsDouble();
            unit = text(payment.getAsJsonObject(), "unit");
        }
        JsonObject attribute = new JsonObject();
        attribute.add("history", payments);
        JsonObject data = new JsonObject();
        data.addProperty("title", "Payment history");
        data.addProperty("from", payments.size() > 0 ? text(payments.get(payments.size() - 1).getAsJsonObject(), "date") : "");
        data.addProperty("to", payments.size() > 0 ? text(payments.get(0).getAsJsonObject(), "date") : "");
        data.addProperty("unit", unit);
        data.addProperty("totalPayment", total);
        data.add("attribute", attribute);
        return Reply.success("postpaid-payment-history", req.lang(), data);
    }

    /**
     * StoreLocator: data.key is the list's version. A request whose ?key is that version gets no
     * attribute (the app keeps its cached list); otherwise attribute.region holds the list.
     */
    private Reply storeLocator(Req req) {
        store.authenticate(req.authorization());
        JsonObject locator = menu.has("storeLocator") ? menu.getAsJsonObject("storeLocator") : new JsonObject();
        String version = locator.has("key") ? locator.get("key").getAsString() : "";
        JsonObject data = new JsonObject();
        data.addProperty("key", version);
        data.addProperty("isTodayOffDay", locator.has("isTodayOffDay") ? locator.get("isTodayOffDay").getAsInt() : 0);
        data.addProperty("isShopClose", locator.has("isShopClose") ? locator.get("isShopClose").getAsInt() : 0);
        if (!version.equals(req.query("key"))) {
            JsonObject attribute = new JsonObject();
            attribute.addProperty("type", "region");
            attribute.add("region", locator.has("region") ? locator.get("region").deepCopy() : new JsonArray());
            data.add("attribute", attribute);
        }
        return Reply.success("store-locator", req.lang(), data);
    }

    /** Body {"smsTo"}: a Myanmar mobile number other than the caller's own. */
    private Reply callMeBack(Req req) {
        Account account = store.authenticate(req.authorization());
        String to = req.string("smsTo");
        String msisdn = AccountStore.normalize(to);
        if (!msisdn.matches("9\\d{7,9}")) {
            throw new ApiException(422, "Invalid number", "Enter a valid mobile number");
        }
        if (msisdn.equals(account.msisdn)) {
            throw new ApiException(422, "Invalid number", "You cannot send a call me back request to your own number");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("toMsisdn", "0" + msisdn);
        entry.addProperty("createdAt", CREATED_AT.format(Instant.ofEpochSecond(store.now())));
        synchronized (callMeBack) {
            callMeBack.computeIfAbsent(account.msisdn, k -> new ArrayList<>()).add(0, entry);
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("title", "Call me back");
        attribute.addProperty("message", "Your call me back request has been sent to 0" + msisdn + ".");
        return Reply.attribute("call-me-back", req.lang(), attribute);
    }

    /** CallMeBackHistory: the account's requests, newest first, and the common app settings. */
    private Reply callMeBackHistory(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonArray list = new JsonArray();
        synchronized (callMeBack) {
            for (JsonObject entry : callMeBack.getOrDefault(account.msisdn, new ArrayList<>())) list.add(entry.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("attribute", list);
        data.add("appSettings", store.settings().getAsJsonObject("appSettings"));
        return Reply.success("call-me-back-history", req.lang(), data);
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A one-page PDF showing one line of text. */
    static String pdf(String line) {
        String text = line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 12 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString();
    }
}
