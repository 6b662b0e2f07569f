// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * tpay/data/TPayApiService: POST v1/{lang}/tpay-invoice {"amount","recharge_msisdn"} issues an
 * invoice for topping up recharge_msisdn (a subscriber) with amount, paid by the signed-in account
 * through the TPay gateway (PayGatewayRoutes). The invoice is kept in the payer's seed entry under
 * "tpayInvoices" with "paid": false; the gateway marks it paid and tops the number up when it
 * approves the payment. The amount must lie within the seed's tpay.minAmount..maxAmount.
 */
final class TPayApiRoutes implements Routes {

    private final AccountStore store;
    private final JsonObject tpay;
    private final AtomicInteger invoiceNumbers = new AtomicInteger(100000);

    TPayApiRoutes(AccountStore store, JsonObject tpay) {
        this.store = store;
        this.tpay = tpay == null ? new JsonObject() : tpay;
    }

    @Override
    public void addTo(Router router) {
        router.post("v1/{lang}/tpay-invoice", this::invoice);
    }

    private int limit(String key, int fallback) {
        JsonElement value = tpay.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private Reply invoice(Req req) {
        Account payer = store.authenticate(req.authorization());
        JsonObject body = req.json();
        JsonElement amountValue = body.get("amount");
        int amount = amountValue == null || amountValue.isJsonNull() ? 0 : amountValue.getAsInt();
        String rechargeMsisdn = req.string("recharge_msisdn");
        Account target = rechargeMsisdn == null ? payer : store.account(rechargeMsisdn);
        if (target == null) throw new ApiException(404, "Top up", "This number is not a subscriber.");
        int min = limit("minAmount", 1);
        int max = limit("maxAmount", Integer.MAX_VALUE);
        if (amount < min || amount > max) {
            throw new ApiException(422, "Top up", "The amount must be between " + min + " and " + max + " Ks.");
        }
        JsonObject invoice = new JsonObject();
        invoice.addProperty("transactionCode", "TP" + invoiceNumbers.incrementAndGet());
        invoice.addProperty("amount", amount);
        invoice.addProperty("description", "Top up " + amount + " Ks to " + target.msisdn);
        invoice.addProperty("msisdn", payer.msisdn);
        invoice.addProperty("eloadMsisdn", target.msisdn);
        invoice.addProperty("eloadAmount", amount);
        invoice.addProperty("eloadType", 1);
        invoice.addProperty("ref1", String.valueOf(payer.userId));
        invoice.addProperty("ref2", "");
        invoice.addProperty("ref3", "");
        invoice.addProperty("ref4", "");
        synchronized (store) {
            JsonObject record = invoice.deepCopy();
            record.addProperty("paid", false);
            record.addProperty("issuedAt", store.now());
            JsonArray invoices = payer.seed.getAsJsonArray("tpayInvoices");
            if (invoices == null) {
                invoices = new JsonArray();
                payer.seed.add("tpayInvoices", invoices);
            }
            invoices.add(record);
        }
        JsonObject data = new JsonObject();
        data.add("attribute", invoice);
        data.add("appSettings", store.settings().getAsJsonObject("appSettings"));
        return Reply.success("tpay-invoice", req.lang(), data);
    }

    /** The invoice with this transaction code, of any payer, or null. */
    static JsonObject findInvoice(AccountStore store, String transactionCode) {
        if (transactionCode == null) return null;
        for (Account account : store.accounts()) {
            JsonArray invoices = account.seed.getAsJsonArray("tpayInvoices");
            if (invoices == null) continue;
            for (JsonElement element : invoices) {
                JsonObject invoice = element.getAsJsonObject();
                if (transactionCode.equals(invoice.get("transactionCode").getAsString())) return invoice;
            }
        }
        return null;
    }
}
