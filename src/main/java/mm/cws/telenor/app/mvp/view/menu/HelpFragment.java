/*
 * Builds the Help menu screen. It logs a view event, attaches a MenuPresenter, and decides which
 * rows show from cached settings held by dataManager. refreshMenuItems sets the SIM registration,
 * version and privacy policy rows; it runs once at creation and again from showSettings, the
 * MenuView callback, after a debug-mode settings load. Row taps arrive through onClickAction. Deep
 * links stored in dataManager are replayed on each onStart through processDeepLink, which clears
 * the stored URI before acting. The privacy row and openPrivacyPolicy pick text by the same
 * language rule, and the chosen HTML is handed to FragmentPrivacyPolicy as its "tandc" argument.
 */
package mm.cws.telenor.app.mvp.view.menu;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.menu.MenuPresenter;
import mm.cws.telenor.app.mvp.model.AppSettings;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.InAppUpdateManager;

public class HelpFragment extends HiltHelpFragment implements MenuView {


    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @BindView(R.id.imgAppUpdate)
    ImageView imgAppUpdate;

    @BindView(R.id.llAboutus)
    LinearLayout llAboutus;
    @BindView(R.id.llFAQ)
    LinearLayout llFAQ;
    @BindView(R.id.llPrivacyPolicy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.llSimReg)
    LinearLayout llSimReg;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;
    @BindView(R.id.lltalkToTelOnMsg)
    LinearLayout lltalkToTelOnMsg;
    @BindView(R.id.llChangeChracter)
    LinearLayout llChangeChracter;


    @BindView(R.id.lineSimReg)
    View lineSimReg;
    @BindView(R.id.lineVersion)
    View lineVersion;

    @BindView(R.id.tvSimReg)
    TextView tvSimReg;
    @BindView(R.id.tvVersionStatus)
    TextView tvVersionStatus;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    @BindView(R.id.viewLinePrivacyPolicy)
    View viewLinePrivacyPolicy;

    MenuPresenter presenter;

    InAppUpdateManager appUpdateHelper;

    /**
     * Left empty; this screen updates its rows through refreshMenuItems instead.
     */
    @Override
    public void refreshMenu() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_help;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = new Bundle();

        // user_id is added only when dataManager and a cached id both exist, so the event can go
        // out with an empty bundle.
        if (dataManager != null) {
            if (dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }

        }

        AnalyticsTracker.trackEvent(getFacebookEventLogger(),
                getFirebaseAnalytics(), bundle, "Help_View");

        presenter = new MenuPresenter<>(dataManager);
        presenter.attachView(this);

        try {
            // Any exception, such as getActivity() returning null, is swallowed and leaves the
            // layout's own text in place.
            tvAppVersion.setText(getActivity().getResources().getString(R.string.version)
                    + " 3.28.0");
        } catch (Exception e) {
        }

        refreshMenuItems();

        // The flag is cleared before loading, so a later onActivityCreated loads again only if the
        // flag is set anew. The result comes back through showSettings.
        if (dataManager.isDebugMode()) {
            dataManager.setCachedDebugMode(false);
            presenter.loadSettings();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setButtonEnabled(true);
        setFabVisible(true);
        setRefreshing(true);
        setSubtitle(getActivity().getResources().getString(R.string.help));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A stored deep link is replayed on every start until processDeepLink clears it, and only
        // links whose last segment is "help" get cleared.
        if (dataManager != null && dataManager.getDeepLinkUri() != null)
            processDeepLink(dataManager.getDeepLinkUri());
    }

    @Override
    public void showSettings(AppSettings appSettings) {
        // The result can arrive after the fragment is detached or its view destroyed.
        // refreshMenuItems touches bound views and getActivity(), so it is skipped in that case.
        if (!isAdded() || getView() == null) {
            return;
        }

        refreshMenuItems();
    }

    private void refreshMenuItems() {

        if (dataManager != null && dataManager.getCommonApiSettings() != null) {
            // The SIM row is managed only when the common setting equals 1. Otherwise its
            // visibility stays as the layout or an earlier call left it.
            if (dataManager.getCommonApiSettings().getSimRegistration() != null
                    && dataManager.getCommonApiSettings().getSimRegistration() == 1) {

                // Status 1 hides the row, and 2 shows it relabelled for changing ownership. Any
                // other value, or null, shows it with its current label.
                if (dataManager.getSimRegistrationStatus() != null) {
                    if (dataManager.getSimRegistrationStatus() == 1) {
                        hideSimRegistration();
                    } else if (dataManager.getSimRegistrationStatus() == 2) {
                        tvSimReg.setText(getActivity().getResources()
                                .getString(R.string.change_sim_ownership));
                        showSimRegistration();
                    } else {

                        showSimRegistration();
                    }
                } else {
                    showSimRegistration();
                }
            }

            // The version row shows whenever common settings exist, whether or not an update is
            // available.
            llVersion.setVisibility(View.VISIBLE);
            lineVersion.setVisibility(View.VISIBLE);

            // Only an update flag of 1 makes the row clickable. Language "en" gets the English
            // badge, and every other language gets the other one.
            if (dataManager.getCommonApiSettings().getIsUpdateAvailable() != null
                    && dataManager.getCommonApiSettings().getIsUpdateAvailable() == 1) {
                tvVersionStatus.setText(getString(R.string.update_your_app_version));
                if (dataManager.getLanguage().equals("en"))
                    tvVersionStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_update_now, 0);
                else
                    tvVersionStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_update_now_mm, 0);

                Glide.with(getActivity())
                        .load(R.drawable.new_version_available)
                        .into(imgAppUpdate);

                // No listener is set when no update is flagged, so the row stays inert on tap
                // unless an earlier refresh already set one.
                llVersion.setOnClickListener(this::onAppUpdateClick);
            } else {
                tvVersionStatus.setText(getString(R.string.your_version_is_up_to_date));
            }
        }


        // The row follows the same language-to-text rule as openPrivacyPolicy. With language "my"
        // and a non-empty privacyPolicy_my it shows; with that text empty, or any language other
        // than en, mm or my, it hides. If the attributes are missing, it is left untouched.
        if (dataManager != null && dataManager.getAppSettings() != null &&
                dataManager.getAppSettings().getData() != null &&
                dataManager.getAppSettings().getData().getAttributes() != null) {
            if (dataManager.getLanguage().equals("en") &&
                    !TextUtils.isEmpty(dataManager.getAppSettings().getData().getAttributes().getPrivacyPolicy_en())) {

                viewLinePrivacyPolicy.setVisibility(View.VISIBLE);
                llPrivacyPolicy.setVisibility(View.VISIBLE);
            } else if (dataManager.getLanguage().equals("mm") &&
                    !TextUtils.isEmpty(dataManager.getAppSettings().getData().getAttributes().getPrivacyPolicy_mm())) {
                viewLinePrivacyPolicy.setVisibility(View.VISIBLE);
                llPrivacyPolicy.setVisibility(View.VISIBLE);
            } else if (dataManager.getLanguage().equals("my") &&
                    !TextUtils.isEmpty(dataManager.getAppSettings().getData().getAttributes().getPrivacyPolicy_my())) {
                viewLinePrivacyPolicy.setVisibility(View.VISIBLE);
                llPrivacyPolicy.setVisibility(View.VISIBLE);
            } else {
                viewLinePrivacyPolicy.setVisibility(View.GONE);
                llPrivacyPolicy.setVisibility(View.GONE);

            }
        }

    }

    private void onAppUpdateClick(View view) {

        // Without a dataManager the throttle is not consulted and the tap always proceeds.
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        } else {
            appUpdateHelper.resetLastChecked();
            showAppUpdateAvailable(false, null);
        }

    }

    @OnClick({R.id.llAboutus, R.id.llSimReg, R.id.llFAQ, R.id.llChangeChracter,
            R.id.lltalkToTelOnMsg, R.id.llPrivacyPolicy})
    void onClickAction(View view) {

        // No id appears in more than one of the three switches, so each tap runs at most one
        // branch. A throttled return in the first switch ends the method, but the later switches
        // could not match those ids anyway.
        switch (view.getId()) {
            case R.id.llAboutus:
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                } else {
                    openWebUrl(getActivity().getResources().getString(R.string.url_about_us), "About Us");
                }
                break;
            case R.id.llSimReg:
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                } else {
                    HomeProfile profile = dataManager.getHomeProfile();

                    // The name is passed only for a registered profile. A non-empty name with
                    // registered true gives a bundle holding it; an unregistered profile, an empty
                    // name or no profile gives null.
                    if (profile != null && !TextUtils.isEmpty(profile.getData().getAttributes().getName())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", profile.getData().getAttributes().getName());
                        if (profile.getData().getAttributes().getRegistered()) {
                            saveState(bundle);
                        } else {
                            saveState(null);
                        }
                    } else {
                        saveState(null);
                    }
                }


                break;

            case R.id.llFAQ:
                // This tap logs an event and calls openFaq, whereas the "faq" deep link opens the
                // FAQ URL through openWebUrl without logging.
                logEvent("FAQ_menu");
                openFaq();
                break;

            case R.id.llChangeChracter:

                break;

            default:
                break;
        }

        switch (view.getId()) {
            case R.id.lltalkToTelOnMsg:
                refreshHeader();
                break;
        }

        switch (view.getId()) {
            case R.id.llPrivacyPolicy:
                openPrivacyPolicy();
                break;
        }
    }

    private void openPrivacyPolicy() {


        Bundle args = new Bundle();

        // With no text for the current language nothing opens, which matches the rule that hides
        // the row in refreshMenuItems.
        if (dataManager.getLanguage().equals("en") &&
                !TextUtils.isEmpty(dataManager.getAppSettings().getData().getAttributes().getPrivacyPolicy_en())) {
            args.putString("tandc", dataManager.getAppSettings().getData().getAttributes().getPrivacyPolicy_en());
        } else if (dataManager.getLanguage().equals("mm") &&
                !TextUtils.isEmpty(dataManager.getAppSettings().getData().getAttributes().getPrivacyPolicy_mm())) {
            args.putString("tandc", dataManager.getAppSettings().getData().getAttributes().getPrivacyPolicy_mm());
        } else if (dataManager.getLanguage().equals("my") &&
                !TextUtils.isEmpty(dataManager.getAppSettings().getData().getAttributes().getPrivacyPolicy_my())) {
            args.putString("tandc", dataManager.getAppSettings().getData().getAttributes().getPrivacyPolicy_my());
        } else
            return;


        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        // add stacks the policy page over what the container already holds, and the back-stack
        // entry lets Back pop it off again.
        t.add(R.id.container, FragmentPrivacyPolicy.newInstance(args), "FragmentPrivacyPolicy");
        t.addToBackStack(null);
        t.commit();

    }


    private void handleDeepLinkAction(String action) {

        AppLogger.logTagged("deeplinkAction", action);
        // Actions come from the deep link's "action" query parameter. changeCharacter and
        // messanger both refresh the header, and unknown actions do nothing. None of these paths
        // checks the throttle.
        switch (action) {
            case "changeCharacter":
                refreshHeader();
                break;

            case "aboutUs":
                openWebUrl(getActivity().getResources().getString(R.string.url_about_us), "About Us");
                break;

            case "faq":
                openWebUrl(getActivity().getResources().getString(R.string.url_faq), "FAQ");
                break;

            case "messanger":
                refreshHeader();
                break;

            case "simReg":

                // Same name-and-registered rule as a tap on the SIM row.
                HomeProfile profile = dataManager.getHomeProfile();

                if (profile != null && !TextUtils.isEmpty(profile.getData().getAttributes().getName())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", profile.getData().getAttributes().getName());
                    if (profile.getData().getAttributes().getRegistered()) {
                        saveState(bundle);
                    } else {
                        saveState(null);
                    }
                } else {
                    saveState(null);
                }
                break;

            default:


                break;
        }
    }

    public void processDeepLink(Uri uri) {

        // Switching on a null String throws NullPointerException, so a URI without path segments
        // is dropped first.
        if (uri.getLastPathSegment() == null)
            return;

        AppLogger.logTagged("deeplink-packs", "processDeepLinkUri" + uri.getLastPathSegment());

        switch (uri.getLastPathSegment()) {
            case "help":

                // Clearing the stored URI before acting stops onStart from replaying it; a URI
                // ending in help with action=faq therefore opens the FAQ once.
                dataManager.setDeepLinkUri(null);

                // An absent or empty action consumes the link without doing anything.
                if (uri.getQueryParameter("action") != null) {
                    String action = uri.getQueryParameter("action");
                    if (!TextUtils.isEmpty(action))
                        handleDeepLinkAction(action);
                }

                break;
        }
    }

    /**
     * The row and its divider always change visibility together.
     */
    private void hideSimRegistration() {
        lineSimReg.setVisibility(View.GONE);
        llSimReg.setVisibility(View.GONE);
    }

    private void showSimRegistration() {
        lineSimReg.setVisibility(View.VISIBLE);
        llSimReg.setVisibility(View.VISIBLE);
    }
}
