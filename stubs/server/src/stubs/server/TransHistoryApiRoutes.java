// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * transaction_history/data/TransHistoryApiService, the usage and pack history. The tabs, services
 * and date ranges come from the seed's "history" section; the records are the account's own: its
 * seed entry's "usageHistory" (each with "hoursAgo", the time of use before the server's start
 * clock) and the packs it holds ("packs", as ShopApiRoutes adds them on purchase; a pack without
 * "purchasedAt" counts as bought now). GET v2/{lang}/usage-history/settings gives the tabs and a
 * cacheKey that changes whenever the account's records do; GET v2/{lang}/usage-history?service=
 * &dateRange=&cacheKey= gives, for that date range, the per-service totals (summary) and the
 * records of the service ("all": every service, "summary": totals only), newest first. A date range
 * of N days covers the N days before today, 0 covers today, as the app's filter does.
 */
final class TransHistoryApiRoutes implements Routes {

    private final AccountStore store;
    private final JsonObject history;
    private final long startedAt;

    TransHistoryApiRoutes(AccountStore store, JsonObject history) {
        this.store = store;
        this.history = history == null ? new JsonObject() : history;
        this.startedAt = store.now();
    }

    @Override
    public void addTo(Router router) {
        router.get("v2/{lang}/usage-history/settings", this::settings);
        router.get("v2/{lang}/usage-history", this::usageHistory);
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o == null ? null : o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Every record of the account as a HistoryItem (type, title, desc, volume, requestedTime ...). */
    private JsonArray records(Account account) {
        JsonArray records = new JsonArray();
        JsonArray usage = account.seed.getAsJsonArray("usageHistory");
        if (usage != null) {
            for (JsonElement element : usage) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                long hoursAgo = item.has("hoursAgo") ? item.remove("hoursAgo").getAsLong() : 0;
                item.addProperty("requestedTime", startedAt - hoursAgo * 3600L);
                records.add(item);
            }
        }
        JsonArray packs = account.seed.getAsJsonArray("packs");
        if (packs != null) {
            for (JsonElement element : packs) {
                JsonObject pack = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                // Listed under the "pack" service; its own type is the pack's category, which buy-again opens.
                item.addProperty("service", "pack");
                item.addProperty("type", text(pack, "offerType"));
                item.addProperty("iconType", text(pack, "offerType"));
                item.addProperty("title", text(pack, "offerName"));
                item.addProperty("desc", text(pack, "offerDescription"));
                item.add("volume", pack.get("offerVolume"));
                item.addProperty("volumeUnit", text(pack, "offerVolumeUnit"));
                String validity = text(pack, "offerValidity");
                item.addProperty("validity", validity == null ? null : validity + " " + text(pack, "offerValidityUnit"));
                item.addProperty("offerId", text(pack, "offerId"));
                item.addProperty("buyAgain", 1);
                item.addProperty("color", 0);
                item.addProperty("requestedTime", pack.has("purchasedAt") ? pack.get("purchasedAt").getAsLong() : store.now());
                records.add(item);
            }
        }
        for (JsonElement element : records) {
            JsonObject item = element.getAsJsonObject();
            item.addProperty("requestedDate", Instant.ofEpochSecond(item.get("requestedTime").getAsLong())
                    .atZone(ZoneId.systemDefault()).toLocalDate().toString());
        }
        return records;
    }

    /** The usage tab's name for a service type ("data" → "Data"), else the type itself. */
    private String serviceName(String type) {
        JsonArray tabs = history.getAsJsonArray("tabs");
        for (JsonElement tab : tabs == null ? new JsonArray() : tabs) {
            JsonArray services = tab.getAsJsonObject().getAsJsonArray("service");
            if (services == null) continue;
            for (JsonElement service : services) {
                if (type.equals(text(service.getAsJsonObject(), "type"))) return text(service.getAsJsonObject(), "name");
            }
        }
        return type;
    }

    private JsonArray dateRanges() {
        JsonArray ranges = history.getAsJsonArray("dateRanges");
        return ranges == null ? new JsonArray() : ranges;
    }

    private Reply settings(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject attribute = new JsonObject();
        synchronized (store) {
            attribute.addProperty("cacheKey", account.msisdn + "-" + Integer.toHexString(records(account).toString().hashCode()));
        }
        attribute.addProperty("defaultTab", text(history, "defaultTab"));
        JsonArray tabs = history.getAsJsonArray("tabs");
        attribute.add("tabs", tabs == null ? new JsonArray() : tabs.deepCopy());
        return Reply.attribute("usage-history-settings", req.lang(), attribute);
    }

    /** True when the record's day lies in the range of dayCount days (0: today only). */
    private boolean inRange(JsonObject item, int dayCount) {
        LocalDate today = Instant.ofEpochSecond(store.now()).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate day = Instant.ofEpochSecond(item.get("requestedTime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
        if (dayCount == 0) return day.equals(today);
        return day.isBefore(today) && !day.isBefore(today.minusDays(dayCount));
    }

    private Reply usageHistory(Req req) {
        Account account = store.authenticate(req.authorization());
        String service = req.query("service");
        String dateRange = req.query("dateRange");
        if (service == null || service.isEmpty()) throw new ApiException(422, "Usage history", "service is required");
        JsonObject range = null;
        for (JsonElement element : dateRanges()) {
            if (element.getAsJsonObject().get("queryParam").getAsString().equals(dateRange)) range = element.getAsJsonObject();
        }
        if (range == null) throw new ApiException(422, "Usage history", "Unknown date range: " + dateRange);
        int dayCount = range.get("dayCount").getAsInt();
        JsonArray records;
        synchronized (store) {
            records = records(account);
        }
        // Newest first, grouped by service type; totals per service type and unit.
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        Map<String, JsonObject> totals = new LinkedHashMap<>();
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement element : records) items.add(element.getAsJsonObject());
        items.stream()
                .filter(item -> inRange(item, dayCount))
                .sorted((a, b) -> Long.compare(b.get("requestedTime").getAsLong(), a.get("requestedTime").getAsLong()))
                .forEach(item -> {
                    String type = item.has("service") ? text(item, "service") : text(item, "type");
                    byType.computeIfAbsent(type, t -> new JsonArray()).add(item);
                    if ("pack".equals(type) || !item.has("volume") || item.get("volume").isJsonNull()) return;
                    JsonObject total = totals.computeIfAbsent(type, t -> {
                        JsonObject summary = new JsonObject();
                        summary.addProperty("title", serviceName(t));
                        summary.addProperty("iconType", t);
                        summary.addProperty("volume", 0.0);
                        summary.addProperty("volumeUnit", text(item, "volumeUnit"));
                        return summary;
                    });
                    total.addProperty("volume", total.get("volume").getAsDouble() + item.get("volume").getAsDouble());
                });
        JsonArray summaryValue = new JsonArray();
        totals.values().forEach(summaryValue::add);
        JsonObject summaryRange = new JsonObject();
        summaryRange.addProperty("type", text(range, "type"));
        summaryRange.add("value", summaryValue);
        JsonArray summary = new JsonArray();
        summary.add(summaryRange);
        JsonArray details = new JsonArray();
        if (!"summary".equals(service)) {
            byType.forEach((type, typeRecords) -> {
                if (!"all".equals(service) && !service.equals(type)) return;
                JsonObject entry = new JsonObject();
                entry.addProperty("type", type);
                entry.add("value", typeRecords);
                details.add(entry);
            });
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("summaryTitle", text(history, "summaryTitle") + " (" + text(range, "name") + ")");
        attribute.add("summary", summary);
        attribute.add("details", details);
        return Reply.attribute("usage-history", req.lang(), attribute);
    }
}
