/*
 * Drives the balance screen's network calls. Each public method checks the cached session key,
 * shows a progress dialog and enqueues one asynchronous Retrofit request through the home API
 * service. In the callback it hides the dialog and passes the result or an error to the view.
 * Balance responses are stored in the model and published, and when a balance request does not
 * succeed, a balance cached earlier is shown instead if the model's cache state allows it. The
 * lightweight balance call can hand off to the full prepaid call, two shared counters cap the
 * all-balance and rate-cutter requests until resetRetryCounters runs, and the unsubscribe methods
 * post a small JSON body and report through showPacks with a numeric tag.
 */
package mm.cws.telenor.app.mvp.presenter.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.account.switchPlan.SwitchPlan;
import mm.cws.telenor.app.mvp.model.balance.HomeBalance;
import mm.cws.telenor.app.mvp.model.balance.PacksPieList;
import mm.cws.telenor.app.mvp.model.home.rate_cutter.RateCutter;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.home.AllBalancesView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The model goes to BasePresenter; getModel, getView, getHomeApiService, getAuthorizationHeader
 * and retryLimit are not declared in this class.
 */
public class AllBalancesPresenter<V extends AllBalancesView> extends BasePresenter<V> implements MvpPresenter<V> {

    // Attempt counters, compared against retryLimit before each request
    private Integer balanceRetries = 1;
    /**
     * Both start at 1, so with a limit of 3 the first two calls send a request and the third
     * returns early. A counter rises on every request sent, whatever its outcome, and only
     * resetRetryCounters lowers it again.
     */
    private Integer rateCutterRetries = 1;

    public AllBalancesPresenter(AppDataManager model) {
        super(model);
    }

    /**
     * Fetches the combined balance summary and any common app settings. With no session key
     * nothing happens at all: no request, no error and no logout.
     */
    public void loadAllBalance(MyTmSergeantCallBack myTmSergeantCallBack) {
        if (getModel().getCachedSessionKey() != null
                && !TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            // Once the limit is reached, the dialog is hidden and the method returns without a
            // request or an error message.
            if (balanceRetries >= retryLimit) {
                getView().hideProgressDialog();
                return;
            }
            balanceRetries = balanceRetries + 1;
            getView().showProgressDialog();
            // The reload flag is raised before the request and cleared on every path in both
            // callbacks, so it marks a request in flight.
            getModel().setReloadRequired(true);
            getHomeApiService().apiAllBalance(getModel().getLanguage(), getAuthorizationHeader()).enqueue(new Callback<HomeBalance>() {
                @Override
                public void onResponse(Call<HomeBalance> call, Response<HomeBalance> response) {

                    // When handleHttpStatus returns true for the status code, the view logs out
                    // and nothing from the body is used.
                    if (handleHttpStatus(response.code())){
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                    }else {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();

                        AppLogger.logTagged("apiAllBalance-response-code", response.code() + "");
                        if (response.isSuccessful()) {

                            AppLogger.logTagged("apiAllBalance-response-body", new Gson().toJson(response.body()));

                            // An empty message string is passed for every error this method
                            // reports.
                            if (response.body() == null || response.body().getData() == null) {
                                getView().showError("");
                                return;
                            }
                            // Settings are forwarded with the caller's callback before the summary
                            // is shown, and independently of whether an attribute is present.
                            if (response.body().getData().getApp_settings() != null)
                                checkCommonSettings(response.body().getData().getApp_settings(), myTmSergeantCallBack);

                            // A body with data but no attribute shows nothing and reports no
                            // error.
                            if (response.body().getData().getAttribute() != null){
                                getView().showBalanceSummary(response.body());
                            }

                        } else {


                            // Reading the error body can throw, so the logging is wrapped and the
                            // error is still shown afterwards.
                            try {
                                AppLogger.logTagged("apiAllBalance-response-body",response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getView().showError("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<HomeBalance> call, Throwable t) {
                    getModel().setReloadRequired(false);
                    AppLogger.logTagged("apiAllBalance-response-body", "onFailure " + t.getMessage());
                    getView().hideProgressDialog();
                    getView().showError("");
                    t.printStackTrace();
                    // After a transport failure, app settings are fetched by a separate call, so
                    // the caller's callback can still receive them.
                    fetchAppSettings(getModel().getLanguage(),myTmSergeantCallBack);
                }
            });
        }
    }

    /**
     * Loads the full prepaid balance. On success it caches the body as the old balance and
     * publishes it; on failure it falls back to that cached copy.
     */
    public void loadPrepaidBalance(String src) {


        // An empty session key logs out at once instead of sending a request.
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {

            getView().logout();
            return;
        }
        // The source string picks the view method in both callbacks: exactly "qr" shows the
        // postpaid balance, and any other value shows the prepaid balance.
        String source = src;
        getView().showProgressDialog();
        getHomeApiService().apiServiceGetBalance(getModel().getLanguage(), getAuthorizationHeader()).enqueue(new Callback<HomeBalance>() {
            @Override
            public void onResponse(Call<HomeBalance> call, Response<HomeBalance> response) {
                AppLogger.logTagged("home-response-code-callApiBalancePrepaid", response.code() + "");
                getModel().setReloadRequired(false);
                getView().hideProgressDialog();

                // If the session key was cleared while the request was in flight, the response is
                // dropped after the dialog is hidden.
                if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey()))
                    return;


                // Logout takes priority. Otherwise the body is used only if the status is 200 and
                // data, attribute and main balance are all present; any other response falls to
                // the cache branch.
                if (handleHttpStatus(response.code())){

                    getView().logout();

                }else if (response.code() == 200 && response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null && response.body().getData().getAttribute().getMainBalance() != null) {
                    // Order: store as the current balance, update the view, save as the old
                    // balance, then publish the same body.
                    getModel().setHomeBalance(response.body());

                    if (source.equals("qr")) {
                        getView().showPostpaidBalance(response.body());
                    } else {
                        getView().showPrepaidBalance(response.body());
                    }

                    getModel().saveOldHomeBalance(response.body());
                    getModel().publishHomeBalance(response.body());

                } else {


                    getView().hideProgressDialog();

                    // checkCacheState(true) gates the fallback; when it returns false, the user
                    // sees only the hidden dialog and no error.
                    if (!getModel().checkCacheState(true))
                        return;

                    // With no cached old balance, nothing is shown.
                    if (getModel().getCachedHomeBalanceOld() != null) {

                        HomeBalance homeBalance = getModel().getCachedHomeBalanceOld();

                        if (homeBalance != null && homeBalance.getData().getAttribute().getMainBalance() != null) {
                            homeBalance.getData().getAttribute().setMainBalance(homeBalance.getData().getAttribute().getMainBalance());
                        }

                        // The cached balance becomes the current balance and is published just as
                        // a fresh one would be.
                        getModel().setHomeBalance(homeBalance);

                        if (source.equals("qr")) {
                            getView().showPostpaidBalance(homeBalance);
                        } else {
                            getView().showPrepaidBalance(homeBalance);
                        }

                        getModel().publishHomeBalance(homeBalance);

                    }
                }
            }

            @Override
            public void onFailure(Call<HomeBalance> call, Throwable t) {
                AppLogger.logTagged("home-response-callApiBalancePrepaid", "onFailure");
                AppLogger.logTagged("home-response-Throwable", t.getMessage());

                t.printStackTrace();
                getView().hideProgressDialog();

                // A transport failure takes the same cache fallback as an unusable response,
                // without the logout check.
                if (!getModel().checkCacheState(true))
                    return;

                if (getModel().getCachedHomeBalanceOld() != null) {
                    HomeBalance homeBalance = getModel().getCachedHomeBalanceOld();

                    if (homeBalance != null && homeBalance.getData().getAttribute().getMainBalance() != null) {
                        homeBalance.getData().getAttribute().setMainBalance(homeBalance.getData().getAttribute().getMainBalance());
                    }

                    getModel().setHomeBalance(homeBalance);

                    if (source.equals("qr")) {
                        getView().showPostpaidBalance(homeBalance);
                    } else {
                        getView().showPrepaidBalance(homeBalance);
                    }
                    getModel().publishHomeBalance(homeBalance);

                }
            }
        });
    }

    /**
     * Loads the lightweight balance. It falls back to the current-balance cache rather than the
     * old one, and can defer to loadPrepaidBalance.
     */
    public void loadLightweightBalance(String src) {


        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {

            getView().logout();
            return;
        }

        String source = src;
        getView().showProgressDialog();
        // The same source rule applies here: "qr" shows the postpaid balance, and anything else
        // shows the prepaid balance.
        getHomeApiService().apiServiceGetBalanceLightWeight(getModel().getLanguage(), getAuthorizationHeader()).enqueue(new Callback<HomeBalance>() {
            @Override
            public void onResponse(Call<HomeBalance> call, Response<HomeBalance> response) {
                AppLogger.logTagged("home-response-code-callApiBalancePrepaid", response.code() + "");
                getModel().setReloadRequired(false);
                getView().hideProgressDialog();

                if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey()))
                    return;


                // The success branch needs the same conditions as the full call: no logout status,
                // code 200, and a non-null main balance.
                if (handleHttpStatus(response.code())){

                    getView().logout();

                }else if (response.code() == 200 && response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null && response.body().getData().getAttribute().getMainBalance() != null) {

                    // The server may ask for the full balance call instead
                    if(response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null && response.body().getData().getAttribute().getOldBalanceCall() != null && response.body().getData().getAttribute().getOldBalanceCall() == 1){
                        // The handoff returns before the lightweight body is stored or shown.
                        // loadPrepaidBalance then shows its own progress dialog and sends a second
                        // request with the same source.
                        loadPrepaidBalance(src);
                        return;
                    }

                    getModel().setHomeBalance(response.body());

                    if (source.equals("qr")) {
                        getView().showPostpaidBalance(response.body());
                    } else {
                        getView().showPrepaidBalance(response.body());
                    }

                    // A fresh lightweight result is saved as the current balance, while
                    // publishHomeBalance receives null rather than the body.
                    getModel().saveCurrentHomeBalance(response.body());
                    getModel().publishHomeBalance(null);

                } else {


                    getView().hideProgressDialog();

                    // checkCacheState(false) gates the fallback to the current-balance cache, the
                    // one this method fills on success.
                    if (!getModel().checkCacheState(false))
                        return;

                    if (getModel().getCachedHomeBalance() != null) {

                        HomeBalance homeBalance = getModel().getCachedHomeBalance();

                        getModel().setHomeBalance(homeBalance);

                        if (source.equals("qr")) {
                            getView().showPostpaidBalance(homeBalance);
                        } else {
                            getView().showPrepaidBalance(homeBalance);
                        }

                        // The fallback after an unusable response publishes null, like the success
                        // branch does.
                        getModel().publishHomeBalance(null);

                    }
                }
            }

            @Override
            public void onFailure(Call<HomeBalance> call, Throwable t) {
                AppLogger.logTagged("home-response-callApiBalancePrepaid", "onFailure");
                AppLogger.logTagged("home-response-Throwable", t.getMessage());

                t.printStackTrace();
                getView().hideProgressDialog();

                if (!getModel().checkCacheState(false))
                    return;

                if (getModel().getCachedHomeBalance() != null) {
                    HomeBalance homeBalance = getModel().getCachedHomeBalance();

                    getModel().setHomeBalance(homeBalance);

                    if (source.equals("qr")) {
                        getView().showPostpaidBalance(homeBalance);
                    } else {
                        getView().showPrepaidBalance(homeBalance);
                    }
                    // The transport-failure fallback publishes the cached balance itself rather
                    // than null.
                    getModel().publishHomeBalance(homeBalance);

                }
            }
        });

    }

    /**
     * Fetches rate-cutter offers and caches them in the model. It follows the same session,
     * retry-limit and reload-flag pattern as loadAllBalance, using its own counter.
     */
    public void loadRateCutter(MyTmSergeantCallBack myTmSergeantCallBack) {
        if (getModel().getCachedSessionKey() != null
                && !TextUtils.isEmpty(getModel().getCachedSessionKey())) {

            if (rateCutterRetries >= retryLimit) {
                getView().hideProgressDialog();
                return;
            }
            rateCutterRetries = rateCutterRetries + 1;


            getView().showProgressDialog();
            getModel().setReloadRequired(true);
            getHomeApiService().apiRateCuter(getModel().getLanguage(), getAuthorizationHeader()).enqueue(new Callback<RateCutter>() {
                @Override
                public void onResponse(Call<RateCutter> call, Response<RateCutter> response) {

                    if (handleHttpStatus(response.code())){
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                    }else {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();

                        AppLogger.logTagged("getRateCutter-response-code", response.code() + "");
                        if (response.isSuccessful()) {

                            AppLogger.logTagged("getRateCutter-response-body", new Gson().toJson(response.body()));

                            if (response.body() == null || response.body().getData() == null) {
                                getView().showError("");
                                return;
                            }
                            // App settings carried by this response are forwarded with the
                            // caller's callback, as in loadAllBalance.
                            if (response.body().getData().getAppSettings() != null)
                                checkCommonSettings(response.body().getData().getAppSettings(), myTmSergeantCallBack);

                            if (response.body().getData().getAttribute() != null && !response.body().getData().getAttribute().isEmpty()){
                                getModel().setRateCutter(response.body());
                            }else{
                                getModel().setRateCutter(null);
                            }


                            getView().showRateCutter(response.body());

                        } else {

                            // An HTTP error clears the cached rate cutter, so the model never
                            // keeps an offer list that the last request did not confirm.
                            getModel().setRateCutter(null);
                            try {
                                AppLogger.logTagged("getRateCutter-response-body", response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getView().showError("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<RateCutter> call, Throwable t) {
                    // A transport failure also clears the cache, then fetches app settings
                    // separately so the callback still runs.
                    getModel().setRateCutter(null);
                    getModel().setReloadRequired(false);
                    AppLogger.logTagged("getRateCutter-response-body", "onFailure " + t.getMessage());
                    getView().hideProgressDialog();
                    getView().showError("");
                    t.printStackTrace();
                    fetchAppSettings(getModel().getLanguage(),myTmSergeantCallBack);
                }
            });
        }
    }

    /**
     * Asks the server to unsubscribe from one offer. The fromPack flag only chooses the tag passed
     * to showPacks.
     */
    public void unsubscribeRateCutter(String offerId, boolean fromPack) {

        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {

            getView().logout();
            return;
        }

        // The request body is a single JSON object holding only the offer id.
        JsonObject mytmTokenRequest = new JsonObject();
        mytmTokenRequest.addProperty("offerId", offerId);

        com.orhanobut.logger.Logger.json(mytmTokenRequest.toString());

        AppLogger.logTagged("json", mytmTokenRequest.toString());

        // It is sent as UTF-8 application/json through okhttp's RequestBody.create(MediaType,
        // String).
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mytmTokenRequest.toString());


        getView().showProgressDialog();
        getHomeApiService().apiRateCuterUnsubscribe(getModel().getLanguage(), getAuthorizationHeader(), body).enqueue(new Callback<SwitchPlan>() {
            @Override
            public void onResponse(Call<SwitchPlan> call, Response<SwitchPlan> response) {

                AppLogger.logTagged("rateCutterUnsubscribe-code", response.code() + "");


                    // On the logout path, the reload flag is cleared here as well.
                    if (handleHttpStatus(response.code())){
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                    }else {
                        getView().hideProgressDialog();

                        if (response.isSuccessful()) {

                            AppLogger.logTagged("rateCutterUnsubscribe-body", new Gson().toJson(response.code()));
                            // A successful response passes its body on, tagged 0 when the call
                            // came from a pack and 2 otherwise.
                            getView().showPacks(true, response.body(), fromPack ? 0 : 2, null);

                        } else {
                            // After the generic error handling, showPacks(false, null, ...) lets
                            // the view react with the same tag.
                            showGenericError(response);
                            getView().showPacks(false, null, fromPack ? 0 : 2, null);
                        }
                    }

            }


            @Override
            public void onFailure(Call<SwitchPlan> call, Throwable t) {
                AppLogger.logTagged("rateCutterUnsubscribe-onFailure", "onFailure");
                AppLogger.logTagged("rateCutterUnsubscribe-onFailure", t.getMessage());
                t.printStackTrace();
                // A transport failure reports through showPacks with the same tag before hiding
                // the dialog, then shows the message "Failed".
                getView().showPacks(false, null, fromPack ? 0 : 2, null);
                getView().hideProgressDialog();
                getView().showError("Failed");
            }
        });
    }

    /**
     * Setting both counters back to 1 lets loadAllBalance and loadRateCutter send requests again
     * after reaching the limit.
     */
    public void resetRetryCounters() {
        balanceRetries = 1;
        rateCutterRetries = 1;
    }

    /**
     * Delegates with fromPack false, so the view receives tag 2 for a pack unsubscribed here.
     */
    public void unsubscribePack(PacksPieList pack) {
        unsubscribeRateCutter(pack.getOfferId(), false);
    }

    /**
     * Unsubscribes a value-added service. Every showPacks call it makes uses tag 1.
     */
    public void unsubscribeVas(String offerId, PacksPieList packsPieList) {

        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {

            getView().logout();
            return;
        }

        JsonObject mytmTokenRequest = new JsonObject();
        mytmTokenRequest.addProperty("offerId", offerId);
        // Unlike the rate-cutter request, this body also carries serviceAction set to 0.
        mytmTokenRequest.addProperty("serviceAction", 0);

        com.orhanobut.logger.Logger.json(mytmTokenRequest.toString());

        AppLogger.logTagged("json", mytmTokenRequest.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mytmTokenRequest.toString());


        getView().showProgressDialog();
        getHomeApiService().apiVasUnSubscribe(getModel().getLanguage(), getAuthorizationHeader(), body).enqueue(new Callback<SwitchPlan>() {
            @Override
            public void onResponse(Call<SwitchPlan> call, Response<SwitchPlan> response) {

                AppLogger.logTagged("vasUnsubscribe-code", response.code() + "");

                    if (handleHttpStatus(response.code())){
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                    }else {
                        getView().hideProgressDialog();
                        if (response.isSuccessful()) {
                            AppLogger.logTagged("vasUnsubscribe-body", new Gson().toJson(response.code()));
                            // Only on success is the caller's pack handed back to the view; the
                            // failure paths pass null in its place.
                            getView().showPacks(true, response.body(), 1, packsPieList);

                        } else {
                            showGenericError(response);
                            getView().showPacks(false, null, 1, null);
                        }
                    }
            }


            @Override
            public void onFailure(Call<SwitchPlan> call, Throwable t) {
                AppLogger.logTagged("vasUnsubscribe-onFailure", "onFailure");
                AppLogger.logTagged("vasUnsubscribe-onFailure", t.getMessage());
                t.printStackTrace();
                // A transport failure mirrors the rate-cutter path: showPacks false, then the
                // dialog is hidden and "Failed" is shown.
                getView().showPacks(false, null, 1, null);
                getView().hideProgressDialog();
                getView().showError("Failed");
            }
        });
    }
}
