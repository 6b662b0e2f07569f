/*
 * Base class for dashboard screens. onCreateView inflates the subclass layout from getLayoutId,
 * casts the host activity to AccountManagementView, caches the host's data manager, analytics
 * loggers and settings, and binds views with ButterKnife. Most other methods forward straight to
 * that cached host, so they need onCreateView to have run first; only a few check for a missing
 * host or a detached fragment. Shared helpers cover analytics logging, a reusable pack dialog,
 * contact permission and picking, number validation, locale switching, FAQ and loyalty navigation,
 * and back-stack popping, and onDestroyView releases the bindings made in onCreateView.
 */
package mm.cws.telenor.app.mvp.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Locale;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.AppSettings;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouritesRepository;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.AppUtilsKt;
import mm.cws.telenor.app.utils.LocaleHelper;

public abstract class BaseDashboardFragment extends HiltBaseDashboardFragment implements BaseView {
    /**
     * Request codes sent with the permission request and the contact picker, so a subclass can
     * tell the two results apart: 2 marks the READ_CONTACTS request and 1 the picker result.
     */
    protected final int contactPermissionRequestCode = 2;
    protected final int pickContactRequestCode = 1;
    /**
     * Taken from the host in onCreateView; stays null when no activity is attached at that point,
     * which several helpers below check for.
     */
    protected AppDataManager dataManager;
    protected Unbinder unbinder;
    protected ViewGroup container;
    /**
     * Host activity cast in onCreateView; nearly every forwarding method below dereferences it, so
     * they must not run before the view is created.
     */
    protected AccountManagementView activityView;
    protected MyFavouritesRepository favouritesRepository;
    AppSettings appSettings;
    private AppEventsLogger facebookLogger;
    private FirebaseAnalytics firebaseAnalytics;

    private int pendingState = 0;
    private MediaPlayer mediaPlayer;

    /**
     * Forwards to the activity only when it implements BaseView, and returns null in every case,
     * so callers never get a dialog handle.
     */
    @Override
    public AlertDialog showDialogWithMessage(String message, String btnMessage) {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showDialogWithMessage(message, btnMessage);
        }
        return null;
    }

    /**
     * Triggers the host's showInsufficientBalance; nothing is reloaded in this class.
     */
    public void refresh() {
        activityView.showInsufficientBalance();
    }

    /**
     * Passes the flag straight to the host's setTabsEnabled; no progress view is touched here.
     */
    protected void setProgressVisible(boolean visible) {
        activityView.setTabsEnabled(visible);
    }

    protected View getContentView() {
        return activityView.getHeaderView();
    }

    protected void setErrorVisible(boolean visible) {
        activityView.setSubmitEnabled(visible);
    }

    protected abstract int getLayoutId();

    /**
     * Logs without parameters by delegating with a null bundle; both loggers stay null until
     * onCreateView has cached them.
     */
    public void logEvent(String message) {
        logEventWithBundle(message, (Bundle) null);
    }

    public void setRefreshing(boolean refreshing) {
        activityView.setRefreshEnabled(refreshing);
    }

    @Override
    public void openDashboardMain() {
        activityView.openDashboardMain();
    }

    /**
     * Unlike most wrappers, does nothing while activityView is still null, so it can run before
     * any host is cached.
     */
    protected void setInteractive(boolean interactive) {
        if (activityView != null) {
            activityView.setNavigationVisible(interactive);
        }

    }

    /**
     * Dropped silently when the fragment is not added or has no view, so sounds never start for a
     * screen that is gone; playSoundOnce uses the same guard.
     */
    @Override
    public void playLoopingSound(int messageId) {
        if (isAdded() && getView() != null) {
            activityView.playLoopingSound(messageId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        AppLogger.logTagged("BaseFragment", "onCreateView");
        this.container = container;
        // The host must implement AccountManagementView; any other activity makes this cast throw
        // ClassCastException.
        activityView = (AccountManagementView) getActivity();
        if (activityView == null) {
            AppLogger.logTagged("BaseFragment", "mvpFragmentView null");
        } else {
            AppLogger.logTagged("BaseFragment", "mvpFragmentView not null");
            // dataManager is only assigned here, so it stays null when getActivity returned null.
            dataManager = activityView.getAccountModel();
        }
        if (dataManager == null) AppLogger.logTagged("BaseFragment", "dataManager null");
        else AppLogger.logTagged("BaseFragment", "dataManager not null");
        // Binding needs the inflated view; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Loggers and settings are read from the host once per view; getFacebookEventLogger,
        // getFirebaseAnalytics and logEventWithBundle use these cached copies.
        facebookLogger = activityView.getFacebookEventLogger();
        firebaseAnalytics = activityView.getFirebaseAnalytics();
        setAppSettings(activityView.getAppSettings());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields so the destroyed view is not held; unbinding the same
        // binding twice throws.
        unbinder.unbind();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables host navigation each time the screen returns to the foreground.
        setInteractive(true);
    }

    protected void setButtonEnabled(boolean enabled) {
        activityView.setSearchVisible(enabled);
    }

    /**
     * Chains through showActionDialog to showPackBalanceDialog with no listener and noBalance
     * false.
     */
    protected void showInfoDialog(String title, String message) {
        showActionDialog(title, message, null);
    }

    public void showActionDialog(String header, String message, View.OnClickListener buyPackClickListener) {
        showPackBalanceDialog(header, message, false, buyPackClickListener);
    }

    /**
     * Shows the dialog before filling its texts, which works because the views belong to the
     * dialog already on screen.
     */
    public void showPackBalanceDialog(String header, String message, boolean noBalance, View.OnClickListener buyPackClickListener) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_buy_pack_balance_low, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(view).setCancelable(true).show();
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // noBalance only changes the title colour to black; both cases show the same buttons.
        if (noBalance) {
            tvTitle.setTextColor(getResources().getColor(R.color.colorText_Black));
        }
        TextView tvPackDescription = view.findViewById(R.id.tvPackDescription);
        tvTitle.setText(header);
        tvPackDescription.setText(message);
        view.findViewById(R.id.imgDismissDialog).setOnClickListener(v -> dialog.dismiss());
        // The buy button runs the optional listener first and then dismisses, so with a null
        // listener, as from showInfoDialog, it just closes the dialog.
        view.findViewById(R.id.btnBuyNow).setOnClickListener(v -> {
            if (buyPackClickListener != null) {
                buyPackClickListener.onClick(v);
            }
            dialog.dismiss();
        });
    }

    /**
     * saveState passes the bundle to the host's restoreState, while sendArguments below passes it
     * to the host's saveState.
     */
    protected void saveState(Bundle state) {
        activityView.restoreState(state);
    }

    protected void sendArguments(Bundle bundle) {
        activityView.saveState(bundle);
    }

    @Override
    public void hideProgressDialog() {
        activityView.hideProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        activityView.showProgressDialog();
    }

    @Override
    public void openDashboardAfterLogin(boolean fromLogin) {
        activityView.openDashboardAfterLogin(fromLogin);
    }

    @Override
    public void playSoundOnce(int stringId) {
        if (isAdded() && getView() != null) {
            activityView.playSoundOnce(stringId);
        }
    }

    protected void setToolbarTitle(Integer res) {
        activityView.showMessageResource(res);
    }

    protected void setSubtitle(String subtitle) {
        activityView.setToolbarTitle(subtitle);
    }

    protected void setTextWithStyle(String tabTitle, Integer visibility) {
        activityView.setToolbarRightItem(tabTitle, visibility);
    }

    @Override
    public void openAccountManagement(int resId) {
        activityView.openAccountManagement(resId);
    }

    protected void setSwipeEnabled(boolean isEnabled) {
        activityView.setLoading(isEnabled);
    }

    protected View getFooterView() {
        return activityView.getContentView();
    }

    protected void setFabVisible(boolean isVisible) {
        activityView.setToolbarVisible(isVisible);
    }

    /**
     * showMaintenanceDialog only stores the callback on the host, fetchRemoteConfigMaintenance
     * registers it, and showAppUpdateAvailable is the one that calls the host's
     * showMaintenanceDialog with the error flag.
     */
    @Override
    public void showMaintenanceDialog(MyTmSergeantCallBack callback) {
        activityView.setMaintenanceCallback(callback);
    }

    @Override
    public void stopSound() {
        if (activityView != null) {
            activityView.stopSound();
        }
    }

    @Override
    public void fetchRemoteConfigMaintenance(MyTmSergeantCallBack callback) {
        activityView.registerCallBack(callback);
    }

    @Override
    public void showAppUpdateAvailable(boolean hasError, MyTmSergeantCallBack callback) {
        activityView.showMaintenanceDialog(hasError, callback);
    }

    @Override
    public void setAppSettings(AppSettings settings) {
        this.appSettings = settings;
    }

    @Override
    public AppEventsLogger getFacebookEventLogger() {
        return facebookLogger;
    }

    @Override
    public boolean showAppSwitchPopup() {
        return activityView.showAppSwitchPopup();
    }

    public void refreshData() {
        activityView.refreshData();
    }

    @Override
    public void openFnfPackList() {
        activityView.openFnfPackList();
    }

    @Override
    public void restartActivity() {
        // Checks for a host before recreating, unlike logout and most other forwarders.
        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    @Override
    public void logout() {
        activityView.logout();
    }

    @Override
    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    protected void clearCache() {
        activityView.showEmptyState();
    }

    protected View getErrorView() {
        return activityView.getErrorView();
    }

    @Override
    public void showToast(String message) {
        // Shows nothing when there is no context or the fragment is not added, so late callbacks
        // cannot toast from a detached screen.
        if (getContext() != null && isAdded())
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * On API 23 and later the READ_CONTACTS request with code 2 is made whether or not a rationale
     * applies, as both branches make the same call, and the answer arrives in the fragment's
     * permission-result callback. When already granted, or below API 23 where permissions are
     * granted at install, the picker opens at once.
     */
    protected void requestContactPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, contactPermissionRequestCode);
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, contactPermissionRequestCode);
                }
            } else {
                pickContact();
            }
        } else {
            pickContact();
        }
    }


    /**
     * Checks emptiness and a raw length of at least 4 first, then trims and removes all spaces
     * before matching 97, a digit 4 to 9 and seven more digits, optionally after 0, 00, 95, 0095
     * or +95. For example "09 791234567" becomes "09791234567", read as 0 + 97 + 9 + 1234567, and
     * matches.
     */
    protected boolean isValidMyanmarNumber(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 4 && phoneNumber
                .trim()
                .replaceAll(" ", "")
                .matches("^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}$");
    }


    // Switches the "mm" locale to "my" unless the Zawgyi view is enabled
    protected void applyBurmeseLocale() {
        // A null settings object or a null isZawgyiView flag counts as not showing, so only an
        // explicit 1 keeps the current locale.
        boolean isZawgyiShowing =
                dataManager != null &&
                        dataManager.getCommonApiSettings() != null &&
                        dataManager.getCommonApiSettings().getIsZawgyiView() != null &&
                        dataManager.getCommonApiSettings().getIsZawgyiView() == 1;
        if (!isZawgyiShowing && AppUtils.getLanguage(getActivity()) != null && AppUtils.getLanguage(getActivity()).equals("mm")) {
            LocaleHelper.setLocale(getActivity(), "my");
            if (dataManager != null) dataManager.setLanguage("my");
            // Recreating reloads the screens' resources in the new locale; dataManager is updated
            // first so the stored language already matches.
            getActivity().recreate();
        }
    }

    protected void refreshHeader() {
        activityView.dismissDialogs();
    }

    protected TextView getTitleView() {
        return activityView.getTabTextView();
    }

    protected void pickContact() {
        AppLogger.logTagged("BalanceTransferFragment", "getContact");
        // Any exception from starting the picker, such as no app handling ACTION_PICK, is printed
        // and swallowed, so no result callback follows.
        try {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, pickContactRequestCode);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    protected String getCurrentDate() {
        String startDate = "";
        try {
            // A fixed English locale keeps the month abbreviation in English whatever the app
            // language; an empty string is returned if formatting throws.
            SimpleDateFormat spf = new SimpleDateFormat("MMM dd, yyyy",
                    new Locale("en"));
            startDate = spf.format(System.currentTimeMillis());
        } catch (Exception ignored) {

        }
        return startDate;
    }

    public void logEventWithBundle(String message, Bundle bundle) {
        // Sends the event to both Facebook and Firebase through AnalyticsTracker; logEvent passes
        // a null bundle here.
        AnalyticsTracker.track(facebookLogger, firebaseAnalytics, bundle, message);

    }

    protected void openWebUrl(String url, String title) {
        // Hands the URL and title to the host's showAlert.
        activityView.showAlert(url, title);
    }

    public void openFaq() {
        // Runs only when there is no data manager or its throttle has elapsed, so taps inside the
        // throttle window are ignored. The remote FAQ URL wins when set; otherwise url_faq is
        // formatted with the stored language, or with "en" when there is no data manager.
        if (dataManager == null || dataManager.isThrottleElapsed()) {
            final String faqToShow = getString(R.string.url_faq, dataManager != null ? dataManager.getLanguage() : "en");
            final String url = AppUtilsKt.getFaqUrl() != null ? AppUtilsKt.getFaqUrl() : faqToShow;
            openWebUrl(url, "FAQs");
        }
    }

    public void openLoyaltyHome() {
        FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
        // Adds the loyalty screen into R.id.container instead of replacing, so the current
        // fragment stays underneath, and records the transaction so Back removes it.
        ft.add(R.id.container, LoyaltyHomeFragment.newInstance(), "LoyaltyHomeFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    public void reload() {
        activityView.resetForm();
    }

    /**
     * Each popBackStack call is queued rather than run at once, so the pops take effect after this
     * method returns; zero or negative steps pop nothing.
     */
    protected void navigateBack(int steps) {
        // Pops the given number of entries off the activity's back stack.
        for (int i = 0; i < steps; i++) requireActivity().getSupportFragmentManager().popBackStack();
    }
}
