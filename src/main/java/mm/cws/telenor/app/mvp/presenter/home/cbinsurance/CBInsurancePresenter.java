/*
 * Fetches the user's CB insurance data from the home API and passes it to the view, showing a
 * progress dialog while the request runs. loadCBInsurance reads the language and cached session
 * key from the shared AppDataManager model and sends the key as a Bearer token. The Retrofit
 * callback then sends the result to logout, showInsurance or showError.
 */
package mm.cws.telenor.app.mvp.presenter.home.cbinsurance;

import android.text.TextUtils;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.home.cb_insurance.CBInsurance;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CBInsurancePresenter<V extends CBInsuranceView> extends BasePresenter<V> implements MvpPresenter<V> {
    public CBInsurancePresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    public void loadCBInsurance() {
        // With no model or no session key the call ends silently, before any dialog is shown, so
        // there is nothing to hide.
        if (getModel() == null || TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;
        getView().showProgressDialog();
        getHomeApiService().get_cb_insurance(getModel().getLanguage(), "Bearer "+getModel().getCachedSessionKey())
                .enqueue(new Callback<CBInsurance>() {
                    @Override
                    public void onResponse(Call<CBInsurance> call, Response<CBInsurance> response) {
                        // This runs before anything else. When handleHttpStatus flags the code,
                        // the reload flag is cleared, the dialog is hidden and the view is logged
                        // out. The return then skips the body and error handling.
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }
                        getView().hideProgressDialog();

                        AppLogger.logTagged("CBInsurancePresenter", "onResponse-code " + response.code());
                        if (response.isSuccessful()){
                            getView().showInsurance(response.body());
                        } else {
                            getView().showError("Failed!");
                            // Reading the error body can throw an IOException. The catch only
                            // prints it, because the error message was already shown above.
                            try {
                                AppLogger.logTagged("CBInsurancePresenter", "onResponse-error: " + response.errorBody().string());
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }

                    // Network or conversion failures end the same way as an unsuccessful response:
                    // the dialog is hidden and "Failed!" is shown.
                    @Override
                    public void onFailure(Call<CBInsurance> call, Throwable t) {
                        getView().hideProgressDialog();
                        AppLogger.logTagged("CBInsurancePresenter", "onFailure : " + t.getMessage());
                        t.printStackTrace();
                        getView().showError("Failed!");
                    }
                });
    }
}
