/*
 * Backs the menu screen: it loads app settings from the auth service and logs the user out through
 * the menu API. Settings arrive asynchronously; a usable response goes to the view and is also
 * stored in the model, together with the common API settings when the payload has them. Logout
 * only contacts the server when a session key is cached; otherwise it restarts the screen.
 */
package mm.cws.telenor.app.mvp.menu;

import android.text.TextUtils;

import com.google.gson.Gson;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.AppSettings;
import mm.cws.telenor.app.mvp.model.Logout;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.presenter.MvpPresenter;
import mm.cws.telenor.app.mvp.view.menu.MenuView;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuPresenter<V extends MenuView> extends BasePresenter<V> implements MvpPresenter<V> {

    private final String TAG = "MenuPresenter";

    public MenuPresenter(AppDataManager appDataManager) {
        super(appDataManager);
    }

    /**
     * Needs no session key; only the current language is sent with the settings request.
     */
    public void loadSettings() {
        getView().showProgressDialog();
        Call<AppSettings> settingsCall = getAuthService().getSettings(getModel().getLanguage());
        settingsCall.enqueue(new Callback<AppSettings>() {
            @Override
            public void onResponse(Call<AppSettings> call, Response<AppSettings> response) {
                AppLogger.logTagged(TAG + " getSettings-code ", response.code() +"");
                // When handleHttpStatus flags the code, the settings are dropped and the screen
                // restarts.
                if(handleHttpStatus(response.code())){
                    getModel().setReloadRequired(false);
                    getView().hideProgressDialog();
                    getView().restartActivity();
                    return;
                }

                getView().hideProgressDialog();

                if(response.isSuccessful()){
                    // A success without body, data or attributes ends quietly once the dialog is
                    // hidden; neither the view nor the model is updated.
                    if(response.body() == null || response.body().getData() == null || response.body().getData().getAttributes() == null)
                        return;

                    AppLogger.logTagged(TAG + " getSettings-body ", new Gson().toJson(response.body()));
                    getView().setAppSettings(response.body());

                    // The order is view, then model, then common settings, then showSettings, so
                    // showSettings runs only after the model already holds the new values.
                    getModel().setAppSettings(response.body());

                    if(response.body().getData()!=null && response.body().getData().getAppSettings()!=null) {
                        getModel().setCommonApiSettings(response.body().getData().getAppSettings());
                    }

                    getView().showSettings(response.body());
                }else{

                    // An HTTP error is only logged; the view gets no error message.
                    try {
                        AppLogger.logTagged(TAG + " getSettings-error ", response.errorBody().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AppSettings> call, Throwable t) {
                AppLogger.logTagged(TAG, "getSettings-onFailure");
                AppLogger.logTagged(TAG, t.getMessage());
                // A transport failure only closes the dialog and logs the message.
                getView().hideProgressDialog();

            }
        });
    }

    public void logout() {
        // The header token comes from UserSession.takeSessionToken, not from the cached key that
        // this check reads.
        if(!TextUtils.isEmpty(getModel().getCachedSessionKey()) && !getModel().getCachedSessionKey().equals("")) {
            getView().showProgressDialog();
            Call<Logout> call = getMenuApiService().apiLogout(getModel().getLanguage(), "Bearer " + UserSession.INSTANCE.takeSessionToken());
            call.enqueue(new Callback<Logout>() {
                @Override
                public void onResponse(Call<Logout> call, Response<Logout> response) {
                    AppLogger.logTagged("resposne-code", "" + response.code());
                    getView().hideProgressDialog();
                    // The menu is refreshed whatever the outcome, so a failed server logout still
                    // updates the menu.
                    getView().refreshMenu();

                }

                @Override
                public void onFailure(Call<Logout> call, Throwable t) {
                    AppLogger.logTagged( "resposne-MenuPresenter", "Failed");
                    getView().hideProgressDialog();
                    getView().refreshMenu();
                }
            });
        } else{
            // Without a cached session key no request is made, and the screen is restarted
            // instead.
            getView().restartActivity();
        }
    }

}
