/*
 * Handles the login screen's two server calls: exchanging an authorization code for a JWT session,
 * and registering the device's push token with the backend. loginWithAuthCode checks that the
 * token, user id and MSISDN are all present, then notifies the view, resets the biometric and
 * dark-mode flags, stores the token through UserSession, resets session caches and opens the
 * dashboard. sendFcmToken reads the model's cached session key and language, so it does nothing
 * until a session key is cached. Both calls run asynchronously through Retrofit's enqueue, and
 * their results arrive in callbacks.
 */
package mm.cws.telenor.app.mvp.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Date;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.fcm.FcmToken;
import mm.cws.telenor.app.mvp.model.jwt.Attribute;
import mm.cws.telenor.app.mvp.model.jwt.JwtTokenRequest;
import mm.cws.telenor.app.mvp.model.jwt.JwtTokenResponse;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.view.login.LoginView;
import mm.cws.telenor.app.network2.TokenType;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.DigitalTracker;
import mm.cws.telenor.app.utils.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    public void sendFcmToken(String token, String deviceId) {

        // Returns quietly, with no request and no log, when there is no model or the cached
        // session key is null or empty.
        if (getModel() == null) return;
        if (TextUtils.isEmpty(getModel().getCachedSessionKey()))
            return;

        // The body is a flat JSON object, e.g. deviceId "d1" and token "t1" give
        // {"device_id":"d1","fcm_token":"t1"}.
        final JsonObject tokenRequest = new JsonObject();
        tokenRequest.addProperty("device_id", deviceId);
        tokenRequest.addProperty("fcm_token", token);

        Logger.json(tokenRequest.toString());
        AppLogger.logTagged("json", tokenRequest.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), tokenRequest.toString());

        // The session key is sent as a Bearer Authorization value, with the model's language as
        // the first argument.
        Call<FcmToken> call = getLoginApiService().sendFcmToken(getModel().getLanguage(), "Bearer " + getModel().getCachedSessionKey(), body);
        // Fire-and-forget: both callbacks only log, so the view never learns whether registration
        // succeeded.
        call.enqueue(new Callback<FcmToken>() {
            @Override
            public void onResponse(Call<FcmToken> call, Response<FcmToken> response) {
                AppLogger.logTagged("sendFirebaseToken-response-code", response.code() + "");
            }

            @Override
            public void onFailure(Call<FcmToken> call, Throwable t) {
                AppLogger.logTagged("sendFirebaseToken-response-error", "failed");

            }
        });

    }

    public void loginWithAuthCode(String authorizationCode, String deviceId) {
        // The progress dialog is hidden at the end of onResponse, after the NullPointerException
        // catch too, and at the start of onFailure.
        getView().showProgressDialog();

        JwtTokenRequest jwtTokenRequest = new JwtTokenRequest(deviceId);


        Call<JwtTokenResponse> call = getLoginApiService().getJwtTokenFromAuthCode(authorizationCode, jwtTokenRequest, TokenType.ACCESS_TOKEN);
        call.enqueue(new Callback<JwtTokenResponse>() {
            @Override
            public void onResponse(Call<JwtTokenResponse> call, final Response<JwtTokenResponse> response) {
                AppLogger.logTagged("resposne-code", response.code() + "");

                if (response.isSuccessful()) {
                    try {
                        // This chain throws NullPointerException if the body, data or attribute is
                        // null; the catch below turns that into dialog type 3.
                        Attribute attribute = response.body().getData().getAttribute();
                        final String authToken = attribute.getToken();
                        final Integer userId = attribute.getUserId();
                        final String msisdn = attribute.getMsisdn();
                        attribute.getTokenType();

                        // All three values are required; msisdn is only checked for null, so an
                        // empty string passes.
                        if (!TextUtils.isEmpty(authToken) && userId != null && msisdn != null) {
                            AppLogger.logTagged("userToken", "Token received");
                            AppLogger.logTagged("user", "ID: " + userId + "; MSISDN: " + msisdn);

                            getView().onSessionReady();

                            // The referral popup is saved only when the server sent one; an absent
                            // value leaves the stored one unchanged.
                            if(attribute.getReferralPopup() != null){
                                getModel().saveReferralPopup(attribute.getReferralPopup());
                            }

                            // Every successful login resets biometric and dark mode to off, before
                            // the token is stored.
                            getModel().setCachedBiometric(false);
                            getModel().setCachedDarkMode(false);

                            UserSession.saveRefreshedToken(attribute);
                            resetSessionCache();
                            getView().openDashboardAfterLogin(true);
                            DigitalTracker.logEvent("Digital_First_Login", null);

                            // Runs only when the flag equals exactly 1. The stored offer id is
                            // that flag value, and the start time is the current epoch
                            // milliseconds. Both are keyed by the parent token read after
                            // saveRefreshedToken(attribute) has run.
                            if(attribute.isSpecialOfferEligible() != null && attribute.isSpecialOfferEligible() == 1) {
                                getModel().setFirstTimeLoginOfferId(UserSession.INSTANCE.getParentToken(), attribute.isSpecialOfferEligible());
                                getModel().setFirstTimeLoginOfferStartTime(UserSession.INSTANCE.getParentToken(), new Date().getTime());
                            }
                            UserSession.saveToken(attribute);

                        } else {
                            AppLogger.logTagged("userToken", "Token empty");
                            // The third argument tells the dialogs apart: 1 is a server-supplied
                            // message, 2 a generic failure, 3 a null field in a 2xx body, and 4 a
                            // transport failure.
                            if (response.body() != null && response.body().getErrors() != null && !TextUtils.isEmpty(response.body().getErrors().getMessage()))
                                getView().showDialog(response.body().getErrors().getMessage(), response.code(), 1, new Gson().toJson(response.body()));
                            else
                                getView().showDialog("Request failed. Please try again", response.code(), 2, new Gson().toJson(response.body()));
                        }

                    }catch (NullPointerException e){
                        e.printStackTrace();
                        getView().showDialog("Request failed. Please try again", response.code(), 3, "null");
                    }

                } else {
                    // For a non-2xx status the body is not inspected; the literal "null" string is
                    // passed instead of serialized JSON.
                    getView().showDialog("Request failed. Please try again", response.code(), 2, "null");
                }
                getView().hideProgressDialog();
            }

            @Override
            public void onFailure(Call<JwtTokenResponse> call, Throwable t) {
                getView().hideProgressDialog();
                // There is no HTTP status on a transport failure, so 500 is passed to the dialog
                // as the code.
                getView().showDialog("Request failed. Please try again", 500, 4, "null");
                AppLogger.logTagged("LoginPresenter", "Request failed with " + t.getMessage());

            }
        });
    }
}
