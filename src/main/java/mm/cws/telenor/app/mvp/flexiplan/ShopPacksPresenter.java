/*
 * Loads shop pack lists and a flexi plan from the shop API, buys packs, and pushes each result to
 * a ShopPacksView. Promo, exclusive and other packs are each fetched once and kept in fields, so a
 * repeat request for the same kind redraws from memory. The other-packs response holds several
 * categories, and setupPacks picks one of them by selectedType. Each onResponse callback asks
 * handleHttpStatus whether to restart the activity before it reads the body. Where a body carries
 * app settings, they go to checkCommonSettings and, for pack lists, into the model. Two counters
 * gate the limited calls until resetPaging lowers them.
 */
package mm.cws.telenor.app.mvp.flexiplan;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.flexiplan.Flexiplan;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.model.shop.Packs;
import mm.cws.telenor.app.mvp.model.shop.PacksOther;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.shop.ShopPacksView;
import mm.cws.telenor.app.utils.AppLogger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopPacksPresenter extends BasePresenter<ShopPacksView>
        implements MvpPresenter<ShopPacksView> {

    // Request counters, each capped by retryLimit
    private Integer postpaidRequestCount = 1;
    /**
     * Cached promo response; once set, getPromoOrExclusivePacks shows it without a request, and
     * nothing here clears it.
     */
    private Packs promoPacks;
    /**
     * Cached exclusive response, used the same way as promoPacks but shown through showSubPacks.
     */
    private Packs exclusivePacks;
    /**
     * Cached other-packs response holding every category; setupPacks hands it to the view together
     * with the selected category name.
     */
    private PacksOther otherPacks;
    /**
     * Category that setupPacks renders. Callbacks read it when the response arrives, not when the
     * request was sent, so a later call that changes it also changes what an earlier pending
     * request displays.
     */
    String selectedType;
    /**
     * Both counters start at 1, but resetPaging sets them to 0. With a retryLimit of 3, a fresh
     * presenter allows two calls (count 1 then 2, then 3 blocks), while after resetPaging it
     * allows three.
     */
    private Integer packsRequestCount = 1;
    // While set, getPromoOrExclusivePacks leaves selectedType unchanged
    private boolean typeFixed = true;
    /**
     * Instantiates a new presenter.
     *
     * @param dataManager the data manager
     */
    public ShopPacksPresenter(AppDataManager dataManager) {
        super(dataManager);
    }

    /**
     * From here on, getPromoOrExclusivePacks may overwrite selectedType; nothing in this class
     * sets typeFixed back to true.
     */
    public void releaseTypeLock() {
        typeFixed = false;
    }

    /**
     * Only the five category names below hide the loader and show otherPacks; null or any other
     * value, such as "promo", leaves the view untouched. otherPacks is passed as it stands, so it
     * is still null if no fetch has succeeded yet.
     */
    private void setupPacks(String type) {
        if (type != null) {
            AppLogger.logTagged("setupPacks-type", type);
            switch (type) {
                case "data":
                    getView().hidePacksLoading();
                    getView().showOtherPacks(otherPacks, "data");
                    break;
                case "voice":
                    getView().hidePacksLoading();
                    getView().showOtherPacks(otherPacks, "voice");
                    break;
                case "roaming":
                    getView().hidePacksLoading();
                    getView().showOtherPacks(otherPacks, "roaming");
                    break;
                case "international":
                    getView().hidePacksLoading();
                    getView().showOtherPacks(otherPacks, "international");
                    break;
                case "other":
                    getView().hidePacksLoading();
                    getView().showOtherPacks(otherPacks, "other");
                    break;
            }
        }
    }

    /**
     * Sends a purchase request built from offerId, isCmp, packId and fee. Every outcome reaches
     * onPackPurchased, with a body on success and an error string otherwise, unless
     * handleHttpStatus restarts the activity first.
     */
    public void buyPack(final Pack pack, Integer packId, String offerId, String serviceCode,
                        int isCmp, Double fee, String pin_priority_code, final MyTmSergeantCallBack callback) {
        // Without a cached session key nothing is sent and neither the view nor the callback is
        // notified.
        if (getModel().getCachedSessionKey() != null
                && !TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("offerId", offerId);
            jsonObject.addProperty("isCmp", isCmp);
            jsonObject.addProperty("packId", packId);
            jsonObject.addProperty("fee", fee);
            Logger.e(jsonObject.toString());
            AppLogger.logTagged("json", jsonObject.toString());
            // The JSON object is sent as the raw request body, and the session key goes in a
            // Bearer authorization argument.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            getView().showProgressDialog();
            getShopApiService().apiBuyPack(getModel().getLanguage(),
                    "Bearer " + getModel().getCachedSessionKey(), body)
                    .enqueue(new Callback<BuyPack>() {
                        @Override
                        public void onResponse(Call<BuyPack> call, Response<BuyPack> response) {
                            AppLogger.logTagged("buyPack-response-code", "" + response.code());
                            // When handleHttpStatus reports true, the reload flag is cleared and
                            // the activity restarts, so the purchase result is never reported.
                            if (handleHttpStatus(response.code())) {
                                getModel().setReloadRequired(false);
                                getView().hideProgressDialog();
                                getView().restartActivity();
                                return;
                            }
                            getView().hideProgressDialog();
                            // Success needs a 2xx code plus a body whose data is non-null; a 2xx
                            // with empty data takes the error branch.
                            if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                                AppLogger.logTagged("buyPack-response-code", new Gson().toJson(response.body()));
                                getView().onPackPurchased(pack, response.body(), null, fee, pin_priority_code);
                            } else {
                                try {
                                    // Expects an error body shaped errors.message.{message,title}.
                                    // A missing key, non-JSON text or a null error body throws,
                                    // and the catch shows "Failed!" instead.
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    String message = jsonObject.getJSONObject("errors")
                                            .getJSONObject("message")
                                            .getString("message");
                                    String title = jsonObject.getJSONObject("errors")
                                            .getJSONObject("message")
                                            .getString("title");

                                    if (!TextUtils.isEmpty(message)) {
                                        getView().showMessage(title, message);
                                    } else {
                                        getView().showError("Failed!");
                                    }
                                } catch (Exception ex) {
                                    getView().showError("Failed!");
                                    ex.printStackTrace();
                                }
                                // Runs after either error display, so the view always gets a
                                // failed purchase callback in this branch.
                                getView().onPackPurchased(pack, null, "Something went wrong", null, null);
                            }

                        }

                        @Override
                        public void onFailure(Call<BuyPack> call, Throwable t) {
                            getView().hideProgressDialog();
                            getView().showError("Something went wrong");
                            getView().onPackPurchased(pack, null, "Something went wrong", null, null);
                            // A transport failure also triggers a reload of app settings, using
                            // the same callback.
                            fetchAppSettings(getModel().getLanguage(), callback);

                        }
                    });
        }

    }

    /**
     * Records the requested category, then either renders it from the cache or fetches the whole
     * other-packs list and filters it in setupPacks.
     */
    public void getOtherPacks(String type, final MyTmSergeantCallBack callback) {
        AppLogger.logTagged("getApiOther12", type);
        selectedType = type;
        getView().showPacksLoading();
        // A cached list skips the network; setupPacks then hides the loader again and shows the
        // category.
        if (otherPacks != null) {
            getView().hidePacksLoading();
            setupPacks(selectedType);
            return;
        }
        getView().setLoading(false);
        // The request always asks for "other", whatever category was passed in, because one
        // response covers all categories.
        getShopApiService().getPacksOther(getModel().getLanguage(), "other",
                "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<PacksOther>() {
            @Override
            public void onResponse(Call<PacksOther> call, Response<PacksOther> response) {
                // Without a model or session key, the response is dropped and only the progress
                // dialog is hidden; the packs loader stays visible.
                if (getModel() == null
                        || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    if (getModel() != null) getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    return;
                }
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }
                AppLogger.logTagged("getApiOther-response-code", "" + response.code());
                if (response.isSuccessful() && response.body() != null) {
                    AppLogger.logTagged("getApiOther-respoonse-body", new Gson().toJson(response.body()));
                    // App settings are passed to checkCommonSettings and then stored in the model,
                    // in that order.
                    if (response.body().data != null && response.body().data.getApp_settings() != null) {
                        checkCommonSettings(response.body().data.getApp_settings(), callback);
                    }
                    if (response.body().data != null && response.body().data.getApp_settings() != null) {
                        getModel().setCommonApiSettings(response.body().data.getApp_settings());
                    }
                    try {
                        // The whole response is cached before it is rendered, so later calls for
                        // any category reuse it.
                        otherPacks = response.body();
                        setupPacks(selectedType);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        getView().hidePacksLoading();
                        getView().showError("Something went wrong");
                    }
                } else {
                    try {
                        AppLogger.logTagged("getApiOther-respoonse-error", response.errorBody().string());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // On an error status, otherPacks is not updated; setupPacks shows whatever was
                    // cached before, which may be null.
                    setupPacks(selectedType);
                }

            }

            @Override
            public void onFailure(Call<PacksOther> call, Throwable t) {
                AppLogger.logTagged("getApiOther-onFailure: ", t.getMessage());
                getView().hidePacksLoading();
                // setupPacks only hides the loader for a known category, so the explicit hide
                // above covers the other cases.
                setupPacks(selectedType);

            }
        });
    }

    /**
     * type must not be null, because it is compared with equals before any request. Only "promo"
     * and "exclusive" are cached and shown; any other type is still requested, but a successful
     * reply only hides the loader.
     */
    public void getPromoOrExclusivePacks(String type, final MyTmSergeantCallBack callback) {
        AppLogger.logTagged("getApiPromoExclusive12", type);
        // With typeFixed true, which is the starting value, selectedType keeps whatever
        // getOtherPacks or getPacksWithType set.
        if (!typeFixed) {
            selectedType = type;
        }
        getView().showPacksLoading();
        // Cached lists return immediately; the two kinds go to different view methods, showPacks
        // for promo and showSubPacks for exclusive.
        if (type.equals("promo") && promoPacks != null) {
            getView().hidePacksLoading();
            getView().showPacks(promoPacks);
            return;
        } else if (type.equals("exclusive") && exclusivePacks != null) {
            getView().hidePacksLoading();
            getView().showSubPacks(exclusivePacks);
            return;
        }

        // setLoading(false) runs just before the network call, in both this method and
        // getOtherPacks.
        getView().setLoading(false);
        getShopApiService().getPacks(getModel().getLanguage(), type,
                "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<Packs>() {
            @Override
            public void onResponse(Call<Packs> call, Response<Packs> response) {
                if (getModel() == null
                        || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    if (getModel() != null) getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    return;
                }
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }
                AppLogger.logTagged("getApiPromoExclusive-response-code", "" + response.code());

                if (response.isSuccessful() && response.body() != null) {
                    AppLogger.logTagged("getApiPromoExclusive-respoonse-body", new Gson().toJson(response.body()));
                    if (response.body().data != null && response.body().data.getApp_settings() != null) {
                        checkCommonSettings(response.body().data.getApp_settings(), callback);
                    }
                    if (response.body().data != null && response.body().data.getApp_settings() != null) {
                        getModel().setCommonApiSettings(response.body().data.getApp_settings());
                    }
                    // The loader is hidden before rendering, so an exception while rendering still
                    // leaves it hidden and shows the error.
                    getView().hidePacksLoading();
                    try {
                        if (type.equals("promo")) {
                            promoPacks = response.body();
                            getView().showPacks(promoPacks);
                        } else if (type.equals("exclusive")) {
                            exclusivePacks = response.body();
                            getView().showSubPacks(exclusivePacks);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        getView().showError("Something went wrong");
                    }
                } else {
                    try {
                        AppLogger.logTagged("getApiPromoExclusive-respoonse-error", response.errorBody().string());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // On an error status, the view falls back to the other-packs category held in
                    // selectedType; this shows nothing unless it names one of setupPacks' five
                    // categories.
                    setupPacks(selectedType);
                }

            }

            @Override
            public void onFailure(Call<Packs> call, Throwable t) {
                AppLogger.logTagged("getApiPromoExclusive-onFailure: ", t.getMessage());
                setupPacks(selectedType);
            }
        });
    }

    /**
     * Fetches flexi plan details and always ends in showFlexiplanDetails with a status code,
     * unless handleHttpStatus restarts the activity or no session key is cached. The type and
     * callback arguments are not read.
     */
    public void getFlexiplan(String type, final MyTmSergeantCallBack callback) {

        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        getView().showPacksLoading();
        String cachedAppId;
        if (!TextUtils.isEmpty(getModel().getFlexiplanKey())) {
            AppLogger.logTagged("getFlexiplanKey", getModel().getFlexiplanKey());
        }
        // After an app update, the stored flexi plan key is cleared, the update flag is reset and
        // an empty id is sent. Otherwise the stored key is sent as it is, which may be null or
        // empty.
        if (getModel().isAppNewlyUpdated()) {
            getModel().setFlexiplanKey(null);
            getModel().setAppNewlyUpdated(false);
            cachedAppId = "";
        } else {
            cachedAppId = getModel().getFlexiplanKey();
        }
        getShopApiService().getFlexiPlan(getModel().getLanguage(), cachedAppId,
                "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<Flexiplan>() {
            @Override
            public void onResponse(Call<Flexiplan> call, Response<Flexiplan> response) {
                AppLogger.logTagged("getFlexiplan-response-code", "" + response.code());
                // The loader is hidden before the status check, so it is gone even when the
                // activity restarts.
                getView().hidePacksLoading();
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().getData() != null) {
                    AppLogger.logTagged("getFlexiplan-respoonse-body", new Gson().toJson(response.body()));
                    // The flexi gift OTP flag is copied to the model only when the whole attribute
                    // chain is present; otherwise the stored value is left unchanged.
                    if (response.body() != null
                            && response.body().getData() != null
                            && response.body().getData().getAttribute() != null
                            && response.body().getData().getAttribute().getmIsflexiGiftOTP() != null) {
                        getModel().setFlexiGiftOtp(response.body().getData().getAttribute().getmIsflexiGiftOTP());
                    }
                    getView().showFlexiplanDetails(response.code(), response.body());
                } else {
                    try {
                        AppLogger.logTagged("getFlexiplan-respoonse-error", response.errorBody().string());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    getView().showFlexiplanDetails(response.code(), null);
                }

            }

            @Override
            public void onFailure(Call<Flexiplan> call, Throwable t) {
                AppLogger.logTagged("getFlexiplan-onFailure: ", t.getMessage());
                getView().hidePacksLoading();
                getView().hideProgressDialog();
                // A transport failure is reported to the view as status 500 with no body.
                getView().showFlexiplanDetails(500, null);
            }
        });
    }

    /**
     * Requests postpaid packs only to apply their app settings. The pack list itself is logged but
     * never handed to the view, and calls stop once postpaidRequestCount reaches retryLimit.
     */
    public void getPostpaidPacks(final MyTmSergeantCallBack callback) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        // The count is raised before the request, so failed calls also use up attempts.
        if (postpaidRequestCount >= retryLimit) {
            return;
        }
        postpaidRequestCount++;
        getView().showProgressDialog();
        getShopApiService().getPacksPostpaid(getModel().getLanguage(),
                "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<Packs>() {
            @Override
            public void onResponse(Call<Packs> call, Response<Packs> response) {
                if (getModel() == null
                        || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    if (getModel() != null) getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    return;
                }
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }
                getView().hideProgressDialog();
                AppLogger.logTagged("packs-response-code", "" + response.code());
                if (response.isSuccessful() && response.body() != null) {
                    AppLogger.logTagged("packs-respoonse-body", new Gson().toJson(response.body()));
                    if (response.body().data != null && response.body().data.getApp_settings() != null) {
                        checkCommonSettings(response.body().data.getApp_settings(), callback);
                    }
                } else {
                    try {
                        AppLogger.logTagged("packs-respoonse-error", response.errorBody().string());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<Packs> call, Throwable t) {
                AppLogger.logTagged("onFailure: ", t.getMessage());
                getView().hideProgressDialog();
                // A transport failure falls back to fetching app settings directly with the same
                // callback.
                fetchAppSettings(getModel().getLanguage(), callback);
            }
        });
    }


    /**
     * Counts the attempt, then starts two independent requests: promo packs and the other-packs
     * list filtered by packsType. Their responses can arrive in either order.
     */
    public void getPacksWithType(final MyTmSergeantCallBack callback, String packsType) {
        AppLogger.logTagged("getPacksWithType12", packsType);
        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        // A null packsType still uses up an attempt, since the count is raised before the null
        // check.
        if (packsRequestCount >= retryLimit) {
            return;
        }
        packsRequestCount++;


        if (packsType != null) {
            AppLogger.logTagged("getPacksWithType", packsType);
            selectedType = packsType;
            // If typeFixed was released, this call sets selectedType to "promo". The getOtherPacks
            // call that follows sets it back to packsType, so the final value is packsType either
            // way.
            getPromoOrExclusivePacks("promo", callback);
            getOtherPacks(packsType, callback);
        }
    }


    /**
     * Zero is below the starting value of 1, so after a reset each counter allows one more call
     * than a new presenter does.
     */
    public void resetPaging() {
        packsRequestCount = 0;
        postpaidRequestCount = 0;
    }
}
