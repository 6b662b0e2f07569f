/*
 * Presents a slide-up menu whose rows depend on the stored user type, and routes each row or
 * bottom-nav tap to a new screen, an external link, a language dialog or logout. onActivityCreated
 * attaches a MenuPresenter, logs a view event, points the row clicks at onClick and starts
 * animateMenuIn. The shared animating flag, set by the slide animation's listener, blocks most
 * taps while the rows move, and every tap handler first returns when dataManager reports the
 * throttle has not elapsed. animateMenuOut plays the reverse animation and dismisses the dialog
 * when it ends. A language change stores a new locale, resets saved data, empties the back stack
 * and recreates the activity.
 */
package mm.cws.telenor.app.mvp.view.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.menu.MenuPresenter;
import mm.cws.telenor.app.mvp.model.AppSettings;
import mm.cws.telenor.app.mvp.model.UserType;
import mm.cws.telenor.app.mvp.view.BaseFragment;
import mm.cws.telenor.app.mvp.view.home.choose_number.ChooseNumberFragment;
import mm.cws.telenor.app.mvp.view.home.pay_bill.PayBillFragment;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment;
import mm.cws.telenor.app.mvp.view.menu.bill.BillFragment;
import mm.cws.telenor.app.mvp.view.menu.call_me_back.CallMebackFragment;
import mm.cws.telenor.app.mvp.view.menu.store_locator.StoreLocatorMapView;
import mm.cws.telenor.app.mvp.view.menu.usage_history.UsageHistoryFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.LocaleHelper;

public class MenuFragment extends BaseFragment implements MenuView, View.OnClickListener {
    @BindView(R.id.llMenuOutside)
    LinearLayout llMenuOutside;
    @BindView(R.id.llBills)
    LinearLayout llBills;
    @BindView(R.id.llStoreLocator)
    LinearLayout llStoreLocator;
    @BindView(R.id.llUsageHistory)
    LinearLayout llUsageHistory;
    @BindView(R.id.llCallMeBack)
    LinearLayout llCallMeBack;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    @BindView(R.id.llAppLanguage)
    LinearLayout llChangeAppLang;
    @BindView(R.id.tvChangeAppLanguage)
    TextView tvChangeAppLanguage;
    @BindView(R.id.llLogout)
    LinearLayout llLogout;
    @BindView(R.id.llManageTelenorID)
    LinearLayout llManageTelenorID;
    @BindView(R.id.llSuperNumber)
    LinearLayout llSuperNumber;
    @BindView(R.id.imgBottomNavCircle)
    ImageView imgBottomNavCircle;
    @BindView(R.id.imgBottomNavMenuCliek)
    ImageView imgBottomNavMenuCliek;

    /**
     * Starts true, so taps are ignored until the slide animation's listener clears it at the end
     * of the opening animation.
     */
    private boolean animating = true;
    /**
     * Holds the checked radio button's view ID; 0 means nothing chosen yet, so the first language
     * dialog derives the choice from the current app language.
     */
    private int selectedLanguageId = 0;

    /**
     * Created and attached in onActivityCreated; the logout case in onClick calls its logout().
     */
    MenuPresenter presenter;
    /**
     * Captured in onActivityCreated and used by onLanguageSelected for the locale change, the back
     * stack pop and recreate().
     */
    private Activity activity;

    /**
     * Plays slide-in and fade-in together on the menu rows through one shared AnimationSet. The
     * listener on the slide animation sets animating while it runs and, 100 ms after it starts,
     * posts showItemsRunnable to make the rows visible.
     */
    private void animateMenuIn() {
        AnimationSet set = new AnimationSet(true);
        slideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_up);
        fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        set.addAnimation(slideAnimation);
        set.addAnimation(fadeAnimation);
        llManageTelenorID.startAnimation(set);
        // An empty or null user type fails both checks, so only the rows outside the two branches
        // animate; prepaid users add llSuperNumber, postpaid users add llBills, llUsageHistory and
        // llSuperNumber.
        if (!TextUtils.isEmpty(dataManager.getUserType()) && dataManager.getUserType()
                .equals(UserType.PREPAID.toString())) {
            llSuperNumber.startAnimation(set);
        }
        if (!TextUtils.isEmpty(dataManager.getUserType()) && dataManager.getUserType()
                .equals(UserType.POSTPAID.toString())) {
            llBills.startAnimation(set);
            llUsageHistory.startAnimation(set);
            llSuperNumber.startAnimation(set);
        }
        llCallMeBack.startAnimation(set);
        llHelp.startAnimation(set);
        llChangeAppLang.startAnimation(set);
        llStoreLocator.startAnimation(set);
        llLogout.startAnimation(set);

        showItemsRunnable = () -> showMenuItems();

        // A new Handler per call; the fields keep the latest Handler and runnable so onDestroy can
        // cancel a post that has not yet run.
        handler = new Handler();
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                // Visibility is switched 100 ms after the start rather than at once, so the rows
                // appear while the animation is already under way.
                handler.postDelayed(showItemsRunnable, 100);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Uses the same row selection as animateMenuIn, but with slide-out and fade-out animations;
     * its runnable calls showMenuItemsWithUsage.
     */
    private void animateMenuOut() {
        AnimationSet set = new AnimationSet(true);
        slideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_down);
        fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        set.addAnimation(slideAnimation);
        set.addAnimation(fadeAnimation);
        llManageTelenorID.startAnimation(set);
        if (!TextUtils.isEmpty(dataManager.getUserType()) && dataManager.getUserType()
                .equals(UserType.PREPAID.toString())) {
            llSuperNumber.startAnimation(set);
        }

        if (!TextUtils.isEmpty(dataManager.getUserType()) && dataManager.getUserType()
                .equals(UserType.POSTPAID.toString())) {
            llBills.startAnimation(set);
            llSuperNumber.startAnimation(set);
            llUsageHistory.startAnimation(set);
        }
        llCallMeBack.startAnimation(set);
        llHelp.startAnimation(set);
        llChangeAppLang.startAnimation(set);
        llStoreLocator.startAnimation(set);
        llLogout.startAnimation(set);

        showItemsRunnable = () -> showMenuItemsWithUsage();

        handler = new Handler();

        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AppLogger.logTagged("animation", "start");
                animating = true;
                handler.postDelayed(showItemsRunnable, 100);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppLogger.logTagged("animation", "end");
                animating = false;
                // The dialog closes only once the slide-out has ended, so the exit animation plays
                // in full; the null and isShowing checks avoid acting on a missing or already
                // closed dialog.
                if (MenuFragment.this.getDialog() != null && MenuFragment.this.getDialog().isShowing())
                    MenuFragment.this.getDialog().dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Runs from the Handler once animateMenuIn has started; the common rows always become visible,
     * llSuperNumber for prepaid or postpaid users, and llBills for postpaid users.
     */
    private void showMenuItems() {
        llManageTelenorID.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dataManager.getUserType()) && dataManager.getUserType()
                .equals(UserType.PREPAID.toString())) {
            llSuperNumber.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(dataManager.getUserType()) && dataManager.getUserType()
                .equals(UserType.POSTPAID.toString())) {
            llBills.setVisibility(View.VISIBLE);
            llSuperNumber.setVisibility(View.VISIBLE);
        }
        llCallMeBack.setVisibility(View.VISIBLE);
        llHelp.setVisibility(View.VISIBLE);
        llChangeAppLang.setVisibility(View.VISIBLE);
        llStoreLocator.setVisibility(View.VISIBLE);
        llLogout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after animateMenuOut starts; differs from showMenuItems in making llUsageHistory,
     * rather than llSuperNumber, visible for postpaid users.
     */
    private void showMenuItemsWithUsage() {
        llManageTelenorID.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dataManager.getUserType()) && dataManager.getUserType()
                .equals(UserType.PREPAID.toString())) {
            llSuperNumber.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(dataManager.getUserType()) && dataManager.getUserType()
                .equals(UserType.POSTPAID.toString())) {
            llBills.setVisibility(View.VISIBLE);
            llUsageHistory.setVisibility(View.VISIBLE);
        }
        llCallMeBack.setVisibility(View.VISIBLE);
        llHelp.setVisibility(View.VISIBLE);
        llChangeAppLang.setVisibility(View.VISIBLE);
        llStoreLocator.setVisibility(View.VISIBLE);
        llLogout.setVisibility(View.VISIBLE);
    }

    /**
     * Bound by the view binding only when the bottom-nav home view exists; a throttled tap or a
     * tap during an animation does nothing.
     */
    @OnClick
    @Optional
    void bottomNavGoToHome() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        AppLogger.logTagged("BottomNav", "Home");
        if (animating) return;
        openHomeFragment();
    }

    @OnClick
    @Optional
    void bottomNavGoToShop() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        if (animating) return;
        AppLogger.logTagged("BottomNav", "Shop");
        openShopFragment();
    }

    @OnClick
    @Optional
    void bottomNavGoToAccount() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        if (animating) return;
        AppLogger.logTagged("BottomNav", "AccountFragment");
        openAccountFragment();
    }

    /**
     * Reverses the menu icon's opening rotation (-360 against the 360 set in onActivityCreated)
     * and plays the closing animation, which dismisses the dialog when it ends.
     */
    @OnClick
    @Optional
    void bottomNavGoToMenu() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        if (animating) return;
        imgBottomNavMenuCliek.animate().rotation(-360).start();
        animateMenuOut();
    }

    /**
     * Adds UsageHistoryFragment over the container with a back-stack entry, after closing the menu
     * dialog if it is showing.
     */
    @OnClick
    @Optional
    void bottomNavGoToNews() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        if (animating) return;
        AppLogger.logTagged("BottomNav", "News");
        if (getDialog() != null && getDialog().isShowing())
            getDialog().dismiss();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, UsageHistoryFragment.newInstance(), "UsageHistoryFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Clears dataManager's cached data, then calls the inherited onRetry(); onClick falls back to
     * it when logout throws.
     */
    @Override
    public void refreshMenu() {
        dataManager.clearCachedData();
        onRetry();
    }

    /**
     * Does nothing once the fragment is detached and getActivity() returns null.
     */
    @Override
    public void restartActivity() {
        if (getActivity() != null) getActivity().recreate();
    }

    /**
     * Row listeners all point at this fragment's onClick, while the bottom-nav views are wired
     * separately by the view binding; the opening animation starts only after the listeners are
     * set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();

        // The presenter shares the fragment's dataManager and keeps this fragment as its view.
        presenter = new MenuPresenter<>(dataManager);
        presenter.attachView(this);
        Bundle bundle = new Bundle();
        // The "user_id" key carries getCachedUserId(). It is left out of the bundle when that
        // value is null.
        if (dataManager != null && dataManager.getCachedUserId() != null)
            bundle.putInt("user_id", dataManager.getCachedUserId());
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Menu_View");
        llBills.setOnClickListener(this);
        llUsageHistory.setOnClickListener(this);
        llCallMeBack.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llChangeAppLang.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        llStoreLocator.setOnClickListener(this);
        llMenuOutside.setOnClickListener(this);
        llSuperNumber.setOnClickListener(this);
        llManageTelenorID.setOnClickListener(this);

        animateMenuIn();
        // This 360 rotation is undone by the -360 rotation applied when the menu closes.
        imgBottomNavMenuCliek.animate().rotation(360).start();
        imgBottomNavCircle.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate));

    }

    @Override
    public void showSettings(AppSettings settings) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logTagged("HomeFragment", "onActivityResult");
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // For request code 4 the menu dialog is dismissed whatever came back; only RESULT_OK with
        // a non-null QR_CODE extra goes on to open a screen.
        if (requestCode == 4) {
            getDialog().dismiss();
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getStringExtra("QR_CODE") != null) {
                    AppLogger.logTagged("QR_CODE", data.getExtras().getString("QR_CODE"));
                    // Keeps only the digits of the scanned text, so "PAY 09-123" becomes "09123".
                    String code = data.getExtras().getString("QR_CODE").replaceAll("[^0-9]", "");
                    // Postpaid users go to PayBillFragment with the home balance serialized to
                    // JSON by Gson plus the code; any other user type goes to TopUpFragment with
                    // only the code.
                    if (dataManager.getUserType().equals(UserType.POSTPAID.toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("homeBalance", new com.google.gson.Gson().toJson(dataManager.getHomeBalance()));
                        bundle.putString("code", code);
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.add(R.id.container, PayBillFragment.newInstance(bundle), "PayBillFragment");
                        ft.addToBackStack(null);
                        ft.commit();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.add(R.id.container, TopUpFragment.newInstanceWithArgs(bundle), "TopUpFragment");
                        ft.addToBackStack(null);
                        ft.commit();
                    }

                }
            }
        }
    }

    /**
     * Dispatches row taps by view ID; most cases return while animating, close the menu dialog and
     * then open their target screen.
     */
    @Override
    public void onClick(View v) {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        String eventName = "";
        switch (v.getId()) {
            case R.id.llManageTelenorID:
                if (animating) return;
                AppLogger.logTagged("menu", "llManageTelenorID");
                openManageTelenorId();
                break;
            // Tapping outside the rows closes the menu the same way the bottom-nav menu icon does.
            case R.id.llMenuOutside:
                if (animating) return;
                AppLogger.logTagged("menu", "llMenuOutside");
                imgBottomNavMenuCliek.animate().rotation(-360).start();
                animateMenuOut();
                break;
            case R.id.llUsageHistory:
                if (animating) return;
                AppLogger.logTagged("menu", "llUsageHistory");
                eventName = "Usage History";
                getDialog().dismiss();
                openUsageHistory();
                break;
            case R.id.llBills:
                if (animating) return;
                eventName = "Bills";
                getDialog().dismiss();
                openBillFragment();
                break;
            case R.id.llStoreLocator:
                eventName = "Store Locator";
                getDialog().dismiss();
                openStoreLocator();
                break;
            // Opens ChooseNumberFragment over the container with a back-stack entry, after
            // dismissing the menu dialog.
            case R.id.llSuperNumber:
                getDialog().dismiss();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(R.id.container, ChooseNumberFragment.newInstance(), "ChooseNumberFragment");
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.llCallMeBack:
                if (animating) return;
                AppLogger.logTagged("menu", "llCallMeBack");
                eventName = "Call Me Back";
                getDialog().dismiss();
                openCallMeBackFragment();
                break;
            case R.id.llHelp:
                if (animating) return;
                AppLogger.logTagged("menu", "llHelp");
                eventName = "Help";
                getDialog().dismiss();
                FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                ft2.add(R.id.container, HelpFragment.newInstance(), "HelpFragment");
                ft2.addToBackStack(null);
                ft2.commit();
                break;
            case R.id.llAppLanguage:
                if (animating) return;
                eventName = "Change App Language";
                getDialog().dismiss();
                showLanguageDialog();
                break;
            case R.id.llLogout:
                if (animating) return;
                getDialog().dismiss();
                // Saved data is reset before the SDK logout, so it is cleared even when the logout
                // calls throw; an exception from either call falls back to refreshMenu.
                if (dataManager != null) {
                    dataManager.resetAllSavedData();
                }
                try {
                    com.telenor.connect.ConnectSdk.logout();
                    presenter.logout();
                } catch (Exception e) {
                    refreshMenu();
                }
                eventName = "Logout";
                break;
        }

        if (!TextUtils.isEmpty(eventName)) {
        }
    }

    /**
     * Shows the language picker at once, then decides which radio button starts checked; the OK
     * button applies the choice through onLanguageSelected.
     */
    private void showLanguageDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_language_selection, null, false);
        RadioGroup group = view.findViewById(R.id.rgLanSelect);
        // True only when the common API settings exist and getIsZawgyiView() is non-null and equal
        // to 1; a null value counts as disabled.
        boolean zawgyiEnabled = dataManager != null && dataManager.getCommonApiSettings() != null && dataManager
                .getCommonApiSettings().getIsZawgyiView() != null && dataManager.getCommonApiSettings()
                .getIsZawgyiView() == 1;

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(view)
                .setCancelable(true).show();

        // On first use the choice follows AppUtils.getLanguage(): "mm" maps to the first child,
        // "my" to the third and anything else to the second, so the radio group's child order must
        // match these positions.
        if (selectedLanguageId == 0) {
            String language = AppUtils.getLanguage(getActivity());
            switch (language) {
                case "mm":
                    selectedLanguageId = group.getChildAt(0).getId();
                    break;
                case "my":
                    selectedLanguageId = group.getChildAt(2).getId();
                    break;
                default:
                    selectedLanguageId = group.getChildAt(1).getId();
            }
        }

        // With the setting on, rdZwegui is made visible; with it off, a selection on the first
        // child moves to the third and "my" is stored through setLanguage before the user
        // confirms.
        if (zawgyiEnabled) {
            group.findViewById(R.id.rdZwegui).setVisibility(View.VISIBLE);
        } else if (selectedLanguageId == group.getChildAt(0).getId()) {
            selectedLanguageId = group.getChildAt(2).getId();
            dataManager.setLanguage("my");
        }

        ((RadioButton) group.findViewById(selectedLanguageId)).setChecked(true);

        // The lambda captures this call's group and alertDialog, so the confirmed choice and the
        // dialog it dismisses are the ones built here.
        view.findViewById(R.id.btnOkLan)
                .setOnClickListener(v -> onLanguageSelected(group, alertDialog, v)
                );


    }

    /**
     * Maps the checked button to a language code: rdEnglish gives "en", rdZwegui gives "mm", and
     * any other button gives "my"; the code is cached, applied to the activity locale and sent as
     * the "to" value of the Language analytics event.
     */
    private void onLanguageSelected(RadioGroup group, AlertDialog alertDialog, View v) {
        selectedLanguageId = ((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getId();
        Bundle changeLanguage = new Bundle();
        if (group.getCheckedRadioButtonId() == R.id.rdEnglish) {
            dataManager.saveCachedLanguage("en");
            LocaleHelper.setLocale(activity, "en");
            changeLanguage.putString("to", "en");
        } else if (group.getCheckedRadioButtonId() == R.id.rdZwegui) {
            dataManager.saveCachedLanguage("mm");
            LocaleHelper.setLocale(activity, "mm");
            changeLanguage.putString("to", "mm");
        } else {
            dataManager.saveCachedLanguage("my");
            LocaleHelper.setLocale(activity, "my");
            changeLanguage.putString("to", "my");
        }

        // Sets cached debug mode, then resets all saved data, before the event is logged and the
        // activity is recreated.
        if (dataManager != null) {
            dataManager.setCachedDebugMode(true);
            dataManager.resetAllSavedData();
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), changeLanguage,
                "Language");
        alertDialog.dismiss();
        // Empties the support FragmentManager back stack before recreate, so the activity
        // restarts with no stacked screens.
        ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().popBackStack(null,
                androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // recreate() rebuilds the activity and its views, which then pick up the locale set above.
        activity.recreate();
    }

    /**
     * ft.add keeps the screen beneath in place and addToBackStack lets back return to it; the
     * other open helpers below follow the same pattern.
     */
    private void openBillFragment() {
        FragmentTransaction ft = getActivity().
                getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, BillFragment.newInstance(), "BillFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    private void openCallMeBackFragment() {
        FragmentTransaction ft = getActivity().
                getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, CallMebackFragment.newInstance(), "CallMebackFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Returns without action when no MSISDN is stored. The number reaches the string resource
     * prefixed with "%2b", the percent-encoded plus sign, so "959123" becomes "%2b959123"; the
     * result opens in whatever app handles ACTION_VIEW.
     */
    private void openManageTelenorId() {
        if (TextUtils.isEmpty(dataManager.getMsisdn()))
            return;
        String url = "https://account-settings.example/overview?" +
                getString(R.string.manage_telenor_id_url, "%2b" + dataManager.getMsisdn());
        AppLogger.logTagged("manage_telenor_id_url", url);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

    private void openStoreLocator() {
        FragmentTransaction ft = getActivity().
                getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, StoreLocatorMapView.newInstance(), "StoreLocatorFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    private void openUsageHistory() {
        FragmentTransaction ft = getActivity().
                getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, UsageHistoryFragment.newInstance(), "UsageHistoryFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Each animateMenuIn or animateMenuOut call replaces this Handler, both animations and the
     * runnable; the animation listeners read these fields rather than locals.
     */
    Handler handler;

    Animation slideAnimation;
    Animation fadeAnimation;
    Runnable showItemsRunnable;

    /**
     * Removes a pending showItemsRunnable so the rows are not made visible after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logTagged("Menu", "onDestroy");
        if (handler != null && showItemsRunnable != null)
            handler.removeCallbacks(showItemsRunnable);
    }

    /**
     * Stops both nav icon animations; the null checks matter because imgBottomNavCircle binds as
     * optional and imgBottomNavMenuCliek may be missing from the layout.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        AppLogger.logTagged("Menu", "onDetach");
        if (imgBottomNavMenuCliek != null)
            imgBottomNavMenuCliek.clearAnimation();
        if (imgBottomNavCircle != null)
            imgBottomNavCircle.clearAnimation();
    }
}
