/*
 * Drives the choose-your-number screens: loading the reservation history, searching numbers by a
 * key, and reserving a chosen number at a price and category. Each call checks the cached session
 * key and logs out when it is missing. It then shows a progress dialog, calls the home API with
 * the key as a Bearer token, and forwards the parsed body to a matching view callback. History and
 * search each have a per-instance counter that caps how many requests run until resetHistoryPage
 * restores them, and history calls are also throttled by time. When history or search fails at the
 * network level, the presenter calls fetchAppSettings with the caller's callback.
 */
package mm.cws.telenor.app.mvp.presenter.home.choosenumber;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_history.CYNHistory;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_reserve.CYNReserve;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_serach.CYNSearch;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.home.choose_number.ChooseNumberView;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseNumberPresenter<V extends ChooseNumberView> extends BasePresenter<V> implements MvpPresenter<V> {
    /**
     * Both counters start at 1 and rise by one for each request sent. They are only compared with
     * retryLimit and are never sent as page numbers in any request.
     */
    private Integer historyPage = 1, searchPage = 1;
    /**
     * Holds the earliest time, in ms, after which loadCYNHistory may run again. The initial 0 lets
     * the first call through.
     */
    private Long lastRequestTime = 0L;

    public ChooseNumberPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    public void loadCYNHistory(MyTmSergeantCallBack callback) {
        // Ignore repeated calls within 500 ms of the previous one
        if (AppUtils.currentTimeMillis() > lastRequestTime) {
            // Example: a call at t=1000 sets the mark to 1500. A second call at 1300, or at
            // exactly 1500, returns here because the test is strictly greater; a call at 1600
            // proceeds and moves the mark to 2100. The window starts even if the call then stops
            // on a missing key or on the limit.
            lastRequestTime = AppUtils.currentTimeMillis() + 500;
        } else
            return;
        // Here a missing session key logs the user out instead of just skipping the call. The
        // dialog is hidden first in case a caller showed it.
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {
            getView().hideProgressDialog();
            getView().logout();
            return;
        }

        // Example with retryLimit 3: the first call raises historyPage from 1 to 2, the second
        // from 2 to 3, and the third stops here without a request. The count rises before the
        // request is sent, so failed requests also use up the allowance.
        if (historyPage >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }
        historyPage += 1;
        getView().showProgressDialog();
        getHomeApiService().cyn_history(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<CYNHistory>() {
            @Override
            public void onResponse(Call<CYNHistory> call, Response<CYNHistory> response) {
                AppLogger.logTagged("getCYNHistory- code", response.code() + "");
                // A flagged status leads to logout before the body is read, and the return skips
                // all other view updates.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    AppLogger.logTagged("getCYNHistory- body", new Gson().toJson(response.body()));

                    getView().onHistoryResult(response.body());
                } else {
                    getView().showMessage("");
                    try {
                        AppLogger.logTagged("getCYNHistory- error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On a transport failure, fetchAppSettings is called with the caller's callback
            // instead of an error being shown.
            @Override
            public void onFailure(Call<CYNHistory> call, Throwable t) {

                t.printStackTrace();
                AppLogger.logTagged("getCYNHistory- onFailure", t.getMessage());
                getView().hideProgressDialog();
                fetchAppSettings(getModel().getLanguage(), callback);
            }
        });
    }

    /**
     * Restores both counters to 1, so history and search calls are allowed again after they have
     * hit retryLimit. Nothing else in this class resets them.
     */
    public void resetHistoryPage() {
        historyPage = 1;
        searchPage = 1;
    }

    /**
     * Uses the same key check and retryLimit cap as loadCYNHistory, counted through searchPage.
     * There is no 500 ms throttle, so rapid calls each send a request until the cap is reached.
     */
    public void searchNumber(String searchKey, MyTmSergeantCallBack callback) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {
            getView().hideProgressDialog();
            getView().logout();
            return;
        }
        if (searchPage >= retryLimit) {
            getView().hideProgressDialog();
            return;
        }
        searchPage += 1;
        getView().showProgressDialog();
        getHomeApiService().cyn_search(getModel().getLanguage(), searchKey, "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<CYNSearch>() {
            @Override
            public void onResponse(Call<CYNSearch> call, Response<CYNSearch> response) {
                AppLogger.logTagged("search- code", response.code() + "");
                // This uses the same flagged-status logout path as history, and it returns before
                // the search result reaches the view.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }
                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    AppLogger.logTagged("search- body", new Gson().toJson(response.body()));

                    getView().onSearchResult(response.body());
                } else {
                    getView().showMessage("");
                    try {
                        AppLogger.logTagged("getCYNHistory- error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CYNSearch> call, Throwable t) {

                t.printStackTrace();
                AppLogger.logTagged("search- onFailure", t.getMessage());
                getView().hideProgressDialog();
                fetchAppSettings(getModel().getLanguage(), callback);
            }
        });
    }

    /**
     * Reserving is neither counted nor throttled, so each call sends a request.
     */
    public void reserveNumber(String number, Double price, String category) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {
            getView().hideProgressDialog();
            getView().logout();
            return;
        }
        // The body carries msisdn, price and category. Gson writes price as a JSON number, and a
        // null argument becomes a JSON null for that property.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msisdn", number);
        jsonObject.addProperty("price", price);
        jsonObject.addProperty("category", category);

        com.orhanobut.logger.Logger.json(jsonObject.toString());
        AppLogger.logTagged("json", jsonObject.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        getView().showProgressDialog();
        getHomeApiService().cyn_reserve(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), requestBody).enqueue(new Callback<CYNReserve>() {
            @Override
            public void onResponse(Call<CYNReserve> call, Response<CYNReserve> response) {
                AppLogger.logTagged("reserve- code", response.code() + "");
                // A flagged status logs out without calling onReserveResponse, so the view gets no
                // reserve result in that case.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }
                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    AppLogger.logTagged("reserve- body", new Gson().toJson(response.body()));

                    getView().onReserveResponse(response.body());
                } else {
                    getView().showMessage("");
                    try {
                        AppLogger.logTagged("reserve- error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Unlike history and search, a failed reserve does not fetch the app settings. It only
            // hides the dialog and shows a message.
            @Override
            public void onFailure(Call<CYNReserve> call, Throwable t) {

                t.printStackTrace();
                AppLogger.logTagged("reserve- onFailure", t.getMessage());
                getView().hideProgressDialog();
                getView().showMessage("");
            }
        });
    }
}
