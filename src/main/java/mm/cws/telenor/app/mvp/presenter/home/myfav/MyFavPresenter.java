/*
 * Handles the favourite packs screen: showing the user's favourite packs and buying one of them.
 * loadMyFavourites prefers the packs already cached in the model's home balance and calls the home
 * API only when that list is absent or empty. buyPack posts the offer id, the isCmp flag, the pack
 * id and the fee to the shop API. Except when there is no session key or the status check forces a
 * logout, it ends by calling onBuyPackResult: with the response on success, or with null and an
 * error text otherwise. The original pack is always passed back, so the view can match the result
 * to it.
 */
package mm.cws.telenor.app.mvp.presenter.home.myfav;

import com.google.gson.Gson;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.my_fav.MyFav;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.home.my_fav.MyFavView;
import mm.cws.telenor.app.utils.AppLogger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFavPresenter<V extends MyFavView> extends BasePresenter<V> implements MvpPresenter<V> {
    public MyFavPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    public void buyPack(final Pack pack, Integer packId, String offerId, String myTmAgent, int isCmp, Double fee, final String tax) {
        // Without a session key the purchase is dropped silently, before any dialog is shown.
        if (getModel().getCachedSessionKey() == null || TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;

        // Only offerId, isCmp, packId and fee go into the request. The tax argument is not sent
        // and reaches the view only in the success call, along with fee.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("offerId", offerId);
        jsonObject.addProperty("isCmp", isCmp);
        jsonObject.addProperty("packId", packId);
        jsonObject.addProperty("fee", fee);


        Logger.json(jsonObject.toString());
        AppLogger.logTagged("json", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        getView().showProgressDialog();

        getShopApiService().apiBuyPack(
                getModel().getLanguage(),
                "Bearer " + getModel().getCachedSessionKey(),
                requestBody)
                .enqueue(new Callback<BuyPack>() {
                    @Override
                    public void onResponse(Call<BuyPack> call, Response<BuyPack> response) {
                        AppLogger.logTagged("buyPack-response-code", response.code() + "");

                        // A flagged status logs out and returns before onBuyPackResult, so the
                        // view gets no purchase result in that case.
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }

                        getView().hideProgressDialog();
                        // Success needs a 2xx code, a body and its data. A 2xx reply whose data is
                        // missing falls through to the else branch.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            AppLogger.logTagged("buyPack-response-code", new Gson().toJson(response.body()));
                            getView().onBuyPackResult(pack, response.body(), null, fee, tax);
                        } else {
                            try {
                                // The error body is expected in the form
                                // {"errors":{"message":{"message":...,"title":...}}}. For a 2xx
                                // reply with no data, Retrofit's errorBody() is null, so this
                                // throws and the catch shows "Failed!". A missing key or non-JSON
                                // text ends the same way.
                                JSONObject errorObject = new JSONObject(response.errorBody().string());
                                String msg = errorObject.getJSONObject("errors").getJSONObject("message").getString("message");
                                String title = errorObject.getJSONObject("errors").getJSONObject("message").getString("title");
                                // A non-empty message is shown together with its title; an empty
                                // one falls back to the generic error.
                                if (!TextUtils.isEmpty(msg))
                                    getView().showInfo(title, msg);
                                else
                                    getView().showError("Failed!");
                            } catch (Exception e) {
                                getView().showError("Failed!");
                                e.printStackTrace();
                            }

                            // This runs after either message path, so the view gets a failed
                            // purchase result, with a null body, fee and tax, after the message.
                            getView().onBuyPackResult(pack, null, "Something went wrong", null, null);
                        }

                    }

                    // On a transport failure, the user sees a generic error and the view still
                    // receives the failed result, as on the unsuccessful-response path.
                    @Override
                    public void onFailure(Call<BuyPack> call, Throwable t) {

                        getView().hideProgressDialog();
                        getView().showError("Something went wrong");
                        getView().onBuyPackResult(pack, null, "Something went wrong", null, null);
                    }
                });
    }

    public void loadMyFavourites() {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;
        // Every link in the chain is null-checked. Only a non-empty cached pack list is used, and
        // then no dialog is shown and no request is made. An empty cached list leads to the API
        // call below.
        if (getModel().getHomeBalance() != null && getModel().getHomeBalance().getData() != null && getModel().getHomeBalance().getData().getAttribute() != null && getModel().getHomeBalance().getData().getAttribute().getMyFavourite() != null && getModel().getHomeBalance().getData().getAttribute().getMyFavourite().getPacks() != null && !getModel().getHomeBalance().getData().getAttribute().getMyFavourite().getPacks().isEmpty()) {
            AppLogger.logTagged("getMyFav", "return from home balance");
            getView().showPacks(getModel().getHomeBalance().getData().getAttribute().getMyFavourite().getPacks());
            return;
        }
        AppLogger.logTagged("getMyFav", "Api call");
        getView().showProgressDialog();
        getHomeApiService().getMyFavourites(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<MyFav>() {
            @Override
            public void onResponse(Call<MyFav> call, Response<MyFav> response) {
                // A flagged status logs out before the dialog is hidden in the normal way and
                // skips showing any packs.
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }
                getView().hideProgressDialog();
                AppLogger.logTagged("getMyFav-code", response.code() + "");
                if (response.isSuccessful() && response.body() != null) {
                    AppLogger.logTagged("getMyFav-body", new Gson().toJson(response.body()));
                    // A successful reply with missing or empty attributes shows nothing and no
                    // error, so the current list stays as it is.
                    if (response.body().getData() != null && response.body().getData().getAttribute() != null && !response.body().getData().getAttribute().isEmpty()) {
                        getView().showPacks(response.body().getData().getAttribute());
                    }
                } else {
                    getView().showError("Something went wrong");
                    try {
                        AppLogger.logTagged("getMyFav-error", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Transport failures hide the dialog and show a generic error; no retry is made.
            @Override
            public void onFailure(Call<MyFav> call, Throwable t) {

                AppLogger.logTagged("getMyFav-failed", t.getMessage());
                getView().hideProgressDialog();
                getView().showError("Something went wrong");

            }
        });
    }
}
