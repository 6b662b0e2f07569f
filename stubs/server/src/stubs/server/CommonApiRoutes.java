// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

import com.google.gson.JsonElement;

/** data/CommonApi: resend-otp, used by the OTP screens of many parts. */
final class CommonApiRoutes implements Routes {

    private final AccountStore store;

    CommonApiRoutes(AccountStore store) {
        this.store = store;
    }

    @Override
    public void addTo(Router router) {
        router.post("v1/{lang}/resend-otp", this::resendOtp);
    }

    /**
     * OTPRequestBody {"requestId","requestType"}: a new OTP for that request of the signed-in
     * account, or of "otherNumber" when the body names one (SIM registration for another number),
     * checked later with AccountStore.checkOtp. The reply carries no attribute.
     */
    private Reply resendOtp(Req req) {
        Account account = store.authenticate(req.authorization());
        JsonElement requestId = req.json().get("requestId");
        Account other = req.string("otherNumber") == null ? null : store.account(req.string("otherNumber"));
        store.issueOtp(other != null ? other : account, req.string("requestType"),
                requestId == null || requestId.isJsonNull() ? null : requestId.getAsString());
        return Reply.success("resend-otp", req.lang(), null);
    }
}
