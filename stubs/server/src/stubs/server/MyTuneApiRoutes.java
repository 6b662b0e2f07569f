// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * api/apiservice/MyTuneApiService (caller ring-back tunes). The catalogue (songs, categories,
 * artists, cards, the CRBT fee) is the seed's "mytune" object; an account's MyTune state is its seed
 * entry's "mytune" object: service statuses (crbt, rrbt: 1 on, 0 off), the song collection (song
 * ids), the songs set as default CRBT and RRBT tunes, caller groups, special callers and
 * transactions. Buying a song charges its price (and the CRBT fee when CRBT is off, which turns it
 * on) to balance.main and puts it in the collection, or in the gift receiver's collection when the
 * receiver is a seeded account.
 */
final class MyTuneApiRoutes implements Routes {

    private static final int PAGE_SIZE = 10;

    private final AccountStore store;
    private final JsonObject mytune;
    private final AtomicInteger ids = new AtomicInteger(500);

    MyTuneApiRoutes(AccountStore store, JsonObject mytune) {
        this.store = store;
        this.mytune = mytune == null ? new JsonObject() : mytune;
    }

    @Override
    public void addTo(Router router) {
        router.get("v1/{lang}/mytunes/dashboard", this::dashboard);
        router.get("v1/{lang}/mytunes/top-list", this::topList);
        router.get("v1/{lang}/mytunes/tunes-for-you", this::tunesForYou);
        router.get("v1/{lang}/mytunes/song-collection", this::songCollection);
        router.get("v1/{lang}/mytunes/search", this::search);
        router.get("v1/{lang}/mytunes/category-wise-search", this::categoryWiseSearch);
        router.post("v1/{lang}/mytunes/buy", this::buy);
        router.post("v1/{lang}/mytunes/delete", this::delete);
        router.get("v2/{lang}/mytunes/account-services", this::accountServices);
        router.get("v1/{lang}/mytunes/service-status", this::serviceStatus);
        router.post("v1/{lang}/mytunes/service-status/update", this::updateServiceStatus);
        router.get("v1/{lang}/mytunes/transactions", this::transactions);
        router.post("v1/{lang}/mytunes/caller-group", this::saveCallerGroup);
        router.add("PATCH", "v1/{lang}/mytunes/caller-group", this::updateCallerGroup);
        router.post("v1/{lang}/mytunes/crbt-rrbt-service", this::saveDefaultConfig);
        router.post("v1/{lang}/mytunes/special-caller", this::specialCaller);
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o == null ? null : o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private JsonArray catalogue(String key) {
        JsonArray value = mytune.getAsJsonArray(key);
        return value == null ? new JsonArray() : value;
    }

    private JsonObject song(String id) {
        for (JsonElement element : catalogue("songs")) {
            JsonObject song = element.getAsJsonObject();
            if (song.get("id").getAsString().equals(id)) return song;
        }
        throw new ApiException(404, "Tune not found", "This tune is no longer offered.");
    }

    /** The songs of a list of ids, in that order. */
    private JsonArray songs(JsonArray ids) {
        JsonArray result = new JsonArray();
        for (JsonElement id : ids) result.add(song(id.getAsString()).deepCopy());
        return result;
    }

    private static JsonObject state(Account account) {
        JsonObject state = account.seed.getAsJsonObject("mytune");
        if (state == null) {
            state = new JsonObject();
            account.seed.add("mytune", state);
        }
        for (String key : new String[]{"collection", "crbtTunes", "rrbtTunes", "groups", "specialCallers", "transactions"}) {
            if (!state.has(key)) state.add(key, new JsonArray());
        }
        for (String key : new String[]{"crbt", "rrbt"}) {
            if (!state.has(key)) state.addProperty(key, 0);
        }
        return state;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) if (element.getAsString().equals(value)) return true;
        return false;
    }

    private static void remove(JsonArray array, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsString().equals(value)) array.remove(i);
        }
    }

    private static JsonObject message(String title, String message) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("title", title);
        attribute.addProperty("message", message);
        return attribute;
    }

    private static double amount(JsonObject price) {
        return price == null || !price.has("amount") ? 0 : price.get("amount").getAsDouble();
    }

    private static JsonObject balance(Account account) {
        JsonObject balance = account.seed.getAsJsonObject("balance");
        if (balance == null) {
            balance = new JsonObject();
            balance.addProperty("main", 0);
            account.seed.add("balance", balance);
        }
        return balance;
    }

    private static void charge(Account account, double price) {
        JsonObject balance = balance(account);
        double main = balance.get("main").getAsDouble();
        if (main < price) {
            throw new ApiException(400, "Insufficient balance", "Your balance is too low for this tune. Please top up.");
        }
        balance.addProperty("main", main - price);
    }

    private String date(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    private void addTransaction(JsonObject state, String title, double amount, int validityDays) {
        JsonObject transaction = new JsonObject();
        long now = store.now();
        transaction.addProperty("title", title);
        transaction.addProperty("amount", String.format(Locale.ROOT, "%.0f Ks", amount));
        transaction.addProperty("createdDate", date(now));
        transaction.addProperty("expiredDate", date(now + validityDays * 86400L));
        transaction.addProperty("channel", "MyTM");
        state.getAsJsonArray("transactions").add(transaction);
    }

    private Reply dashboard(Req req) {
        store.authenticate(req.authorization());
        JsonObject attribute = new JsonObject();
        attribute.add("cards", catalogue("cards"));
        attribute.add("recommendedSongs", songs(catalogue("recommended")));
        attribute.add("categories", catalogue("categories"));
        return Reply.attribute("mytunes-dashboard", req.lang(), attribute);
    }

    private Reply topList(Req req) {
        store.authenticate(req.authorization());
        JsonObject attribute = new JsonObject();
        attribute.add("topArtists", catalogue("artists"));
        attribute.add("topSongs", songs(catalogue("topSongs")));
        return Reply.attribute("mytunes-top-list", req.lang(), attribute);
    }

    private Reply tunesForYou(Req req) {
        store.authenticate(req.authorization());
        return Reply.attribute("mytunes-tunes-for-you", req.lang(), songs(catalogue("recommended")));
    }

    private Reply songCollection(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            return Reply.attribute("mytunes-song-collection", req.lang(), songs(state(account).getAsJsonArray("collection")));
        }
    }

    /** Whether a song belongs to the search: by category name, artist, album or title text. */
    private static boolean matches(JsonObject song, String category, String search) {
        String needle = search == null ? "" : search.toLowerCase(Locale.ROOT);
        String artist = String.valueOf(text(song, "artistName")).toLowerCase(Locale.ROOT);
        String album = String.valueOf(text(song, "albumName")).toLowerCase(Locale.ROOT);
        String title = String.valueOf(text(song, "songTitle")).toLowerCase(Locale.ROOT);
        if (category == null || category.isEmpty() || category.equals("search")) {
            return title.contains(needle) || artist.contains(needle) || album.contains(needle);
        }
        switch (category) {
            case "top_artist":
            case "artists":
                return artist.equals(needle);
            case "albums":
                return album.equals(needle);
            default:
                JsonArray categories = song.getAsJsonArray("categories");
                if (categories == null) return false;
                for (JsonElement c : categories) if (c.getAsString().equalsIgnoreCase(search)) return true;
                return false;
        }
    }

    /** ?category=&search=&page=: the matching songs, PAGE_SIZE a page; a page past the end is empty. */
    private Reply search(Req req) {
        store.authenticate(req.authorization());
        String category = req.query("category");
        String search = req.query("search");
        int page = req.query("page") == null ? 1 : Integer.parseInt(req.query("page"));
        JsonArray found = new JsonArray();
        for (JsonElement element : catalogue("songs")) {
            JsonObject song = element.getAsJsonObject();
            if (matches(song, category, search)) found.add(song);
        }
        JsonArray tunes = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject tune = found.get(i).getAsJsonObject().deepCopy();
            tune.remove("categories");
            tunes.add(tune);
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("searched", search);
        attribute.addProperty("page", page);
        attribute.add("tunes", tunes);
        return Reply.attribute("mytunes-search", req.lang(), attribute);
    }

    /** ?search=: the artists and albums whose name holds the text. */
    private Reply categoryWiseSearch(Req req) {
        store.authenticate(req.authorization());
        String needle = String.valueOf(req.query("search")).toLowerCase(Locale.ROOT);
        JsonArray artists = new JsonArray();
        JsonArray albums = new JsonArray();
        for (JsonElement element : catalogue("songs")) {
            JsonObject song = element.getAsJsonObject();
            for (String[] kind : new String[][]{{"artistName", "artists"}, {"albumName", "albums"}}) {
                String name = text(song, kind[0]);
                if (name == null || !name.toLowerCase(Locale.ROOT).contains(needle)) continue;
                JsonArray target = kind[1].equals("artists") ? artists : albums;
                boolean seen = false;
                for (JsonElement e : target) seen |= name.equals(text(e.getAsJsonObject(), "name"));
                if (seen) continue;
                JsonObject item = new JsonObject();
                item.addProperty("label", name);
                item.addProperty("name", name);
                item.addProperty("desc", kind[1].equals("artists") ? text(song, "albumName") : text(song, "artistName"));
                item.add("image", song.get("image"));
                target.add(item);
            }
        }
        JsonObject attribute = new JsonObject();
        attribute.add("artists", artists);
        attribute.add("albums", albums);
        return Reply.attribute("mytunes-category-wise-search", req.lang(), attribute);
    }

    /** {"id","songTitle","giftTo"}: charges the song (and the CRBT fee when CRBT is off). */
    private Reply buy(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String giftTo = text(body, "giftTo");
        synchronized (store) {
            JsonObject song = song(text(body, "id"));
            String id = song.get("id").getAsString();
            Account receiver = account;
            if (giftTo != null && !giftTo.isEmpty()) {
                receiver = store.account(AccountStore.normalize(giftTo));
            }
            JsonObject state = state(account);
            boolean crbtOff = receiver == account && state.get("crbt").getAsInt() == 0;
            double price = amount(song.getAsJsonObject("price")) + (crbtOff ? amount(song.getAsJsonObject("crbtPrice")) : 0);
            if (receiver == account && contains(state.getAsJsonArray("collection"), id)) {
                throw new ApiException(409, "Already bought", "This tune is already in your song collection.");
            }
            charge(account, price);
            if (receiver != null) {
                JsonObject receiverState = state(receiver);
                if (!contains(receiverState.getAsJsonArray("collection"), id)) receiverState.getAsJsonArray("collection").add(id);
            }
            if (crbtOff) state.addProperty("crbt", 1);
            String validity = text(song, "validity");
            addTransaction(state, text(song, "songTitle"), price, validity == null ? 30 : Integer.parseInt(validity));
            String msg = giftTo == null || giftTo.isEmpty()
                    ? "You have bought " + text(song, "songTitle") + "."
                    : "You have gifted " + text(song, "songTitle") + " to " + giftTo + ".";
            return Reply.attribute("mytunes-buy", req.lang(), message("Success", msg));
        }
    }

    /** {"id","type"}: type "group" deletes a caller group, otherwise a song of the collection. */
    private Reply delete(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String id = text(body, "id");
        synchronized (store) {
            JsonObject state = state(account);
            if ("group".equals(text(body, "type"))) {
                JsonArray groups = state.getAsJsonArray("groups");
                for (int i = groups.size() - 1; i >= 0; i--) {
                    if (id.equals(text(groups.get(i).getAsJsonObject(), "groupId"))) groups.remove(i);
                }
                return Reply.attribute("mytunes-delete", req.lang(), message("Success", "The caller group is deleted."));
            }
            if (!contains(state.getAsJsonArray("collection"), id)) {
                throw new ApiException(404, "Tune not found", "This tune is not in your song collection.");
            }
            for (String key : new String[]{"collection", "crbtTunes", "rrbtTunes"}) remove(state.getAsJsonArray(key), id);
            return Reply.attribute("mytunes-delete", req.lang(), message("Success", "The tune is deleted."));
        }
    }

    private Reply accountServices(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonObject state = state(account);
            JsonArray groups = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("groups")) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                group.add("tuneList", songs(group.getAsJsonArray("tuneList")));
                groups.add(group);
            }
            JsonObject attribute = new JsonObject();
            attribute.add("crbt", songs(state.getAsJsonArray("crbtTunes")));
            attribute.add("rrbt", songs(state.getAsJsonArray("rrbtTunes")));
            attribute.add("groupCaller", groups);
            attribute.add("specialCaller", state.getAsJsonArray("specialCallers").deepCopy());
            return Reply.attribute("mytunes-account-services", req.lang(), attribute);
        }
    }

    private JsonObject service(JsonObject state, String type) {
        int status = state.get(type).getAsInt();
        String name = type.toUpperCase(Locale.ROOT);
        JsonObject service = new JsonObject();
        service.addProperty("status", status);
        service.addProperty("msg", name + (status == 1 ? " service is active." : " service is inactive."));
        service.addProperty("promptMessage", status == 1
                ? "Do you want to turn off the " + name + " service?"
                : "Do you want to turn on the " + name + " service? A fee of " + text(mytune, "serviceFee") + " applies.");
        service.addProperty("validity", status == 1 ? "Valid till " + date(store.now() + 30 * 86400L) : null);
        return service;
    }

    private Reply serviceStatus(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonObject state = state(account);
            JsonObject attribute = new JsonObject();
            attribute.add("crbt", service(state, "crbt"));
            attribute.add("rrbt", service(state, "rrbt"));
            return Reply.attribute("mytunes-service-status", req.lang(), attribute);
        }
    }

    /** {"type":"crbt"|"rrbt","status":0|1}: turning a service on charges the service fee. */
    private Reply updateServiceStatus(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String type = String.valueOf(text(body, "type")).toLowerCase(Locale.ROOT);
        if (!type.equals("crbt") && !type.equals("rrbt")) throw new ApiException(400, "Bad request", "Unknown service " + type);
        int status = body.get("status").getAsInt() == 1 ? 1 : 0;
        synchronized (store) {
            JsonObject state = state(account);
            if (status == 1 && state.get(type).getAsInt() == 0) {
                double fee = mytune.has("serviceFee") ? mytune.get("serviceFee").getAsDouble() : 0;
                charge(account, fee);
                addTransaction(state, type.toUpperCase(Locale.ROOT) + " service", fee, 30);
            }
            state.addProperty(type, status);
            return Reply.attribute("mytunes-service-status-update", req.lang(),
                    message("Success", type.toUpperCase(Locale.ROOT) + (status == 1 ? " is turned on." : " is turned off.")));
        }
    }

    private Reply transactions(Req req) {
        Account account = store.authenticate(req.authorization());
        synchronized (store) {
            JsonObject attribute = new JsonObject();
            attribute.add("transactions", state(account).getAsJsonArray("transactions").deepCopy());
            return Reply.attribute("mytunes-transactions", req.lang(), attribute);
        }
    }

    /** Checks that every tune of a group or setting is in the collection. */
    private static JsonArray ownedTunes(JsonObject state, JsonArray ids) {
        JsonArray collection = state.getAsJsonArray("collection");
        for (JsonElement id : ids) {
            if (!contains(collection, id.getAsString())) {
                throw new ApiException(400, "Tune not bought", "Buy the tune before you set it.");
            }
        }
        return ids.deepCopy();
    }

    private JsonObject group(JsonObject state, String groupId, JsonObject body) {
        JsonObject group = new JsonObject();
        group.addProperty("groupName", text(body, "name"));
        group.add("memberList", body.getAsJsonArray("memberList").deepCopy());
        group.addProperty("groupId", groupId);
        group.add("tuneList", ownedTunes(state, body.getAsJsonArray("tuneList")));
        return group;
    }

    /** {"memberList":[{"msisdn"}],"name","tuneList":[ids]}: adds a caller group. */
    private Reply saveCallerGroup(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        synchronized (store) {
            JsonObject state = state(account);
            state.getAsJsonArray("groups").add(group(state, String.valueOf(ids.incrementAndGet()), body));
            return Reply.attribute("mytunes-caller-group", req.lang(), message("Success", "The caller group is saved."));
        }
    }

    /** {"id","memberList","name","tuneList"}: replaces a caller group. */
    private Reply updateCallerGroup(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String id = text(body, "id");
        synchronized (store) {
            JsonObject state = state(account);
            JsonArray groups = state.getAsJsonArray("groups");
            for (int i = 0; i < groups.size(); i++) {
                if (id.equals(text(groups.get(i).getAsJsonObject(), "groupId"))) {
                    groups.set(i, group(state, id, body));
                    return Reply.attribute("mytunes-caller-group", req.lang(), message("Success", "The caller group is updated."));
                }
            }
            throw new ApiException(404, "Group not found", "This caller group does not exist.");
        }
    }

    /** {"previousToneIds","serviceType":"CRBT"|"RRBT","updatedToneIds"}: sets the default tunes. */
    private Reply saveDefaultConfig(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String key = "RRBT".equalsIgnoreCase(text(body, "serviceType")) ? "rrbtTunes" : "crbtTunes";
        synchronized (store) {
            JsonObject state = state(account);
            state.add(key, ownedTunes(state, body.getAsJsonArray("updatedToneIds")));
            return Reply.attribute("mytunes-crbt-rrbt-service", req.lang(), message("Success", "Your tunes are saved."));
        }
    }

    /** {"action":"CREATE"|"UPDATE"|"DELETE","msisdn","toneId","updatedToneId"}. */
    private Reply specialCaller(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonObject body = req.json();
        String action = String.valueOf(text(body, "action")).toUpperCase(Locale.ROOT);
        String msisdn = text(body, "msisdn");
        String toneId = text(body, "toneId");
        synchronized (store) {
            JsonObject state = state(account);
            JsonArray callers = state.getAsJsonArray("specialCallers");
            JsonObject existing = null;
            for (JsonElement element : callers) {
                JsonObject caller = element.getAsJsonObject();
                if (msisdn.equals(text(caller, "msisdn")) && toneId.equals(text(caller, "id"))) existing = caller;
            }
            switch (action) {
                case "CREATE": {
                    JsonObject song = song(ownedTunes(state, idArray(toneId)).get(0).getAsString());
                    if (existing != null) throw new ApiException(409, "Already set", "This tune is already set for " + msisdn + ".");
                    JsonObject caller = new JsonObject();
                    caller.addProperty("songTitle", text(song, "songTitle"));
                    caller.addProperty("id", toneId);
                    caller.addProperty("msisdn", msisdn);
                    callers.add(caller);
                    return Reply.attribute("mytunes-special-caller", req.lang(), message("Success", "The special caller is added."));
                }
                case "UPDATE": {
                    if (existing == null) throw new ApiException(404, "Not found", "No special caller " + msisdn + ".");
                    String updated = text(body, "updatedToneId");
                    JsonObject song = song(ownedTunes(state, idArray(updated)).get(0).getAsString());
                    existing.addProperty("id", updated);
                    existing.addProperty("songTitle", text(song, "songTitle"));
                    return Reply.attribute("mytunes-special-caller", req.lang(), message("Success", "The special caller is updated."));
                }
                case "DELETE": {
                    if (existing == null) throw new ApiException(404, "Not found", "No special caller " + msisdn + ".");
                    callers.remove(existing);
                    return Reply.attribute("mytunes-special-caller", req.lang(), message("Success", "The special caller is deleted."));
                }
                default:
                    throw new ApiException(400, "Bad request", "Unknown action " + action);
            }
        }
    }

    private static JsonArray idArray(String id) {
        JsonArray array = new JsonArray();
        array.add(id);
        return array;
    }
}
