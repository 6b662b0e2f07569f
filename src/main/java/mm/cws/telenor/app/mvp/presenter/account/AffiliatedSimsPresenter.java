/*
 * Loads the SIMs linked to the signed-in account and hands them to an AffiliatedSimsView, logging
 * out at once when no session key is cached. The reload flag is set while the request runs and is
 * cleared first in either callback. Error replies are converted into ApiError through the shared
 * Retrofit instance, and their nested message is shown through showMsisdn. An empty string is
 * shown whenever that can't be done, including on a transport failure.
 */
package mm.cws.telenor.app.mvp.presenter.account;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.account.AffiliatedSims;
import mm.cws.telenor.app.mvp.model.apierror.ApiError;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.account.AffiliatedSimsView;
import mm.cws.telenor.app.network2.RetrofitClient;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class AffiliatedSimsPresenter<V extends AffiliatedSimsView> extends BasePresenter<V> implements MvpPresenter<V> {

    public AffiliatedSimsPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    public void fetchAffiliatedSims() {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()) || getModel().getCachedSessionKey().equals("")) {
            getView().logout();
            return;
        }
        getView().showProgressDialog();
        getModel().setReloadRequired(true);

        getRegisteredSimService().getAffiliatedSims(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<AffiliatedSims>() {
            @Override
            public void onResponse(Call<AffiliatedSims> call, Response<AffiliatedSims> response) {
                getModel().setReloadRequired(false);
                getView().hideProgressDialog();
                // If the session was cleared while the request was in flight, the reply is dropped
                // after the dialog is hidden.
                if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey())) {
                    return;
                }
                if (handleHttpStatus(response.code())) {
                    getView().logout();
                    return;
                }
                if (response.isSuccessful()) {
                    AppLogger.logTagged("AffiliatedSims-response-code", new Gson().toJson(response.code()));
                    getView().showAffiliatedSims(response.body());
                } else {
                    // The converter from the shared Retrofit client turns the error body into
                    // ApiError. A missing errors or message object throws and lands in the catch,
                    // which shows an empty message.
                    Converter errorConverter =
                            RetrofitClient.getRetrofit().responseBodyConverter(ApiError.class, new Annotation[0]);

                    try {
                        ApiError apiError = (ApiError) errorConverter.convert(response.errorBody());
                        AppLogger.logDebug("error message", apiError.getErrors().getMessage().getMessage());
                        getView().showMsisdn(apiError.getErrors().getMessage().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().showMsisdn("");
                    }
                }
            }

            @Override
            public void onFailure(Call<AffiliatedSims> call, Throwable t) {
                getModel().setReloadRequired(false);
                getView().hideProgressDialog();
                getView().showMsisdn("");
            }
        });
    }
}
