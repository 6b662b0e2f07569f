/*
 * Reports the result of the CB insurance web flow back to the server. updateStatus wraps the given
 * response URL in a one-field JSON body and posts it with the cached session key as a Bearer
 * token. The view only sees the progress dialog and, when the status check in the callback calls
 * for it, a logout. Success and error bodies are only logged, so the caller gets no result back
 * and no message is shown either way.
 */
package mm.cws.telenor.app.mvp.presenter.home.cbinsurance;

import com.google.gson.Gson;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.home.cb_insurance.set_status.SetStatus;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.in_app_browser.InAppBrowserView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CBInsuranceWebViewPresenter<V extends InAppBrowserView> extends BasePresenter<V> implements MvpPresenter<V> {
    public CBInsuranceWebViewPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    public void updateStatus(String responseUrl) {
        // Without a model or a session key, nothing is sent and no dialog appears.
        if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;

        // Gson's JsonObject escapes quotes and other special characters in the URL when it is
        // turned into a string. For example, a responseUrl of a?x=1 is sent as
        // {"responseUrl":"a?x=1"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("responseUrl", responseUrl);

        Logger.json(jsonObject.toString());
        AppLogger.logTagged("json", jsonObject.toString());

        // The charset in the media type tells OkHttp to encode the JSON string as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        getView().showProgressDialog();
        getHomeApiService().cb_insurance_set_status(getModel().getLanguage(), "Bearer "+getModel().getCachedSessionKey(), requestBody)
                .enqueue(new Callback<SetStatus>() {
                    @Override
                    public void onResponse(Call<SetStatus> call, Response<SetStatus> response) {
                        // This follows the same early-exit rule as the other presenters. A flagged
                        // status clears the reload flag, hides the dialog and logs out, and
                        // nothing after it runs.
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }
                        getView().hideProgressDialog();

                        AppLogger.logTagged("CBInsuranceWebViewPresenter", "onResponse-code " + response.code());
                        if (response.isSuccessful()){
                            AppLogger.logTagged("CBInsuranceWebViewPresenter", "onResponse-body " + new Gson().toJson(response.body()));
                        } else {
                            // The error is only logged; unlike CBInsurancePresenter, no error
                            // message is shown to the user.
                            try {
                                AppLogger.logTagged("CBInsuranceWebViewPresenter", "onResponse-error: " + response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }

                    // A failed request only hides the dialog and logs. The view is not told that
                    // the status update was lost.
                    @Override
                    public void onFailure(Call<SetStatus> call, Throwable t) {
                        getView().hideProgressDialog();
                        AppLogger.logTagged("CBInsuranceWebViewPresenter", "onFailure : " + t.getMessage());
                        t.printStackTrace();
                    }
                });
    }
}
