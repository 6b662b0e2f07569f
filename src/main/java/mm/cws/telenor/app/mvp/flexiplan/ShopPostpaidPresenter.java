/*
 * Loads the postpaid plan list for a ShopPostpaidView using the cached session key. On a 2xx
 * reply, any app settings go to checkCommonSettings before the plans are shown. Error statuses and
 * transport failures hide the progress dialog and show an empty error, unless handleHttpStatus
 * restarts the activity first.
 */
package mm.cws.telenor.app.mvp.flexiplan;

import android.text.TextUtils;

import com.google.gson.Gson;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.shop.postpaid.ShopPostpaid;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.shop.ShopPostpaidView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Generic over the view type, so subclasses of ShopPostpaidView can reuse this presenter.
 */
public class ShopPostpaidPresenter<V extends ShopPostpaidView> extends BasePresenter<V> implements MvpPresenter<V> {

    /**
     * Instantiates a new presenter.
     *
     * @param dataManager the data manager
     */
    public ShopPostpaidPresenter(AppDataManager dataManager) {
        super(dataManager);
    }

    /**
     * Without a cached session key, nothing is requested and the view is not touched.
     */
    public void getPostpaidList(final MyTmSergeantCallBack callback) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        getView().showProgressDialog();
        getShopApiService().getShopPostpaidList(getModel().getLanguage(),
                "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<ShopPostpaid>() {
            @Override
            public void onResponse(Call<ShopPostpaid> call, Response<ShopPostpaid> response) {
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }
                AppLogger.logTagged("getPostpaidList-response-code", "" + response.code());
                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    // A 2xx reply is assumed to have a body with data; nothing here checks either
                    // one for null before reading app settings.
                    if (response.body().getData().getApp_settings() != null) {
                        checkCommonSettings(response.body().getData().getApp_settings(), callback);
                    }
                    AppLogger.logTagged("getPostpaidList-response-body", new Gson().toJson(response.body()));
                    getView().showPostpaidPlans(response.body());
                } else {
                    try {
                        AppLogger.logTagged("getPostpaidList-response-error", response.errorBody().string());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // An empty message is passed, so any visible text depends on how the view
                    // handles an empty error.
                    getView().showError("");
                }
            }

            @Override
            public void onFailure(Call<ShopPostpaid> call, Throwable t) {
                getView().hideProgressDialog();
                getView().showError("");
            }
        });
    }
}
