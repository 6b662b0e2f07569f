/*
 * Redeems a loyalty coupon by posting its shortcode and id as JSON, with the cached session key as
 * a Bearer token. The model's reload-required flag is set while the request is in flight and
 * cleared on each callback path. The view receives the redeemed Coupon together with the partner
 * offer that was passed in, or a title and message taken from the error body.
 */
package mm.cws.telenor.app.mvp.loyalty;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.loyalty.coupon.Coupon;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyPartnerOfferView;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.ErrorResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPresenter<V extends LoyaltyPartnerOfferView> extends BasePresenter<V> implements MvpPresenter<V> {
    public CouponPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    public void redeemCoupon(String shortCode, int id, LoyaltyOffersDataAttributePartnerOffers partnerOffer) {
        // Without a session key the method returns before setting the reload flag or showing
        // progress.
        if(getModel().getCachedSessionKey() == null)
            return;
        if(TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;

        // Set before the request; each branch of both callbacks clears it again.
        getModel().setReloadRequired(true);
        getView().showProgressDialog();

        JsonObject tokenRequest = new JsonObject();
        // For example, shortCode "ABC" and id 5 produce {"shortcode":"ABC","id":5}.
        tokenRequest.addProperty("shortcode", shortCode);
        tokenRequest.addProperty("id", id);
        Logger.e(tokenRequest.toString());
        AppLogger.logTagged("json", tokenRequest.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), tokenRequest.toString());

        Call<Coupon> call = getLoyaltyApiService().couponCode(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body);
        call.enqueue(new Callback<Coupon>() {
            @Override
            public void onResponse(Call<Coupon> call, Response<Coupon> response) {
                // When handleHttpStatus returns true for the status code, the flag is cleared,
                // progress is hidden and the view logs out; nothing else is shown.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getModel().setReloadRequired(false);
                AppLogger.logTagged("couponCode-response-code", "" + response.code());
                getView().hideProgressDialog();

                if (response.isSuccessful()) {
                    AppLogger.logTagged("couponCode-response-body", new Gson().toJson(response.body()));
                    // The partnerOffer argument is captured by the callback and handed back
                    // unchanged, so the view can tie the coupon to its offer.
                    getView().onCouponRedeemed(response.body(), partnerOffer);
                } else {
                    try {
                        // The error body goes through JSONObject and then Gson into ErrorResponse.
                        // An absent body, non-JSON text or a missing errors or message field
                        // throws, and the catch falls back to an empty title and "Failed".
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        ErrorResponse errorResponse = new Gson().fromJson(jsonObject.toString(), ErrorResponse.class);
                        getView().showMessage(errorResponse.getErrors().getMessage().getTitle(), errorResponse.getErrors().getMessage().getMessage());


                    } catch (Exception ex) {
                        ex.printStackTrace();
                        getView().showMessage("", "Failed");
                    }

                }
            }

            @Override
            public void onFailure(Call<Coupon> call, Throwable t) {
                // A transport failure shows the same generic message as an unparseable error body.
                getModel().setReloadRequired(false);
                AppLogger.logTagged("couponCode-response-body", "onFailure " + t.getMessage());
                getView().hideProgressDialog();
                getView().showMessage("", "Failed");
                t.printStackTrace();
            }
        });
    }
}
