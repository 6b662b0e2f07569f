/*
 * Base for overlay fragments that serve BaseView by forwarding nearly every call to the host
 * activity. onCreateView inflates the subclass layout, pins the dialog window to the top without
 * blocking touches outside it, binds views with ButterKnife, and copies the data manager, loggers
 * and settings from the host. activityHost is null until onCreateView runs, so forwarding calls
 * must come after it; subclasses still supply getLayoutId and restartActivity.
 */
package mm.cws.telenor.app.mvp.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.AppSettings;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;

public abstract class BaseFragment extends DialogFragment implements BaseView {

    /**
     * Filled from the host in onCreateView through setAppSettings; a later setAppSettings call
     * replaces it.
     */
    AppSettings appSettings;
    /**
     * Assigned in onCreateView by casting getActivity(); a host that does not implement
     * AccountManagementView throws ClassCastException there.
     */
    protected AccountManagementView activityHost;

    /**
     * Layout resource inflated by onCreateView.
     */
    protected abstract int getLayoutId();

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void logout() {
        activityHost.logout();
    }

    @Override
    public void showProgressDialog() {
        activityHost.showProgressDialog();
    }

    /**
     * Forwards to the host's setMaintenanceCallback, storing the callback rather than showing
     * anything here.
     */
    @Override
    public void showMaintenanceDialog(MyTmSergeantCallBack callback) {
        activityHost.setMaintenanceCallback(callback);
    }

    @Override
    public void fetchRemoteConfigMaintenance(MyTmSergeantCallBack callback) {
        // Forwards to the host's registerCallBack.
        activityHost.registerCallBack(callback);
    }

    @Override
    public void showAppUpdateAvailable(boolean forceUpdate, MyTmSergeantCallBack callback) {
        // Forwards to the host's showMaintenanceDialog together with the forceUpdate flag.
        activityHost.showMaintenanceDialog(forceUpdate, callback);
    }

    @Override
    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    /**
     * Copied from the host in onCreateView; null before that.
     */
    private AppEventsLogger facebookLogger;
    /**
     * The host's account model, fetched in onCreateView.
     */
    protected AppDataManager dataManager;

    @Override
    public AppEventsLogger getFacebookEventLogger() {
        return facebookLogger;
    }

    @Override
    public boolean showAppSwitchPopup() {
        return activityHost.showAppSwitchPopup();
    }

    @Override
    public void hideProgressDialog() {
        activityHost.hideProgressDialog();
    }

    @Override
    public void openFnfPackList() {
        activityHost.openFnfPackList();
    }

    @Override
    public void playSoundOnce(int resId) {
        activityHost.playSoundOnce(resId);
    }

    @Override
    public void playLoopingSound(int resId) {
        activityHost.playLoopingSound(resId);
    }

    @Override
    public void stopSound() {
        activityHost.stopSound();
    }

    @Override
    public void openDashboardMain() {
        activityHost.openDashboardMain();
    }

    @Override
    public void openDashboardAfterLogin(boolean fromLogin) {
        activityHost.openDashboardAfterLogin(fromLogin);
    }


    @Override
    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * Forwards to the host's refreshData; the next two helpers likewise map to hideEmptyState and
     * resetForm.
     */
    protected void resumeHost() {
        activityHost.refreshData();
    }
    protected void pauseHost() {
        activityHost.hideEmptyState();
    }
    protected void startHost() {
        activityHost.resetForm();
    }

    @Override
    public void showToast(String msg) {
        // Skips the toast once the fragment is detached, when getContext() is null.
        if (getContext() != null && isAdded()) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Assumes the fragment is shown as a dialog; getDialog() returns null otherwise and this
        // line would throw.
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's window reach the windows behind
        // it.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        activityHost = (AccountManagementView) getActivity();
        dataManager = activityHost.getAccountModel();
        // Bound after inflating so ButterKnife can resolve the view fields from this layout.
        unbinder = ButterKnife.bind(this, view);
        this.facebookLogger = activityHost.getFacebookEventLogger();
        this.firebaseAnalytics = activityHost.getFirebaseAnalytics();
        // Goes through setAppSettings so a subclass override also sees the host's settings.
        this.setAppSettings(activityHost.getAppSettings());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder; unbinding clears the bound view references.
        unbinder.unbind();
    }

    /**
     * Bottom-nav taps inside the menu overlay open the dashboard's Home, Shop and Account tabs.
     */
    protected void openHomeFragment() {
        ((BaseDashboardActivity) getActivity()).openHomeFragment();
    }

    /**
     * Casts to BaseDashboardActivity, not AccountManagementView, so the host must be both for
     * these helpers to work.
     */
    protected void openShopFragment() {
        ((BaseDashboardActivity) getActivity()).openShopPacksFragment();
    }

    protected void openAccountFragment() {
        ((BaseDashboardActivity) getActivity()).openAccountFragment();
    }

    /**
     * After the session is cleared the host signs the user out to the login screen.
     */
    protected void onRetry() {
        logout();
    }

    @Override
    public void openAccountManagement(int part) {
        activityHost.openAccountManagement(part);
    }

    @Override
    public AlertDialog showDialogWithMessage(String title, String message) {
        // Forwards only when the activity implements BaseView, and returns null in every case, so
        // callers get no dialog reference.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showDialogWithMessage(title, message);
        }
        return null;
    }
}
