/*
 * Fetches NRC data for the signed-in session and hands it to the view. loadNrcData first needs a
 * cached session key; with none, it logs the view out without making a request. Otherwise it shows
 * a progress dialog, sets the model's reload flag and enqueues an asynchronous request. The
 * callbacks clear that flag, hide the dialog, and then log the view out, store the body in the
 * model and refresh the view, or only log the outcome.
 */
package mm.cws.telenor.app.mvp.presenter.nrc;

import android.text.TextUtils;

import com.google.gson.Gson;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.NrcData;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NrcDataPresenter extends BasePresenter<NavigationView> implements MvpPresenter<NavigationView> {

    public NrcDataPresenter(AppDataManager model) {
        super(model);
    }

    public void loadNrcData() {
        // TextUtils.isEmpty is true for null or zero length, so only a non-empty key reaches the
        // request branch.
        if (!TextUtils.isEmpty(getModel().getCachedSessionKey())
                && !getModel().getCachedSessionKey().equals("")) {
            getView().showProgressDialog();
            // The reload flag stays true only while the request is in flight; both callbacks set
            // it back to false.
            getModel().setReloadRequired(true);
            getSimRegService().getNrcData(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<NrcData>() {
                @Override
                public void onResponse(Call<NrcData> call, Response<NrcData> response) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    AppLogger.logTagged("getNrcData-response-code", response.code() + "");
                    // When handleHttpStatus returns true for this code, the view is logged out and
                    // the body is not read.
                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().logout();
                        return;
                    }

                    if (response.isSuccessful()) {
                        AppLogger.logTagged("getNrcData-response-body", new Gson().toJson(response.body()));
                        // A successful response with a null body leaves the model's NRC data and
                        // the view unchanged.
                        if (response.body() != null) {
                            getModel().setNrcData(response.body());
                            getView().refreshView();
                        }
                    } else {
                        // Error responses only produce a log entry, and the view gets no error
                        // message. A failure while reading or logging the error body is caught.
                        try {
                            AppLogger.logTagged("getNrcData-response-error", response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<NrcData> call, Throwable t) {
                    // A transport failure hides the dialog but neither logs the view out nor shows
                    // it an error.
                    t.printStackTrace();
                    AppLogger.logTagged("getNrcData-onFailure", t.getMessage());
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                }
            });
        } else {
            getView().logout();
        }
    }
}
