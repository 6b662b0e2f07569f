/*
 * Loads the details of a postpaid plan by id and requests a switch to a named postpaid plan,
 * reporting to a PlanDetailsView. Both calls need a cached session key and return silently without
 * one. Both show the progress dialog while the request runs and log the user out when
 * handleHttpStatus flags the status code. A reply that lacks the expected nested fields, or that
 * fails, ends in showPlanError with an empty message. The details call also feeds any app settings
 * in its reply to checkCommonSettings with the caller's callback.
 */
package mm.cws.telenor.app.mvp.presenter.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.account.planDetails.PlanDetailsPostpaid;
import mm.cws.telenor.app.mvp.model.account.switchPlan.SwitchPlan;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.account.PlanDetailsView;
import mm.cws.telenor.app.utils.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanDetailsPresenter<V extends PlanDetailsView> extends BasePresenter<V> implements MvpPresenter<V> {
    private final String tag = "PlanDetailsPresenter";

    public PlanDetailsPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    /**
     * Fetches the plan with the given id. The view receives details only when data, attribute and
     * the relationship field are all present.
     */
    public void fetchPlanDetails(int planId, final MyTmSergeantCallBack callbacks) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        getView().showProgressDialog();
        getAccountApiService().apiPlanDetailsPostpaidWithID(getModel().getLanguage(), planId
                , "Bearer " + getModel().getCachedSessionKey()).enqueue(new Callback<PlanDetailsPostpaid>() {
            @Override
            public void onResponse(Call<PlanDetailsPostpaid> call, Response<PlanDetailsPostpaid> response) {
                AppLogger.logTagged("getPlanDetailsPostpaidWithID-response-code", "" + response.code());
                if (handleHttpStatus(response.code())) {
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().logout();
                    return;
                }

                getView().hideProgressDialog();
                if (response.isSuccessful()) {
                    // A successful reply missing any level of the nested data, or the relationship
                    // field, is handled the same as an HTTP error.
                    if (response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null
                            && response.body().getData().getAttribute().getRelationShipis() != null) {
                        AppLogger.logTagged("getPlanDetailsPostpaidWithID-response-body", new Gson().toJson(response.body()));

                        if (response.body().getData().getApp_settings() != null) {
                            // App settings are checked before the details are shown, using the
                            // callback passed in by the caller.
                            checkCommonSettings(response.body().getData().getApp_settings(), callbacks);
                        }
                        getView().showPlanDetails(response.body());

                    } else {
                        getView().showPlanError("");
                        AppLogger.logTagged("getPlanDetailsPostpaidWithID-response-code", "Failed 2");
                    }
                } else {
                    getView().showPlanError("");
                    AppLogger.logTagged("getPlanDetailsPostpaidWithID-response-code", "Failed 2");
                }
            }

            @Override
            public void onFailure(Call<PlanDetailsPostpaid> call, Throwable t) {
                // The log markers tell the paths apart: Failed 1 marks a transport failure, and
                // Failed 2 marks an error status or an incomplete reply.
                AppLogger.logTagged("getPlanDetailsPostpaidWithID-response-code", "Failed 1");
                getView().hideProgressDialog();
                getView().showPlanError("");
            }
        });
    }

    /**
     * Asks the server to convert the line to the named plan, with a body of {"planName": planName,
     * "type": "convert"}.
     */
    public void switchToPostpaid(final String planName, String price, final MyTmSergeantCallBack callbacks) {
        if (TextUtils.isEmpty(getModel().getCachedSessionKey())) {
            return;
        }
        getView().showProgressDialog();
        JsonObject mytmTokenRequest = new JsonObject();
        mytmTokenRequest.addProperty("planName", planName);
        mytmTokenRequest.addProperty("type", "convert");

        com.orhanobut.logger.Logger.json(mytmTokenRequest.toString());
        AppLogger.logTagged("json", mytmTokenRequest.toString());

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, mytmTokenRequest.toString());

        getAccountApiService().apiSwitchToPostpaid(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body)
                .enqueue(new Callback<SwitchPlan>() {
                    @Override
                    public void onResponse(Call<SwitchPlan> call, Response<SwitchPlan> response) {
                        if (handleHttpStatus(response.code())) {
                            getModel().setReloadRequired(false);
                            getView().hideProgressDialog();
                            getView().logout();
                            return;
                        }
                        getView().hideProgressDialog();
                        AppLogger.logTagged("swithToPostpaid-response-code", "" + response.code());
                        // The success branch needs a 2xx status and a body with data and
                        // attribute. The HTTP code is forwarded with the result.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getAttribute() != null) {
                            AppLogger.logTagged("swithToPostpaid-response-body", new Gson().toJson(response.body()));
                            // Title and message are shown only when both are non-empty. Otherwise
                            // the view gets nulls along with the plan name and code.
                            if (!TextUtils.isEmpty(response.body().getData().getAttribute().getTitle()) && !TextUtils.isEmpty(response.body().getData().getAttribute().getMessage())) {
                                getView().showPlanChangeResult(response.body().getData().getAttribute().getTitle(), response.body().getData().getAttribute().getMessage(), planName, response.code());
                            } else {
                                getView().showPlanChangeResult(null, null, planName, response.code());
                            }
                        } else {
                            // 202 is a 2xx code, so it reaches this branch only when the body
                            // lacks data or attribute. For example, a 202 whose body holds
                            // errors.message but no data shows "Failed" with that message. Every
                            // other error case gets an empty plan error.
                            if (response.code() == 202 && response.body() != null && response.body().getErrors() != null
                                    && response.body().getErrors().getMessage() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage().getMessage())) {
                                getView().showPlanChangeResult("Failed", response.body().getErrors().getMessage().getMessage(), planName, response.code());
                            } else {
                                getView().showPlanError("");
                            }
                            AppLogger.logTagged("swithToPostpaid-response-code", "Failed 2");

                        }
                    }

                    @Override
                    public void onFailure(Call<SwitchPlan> call, Throwable t) {
                        AppLogger.logTagged("swithToPostpaid-response-code", "Failed 1");
                        getView().hideProgressDialog();
                        getView().showPlanError("");
                    }
                });
    }


}
