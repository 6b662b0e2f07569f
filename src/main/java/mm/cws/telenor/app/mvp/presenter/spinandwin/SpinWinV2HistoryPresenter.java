/*
 * Loads the V2 spin-and-win instant-win history for a time range and passes it to the view.
 * loadInstantWinHistory does nothing when the model is null or no session key is cached. Otherwise
 * it shows a progress dialog and enqueues the request. The callback restarts the activity on a
 * status flagged by handleHttpStatus, gives the body to onInstantHistoryLoaded on success, and
 * only logs errors and failures.
 */
package mm.cws.telenor.app.mvp.presenter.spinandwin;

import android.text.TextUtils;

import com.google.gson.Gson;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.spinwin_v2.SpinWinV2InstantHistory;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.spin_and_win_v2.SpinWinV2HistoryView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinWinV2HistoryPresenter<V extends SpinWinV2HistoryView> extends BasePresenter<V> implements MvpPresenter<V> {


    /**
     * Tag for every callback log entry; the request parameters are logged under a separate tag.
     */
    private final String logTag = "DartInstantWinHistoryPresenterV2";

    public SpinWinV2HistoryPresenter(AppDataManager model) {
        super(model);
    }

    /**
     * startTime and endTime reach the request as given; string concatenation logs a null bound as
     * "null" rather than throwing.
     */
    public void loadInstantWinHistory(Long startTime, Long endTime){
        AppLogger.logTagged("getDartInstantWinHistory",startTime +" - "+ endTime);
        if (getModel() != null && !TextUtils.isEmpty(getModel().getCachedSessionKey())){
            getView().showProgressDialog();
            getGamificationService().spinwinv2History("Bearer " + getModel().getCachedSessionKey(),startTime,endTime).enqueue(new Callback<SpinWinV2InstantHistory>() {
                @Override
                public void onResponse(Call<SpinWinV2InstantHistory> call, Response<SpinWinV2InstantHistory> response) {
                    AppLogger.logTagged(logTag,"onResponse-code" + response.code());
                    if (handleHttpStatus(response.code())) {
                        getModel().setReloadRequired(false);
                        getView().hideProgressDialog();
                        getView().restartActivity();
                        return;
                    }
                    // The dialog is hidden before the success check, so error responses also clear
                    // it, but the view gets no error callback for them.
                    getView().hideProgressDialog();
                    if (response.isSuccessful()){
                        AppLogger.logTagged(logTag,"onResponse-body" + new Gson().toJson(response.body()));
                        // A 2xx response is passed through even when its body is null, so
                        // onInstantHistoryLoaded can receive null.
                        getView().onInstantHistoryLoaded(response.body());
                    } else {
                        try {
                            AppLogger.logTagged(logTag,"onResponse-error" +  response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SpinWinV2InstantHistory> call, Throwable t) {
                    AppLogger.logTagged(logTag,"onFailure: " + t.getMessage());
                    t.printStackTrace();
                    // A failure only hides the dialog; the view is not told that the load failed.
                    getView().hideProgressDialog();
                }
            });
        }
    }
}
