/*
 * Contract shared by screens that can show progress, toasts and dialogs, play sounds, navigate the
 * dashboard and react to maintenance or update checks. BaseFragment fulfils it by forwarding to
 * its host activity.
 */
package mm.cws.telenor.app.mvp.view;

import android.app.AlertDialog;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import mm.cws.telenor.app.mvp.model.AppSettings;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;

public interface BaseView {

    void hideProgressDialog();
    void playSoundOnce(int resId);

    void openDashboardMain();
    void playLoopingSound(int resId);

    void logout();

    void showProgressDialog();

    /**
     * BaseFragment leaves this to its subclasses.
     */
    void restartActivity();

    void openDashboardAfterLogin(boolean fromLogin);

    void stopSound();


    void fetchRemoteConfigMaintenance(MyTmSergeantCallBack callback);

    void showMaintenanceDialog(MyTmSergeantCallBack callback);

    void showAppUpdateAvailable(boolean forceUpdate, MyTmSergeantCallBack callback);

    void setAppSettings(AppSettings appSettings);

    AppEventsLogger getFacebookEventLogger();

    boolean showAppSwitchPopup();

    void openFnfPackList();


    FirebaseAnalytics getFirebaseAnalytics();

    void showToast(String msg);

    void openAccountManagement(int part);

    /**
     * Implementations may return null; BaseFragment always does.
     */
    AlertDialog showDialogWithMessage(String title, String message);
}
