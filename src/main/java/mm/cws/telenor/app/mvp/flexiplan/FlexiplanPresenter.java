/*
 * Drives the flexiplan purchase flows for a shop screen. Each public method acts only when the
 * cached session key is non-null and non-empty. It builds a small JSON body with Gson, shows a
 * progress dialog and enqueues an asynchronous call on the shop API service. Every reply is first
 * checked by handleHttpStatus; on true, the model's reload flag is cleared and the view hides its
 * dialog and restarts the activity, and no other result is reported. A gift reply goes to
 * showOtpRequested. verifyOtp then posts the OTP and request id to the purchase endpoint and
 * reports through onFlexiplanBought, as a direct purchase does, and resendOtp asks for a new code.
 */
package mm.cws.telenor.app.mvp.flexiplan;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.lang.annotation.Annotation;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.apierror.ApiError;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.BuyFlexiplan;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.shop.ShopBuyView;
import mm.cws.telenor.app.network2.RetrofitClient;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * The type parameter lets any ShopBuyView implementation be driven by this presenter. getModel,
 * getView, getShopApiService, getAuthorizationHeader and handleHttpStatus are inherited, not
 * declared here.
 */
public class FlexiplanPresenter<V extends ShopBuyView> extends BasePresenter<V> implements MvpPresenter<V> {

    public FlexiplanPresenter(AppDataManager model) {
        super(model);
    }

    /**
     * Posts a purchase with the four given fields. With no session key it returns without touching
     * the view. Otherwise the view ends in one of three ways: a restart; onFlexiplanBought with
     * the body and status code; or onPurchaseCancelled with an error message.
     */
    public void buyFlexiplan(String offerId, String flexiMsisdn, Double price, Integer isGift) {
        if (getModel().getCachedSessionKey() != null && !TextUtils.isEmpty(getModel().getCachedSessionKey())) {

            JsonObject mytmTokenRequest = new JsonObject();
            mytmTokenRequest.addProperty("offerId", offerId);
            mytmTokenRequest.addProperty("flexiMsisdn", flexiMsisdn);
            // addProperty writes price and isGift as JSON numbers, for example
            // {"offerId":"A1","flexiMsisdn":"0977","price":1500.0,"isGift":0}. A null Double or
            // Integer becomes JSON null rather than failing.
            mytmTokenRequest.addProperty("price", price);
            mytmTokenRequest.addProperty("isGift", isGift);
            Logger.e(mytmTokenRequest.toString());
            AppLogger.logTagged("json", mytmTokenRequest.toString());

            // OkHttp encodes the string as UTF-8, following the charset named in the media type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mytmTokenRequest.toString());
            // The dialog appears only after the body is built, and every callback path below hides
            // it before reporting anything.
            getView().showProgressDialog();

            // The try covers only building and enqueueing the call. The callbacks run later,
            // outside this try, so exceptions thrown in them are not caught here.
            try {
                getShopApiService().buyFlexiplan(getModel().getLanguage(), getAuthorizationHeader(), body).enqueue(new Callback<BuyFlexiplan>() {
                    @Override
                    public void onResponse(Call<BuyFlexiplan> call, Response<BuyFlexiplan> response) {

                        AppLogger.logTagged("callApiBuyFlexiplan-response-code", "" + response.code());

                        // handleHttpStatus decides from the status code alone. When it returns
                        // true, the reply body is ignored, the reload flag is set false and the
                        // activity restarts.
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().restartActivity();
                            return;
                        }

                        getView().hideProgressDialog();
                        // Success needs a 2xx code and a non-null data field. A 2xx reply with
                        // null data takes the else branch; Retrofit gives no errorBody for a 2xx
                        // reply, so only onPurchaseCancelled is called there.
                        if (response.isSuccessful() && response.body().getData() != null) {
                            // The body is serialized again with a fresh Gson only to log it.
                            String json = new Gson().toJson(response.body());
                            AppLogger.logTagged("callApiBuyFlexiplan-response-body", json);
                            getView().onFlexiplanBought(response.body(), response.code());
                        } else {
                            // The view learns of the cancellation before the error text is parsed,
                            // so it is told even if parsing fails.
                            getView().onPurchaseCancelled();
                            getView().hideProgressDialog();
                            // The ApiError converter is taken from RetrofitClient's Retrofit
                            // instance, so error bodies are read with the converters registered
                            // there.
                            Converter errorConverter =
                                    RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);
                            if (response.errorBody() != null) {
                                ApiError error = null;
                                try {
                                    // Any exception from conversion or from the errors/message
                                    // getter chain goes to the catch, which still calls showError,
                                    // with empty text.
                                    error = (ApiError) errorConverter.convert(response.errorBody());
                                    AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                                    getView().showError(error.getErrors().getMessage().getMessage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getView().showError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BuyFlexiplan> call, Throwable t) {
                        // onFailure means no HTTP reply was read, for example a network or
                        // conversion failure, so handleHttpStatus is not consulted and the view
                        // gets a fixed message.
                        AppLogger.logTagged("callApiBuyFlexiplan- onFailure", t.getMessage());
                        t.printStackTrace();
                        getView().onPurchaseCancelled();
                        getView().hideProgressDialog();
                        getView().showError("Something went wrong");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same four fields as buyFlexiplan but posts them to the gift endpoint. A successful
     * reply goes to showOtpRequested rather than onFlexiplanBought, so the gift is not complete at
     * that point. Unlike buyFlexiplan, no path here calls onPurchaseCancelled.
     */
    public void giftFlexiplan(String offerId, String flexiMsisdn, Double price, Integer isGift) {
        if (getModel().getCachedSessionKey() != null && !TextUtils.isEmpty(getModel().getCachedSessionKey())) {

            JsonObject mytmTokenRequest = new JsonObject();
            mytmTokenRequest.addProperty("offerId", offerId);
            mytmTokenRequest.addProperty("flexiMsisdn", flexiMsisdn);
            mytmTokenRequest.addProperty("price", price);
            mytmTokenRequest.addProperty("isGift", isGift);
            Logger.e(mytmTokenRequest.toString());
            AppLogger.logTagged("json", mytmTokenRequest.toString());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mytmTokenRequest.toString());
            getView().showProgressDialog();

            getShopApiService().giftFlexiplan(getModel().getLanguage(), getAuthorizationHeader(), body).enqueue(new Callback<RequestOtpResponse>() {
                @Override
                public void onResponse(Call<RequestOtpResponse> call, Response<RequestOtpResponse> response) {

                    // The gift call logs under the same tags as a purchase, so the two share log
                    // entries by tag.
                    AppLogger.logTagged("callApiBuyFlexiplan-response-code", "" + response.code());

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().restartActivity();
                        return;
                    }

                    getView().hideProgressDialog();
                    // A gift reply counts as success only when the data field is present. A 2xx
                    // reply without it ends with the dialog hidden and nothing else shown.
                    if (response.isSuccessful() && response.body().getData() != null) {
                        String json = new Gson().toJson(response.body());
                        AppLogger.logTagged("callApiBuyFlexiplan-response-body", json);
                        getView().showOtpRequested(response.body(), response.code());
                    } else {
                        getView().hideProgressDialog();
                        Converter errorConverter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);
                        if (response.errorBody() != null) {
                            ApiError error = null;
                            try {
                                // Failures are parsed into ApiError as in buyFlexiplan. The view
                                // is not told of a cancellation, so the gift screen stays in place
                                // with only the message shown.
                                error = (ApiError) errorConverter.convert(response.errorBody());
                                AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                                getView().showError(error.getErrors().getMessage().getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().showError("");
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<RequestOtpResponse> call, Throwable t) {
                    AppLogger.logTagged("callApiBuyFlexiplan- onFailure", t.getMessage());
                    t.printStackTrace();
                    getView().hideProgressDialog();
                    getView().showError("Something went wrong");
                }
            });
        }
    }

    /**
     * Sends only the OTP and request id, with the id as a JSON number. For example, requestId 42
     * and otp "123456" give {"otp":"123456","requestId":42}. The reply is handled like a purchase
     * reply.
     */
    public void verifyOtp(int requestId, String otp) {
        if (getModel().getCachedSessionKey() != null && !TextUtils.isEmpty(getModel().getCachedSessionKey())) {

            JsonObject mytmTokenRequest = new JsonObject();
            mytmTokenRequest.addProperty("otp", otp);
            mytmTokenRequest.addProperty("requestId", requestId);
            Logger.e(mytmTokenRequest.toString());
            AppLogger.logTagged("json", mytmTokenRequest.toString());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mytmTokenRequest.toString());
            getView().showProgressDialog();

            // the OTP is sent to the same endpoint as the purchase itself
            getShopApiService().buyFlexiplan(getModel().getLanguage(), getAuthorizationHeader(), body).enqueue(new Callback<BuyFlexiplan>() {
                @Override
                public void onResponse(Call<BuyFlexiplan> call, Response<BuyFlexiplan> response) {

                    AppLogger.logTagged("callApiBuyFlexiplan-response-code", "" + response.code());

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().restartActivity();
                        return;
                    }

                    getView().hideProgressDialog();
                    if (response.isSuccessful() && response.body().getData() != null) {
                        String json = new Gson().toJson(response.body());
                        AppLogger.logTagged("callApiBuyFlexiplan-response-body", json);
                        getView().onFlexiplanBought(response.body(), response.code());
                    } else {
                        // A rejected OTP counts as a cancelled purchase. The dialog was already
                        // hidden once above, so it is not hidden again here.
                        getView().onPurchaseCancelled();
                        Converter errorConverter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);
                        if (response.errorBody() != null) {
                            ApiError error = null;
                            try {
                                error = (ApiError) errorConverter.convert(response.errorBody());
                                AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                                getView().showError(error.getErrors().getMessage().getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().showError("");
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<BuyFlexiplan> call, Throwable t) {
                    AppLogger.logTagged("callApiBuyFlexiplan- onFailure", t.getMessage());
                    t.printStackTrace();
                    // A network failure also cancels the purchase on the view before the fixed
                    // message is shown.
                    getView().onPurchaseCancelled();
                    getView().hideProgressDialog();
                    getView().showError("Something went wrong");
                }
            });
        }
    }

    /**
     * Claims a shake-and-win result for requestId and reports through onPackBought with a flag.
     * The flag is true with the BuyPack body on success and false with null on any other reply or
     * failure, except the restart path.
     */
    public void flexiShakeAndWin(Integer requestId) {
        // The request id is cleared before the session check, so it is reset even when no
        // request is sent.
        getModel().setFlexiplanRequestId(null);
        if (getModel().getCachedSessionKey() != null && !TextUtils.isEmpty(getModel().getCachedSessionKey())) {

            JsonObject mytmTokenRequest = new JsonObject();
            // The id sent comes from the argument, not from the model field cleared above.
            mytmTokenRequest.addProperty("requestId", requestId);
            Logger.e(mytmTokenRequest.toString());
            AppLogger.logTagged("json", mytmTokenRequest.toString());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mytmTokenRequest.toString());
            getView().showProgressDialog();

            getShopApiService().flexiplanShakeAndWin(getModel().getLanguage(), getAuthorizationHeader(), body).enqueue(new Callback<BuyPack>() {
                @Override
                public void onResponse(Call<BuyPack> call, Response<BuyPack> response) {

                    AppLogger.logTagged("flexiShakeWin-response-code", "" + response.code());

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().restartActivity();
                        return;
                    }

                    getView().hideProgressDialog();

                    if (response.isSuccessful() && response.body().getData() != null) {
                        String json = new Gson().toJson(response.body());
                        AppLogger.logTagged("flexiShakeWin-response-body", json);
                        // Success needs a 2xx code and a non-null data field, the same rule the
                        // purchase methods use.
                        getView().onPackBought(response.body(), true);
                    } else {
                        // Failed replies are not parsed into ApiError and no error text is shown;
                        // the false flag is the only signal the view gets.
                        getView().onPackBought(null, false);
                        try {
                            // string() reads and consumes the error body. For a 2xx reply with
                            // null data, errorBody is null, and the resulting exception is caught
                            // and printed here.
                            AppLogger.logTagged("flexiShakeWin-response-failed", response.errorBody().string());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BuyPack> call, Throwable t) {
                    AppLogger.logTagged("flexiShakeWin- onFailure", t.getMessage());
                    t.printStackTrace();

                    getView().hideProgressDialog();
                    // A network failure reports the same null and false pair as a rejected reply,
                    // so the view cannot tell the two apart.
                    getView().onPackBought(null, false);
                }
            });
        }
    }

    /**
     * Asks for a new OTP for requestId. requestType is passed through as a string, and success
     * goes to onBalanceTransferred with the BalanceTransfer body.
     */
    public void resendOtp(String requestType, Integer requestId) {
        if (getModel().getCachedSessionKey() != null && !TextUtils.isEmpty(getModel().getCachedSessionKey())) {

            JsonObject mytmTokenRequest = new JsonObject();
            mytmTokenRequest.addProperty("requestId", requestId);
            mytmTokenRequest.addProperty("requestType", requestType);
            Logger.e(mytmTokenRequest.toString());
            AppLogger.logTagged("json", mytmTokenRequest.toString());

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mytmTokenRequest.toString());
            getView().showProgressDialog();

            getShopApiService().resendOTP(getModel().getLanguage(), getAuthorizationHeader(), body).enqueue(new Callback<BalanceTransfer>() {
                @Override
                public void onResponse(Call<BalanceTransfer> call, Response<BalanceTransfer> response) {

                    AppLogger.logTagged("response-code", "" + response.code());

                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().restartActivity();
                        return;
                    }

                    getView().hideProgressDialog();
                    // Only the status is checked here, not the data field. Any 2xx reply goes to
                    // onBalanceTransferred, even one whose body is null.
                    if (response.isSuccessful()) {
                        String json = new Gson().toJson(response.body());
                        AppLogger.logTagged("response-body", json);
                        getView().onBalanceTransferred(response.body());
                    } else {
                        Converter errorConverter =
                                RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);
                        if (response.errorBody() != null) {
                            ApiError error = null;
                            try {
                                error = (ApiError) errorConverter.convert(response.errorBody());
                                AppLogger.logDebug("error message", error.getErrors().getMessage().getMessage());
                                getView().showError(error.getErrors().getMessage().getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().showError("");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BalanceTransfer> call, Throwable t) {
                    t.printStackTrace();
                    AppLogger.logTagged("response-onFailure", t.getMessage());
                    getView().hideProgressDialog();
                    // A network failure here shows empty text, not the fixed message the other
                    // methods use.
                    getView().showError("");
                }
            });
        }
    }
}
