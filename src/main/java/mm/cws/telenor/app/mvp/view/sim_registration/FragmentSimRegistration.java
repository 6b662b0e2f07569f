/*
 * Shows the SIM registration landing screen: it loads the user's profile through
 * SimRegistrationPresenter, shows the registration status in two text views, and offers two
 * ID-type buttons. A button click stores the chosen type in idType, passes a throttle check, then
 * goes through the camera permission flow. Once permission is held or granted, FragmentCameraView
 * is added on top with idType as its "type" argument. Most SimRegView callbacks do nothing here;
 * only onProfileLoaded changes the screen.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.sim_registration.OcrValidation;
import mm.cws.telenor.app.mvp.model.sim_registration.RegistrationEligibility;
import mm.cws.telenor.app.mvp.model.sim_registration.SimReg;
import mm.cws.telenor.app.mvp.presenter.nrc.SimRegistrationPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AnalyticsTracker;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentSimRegistration extends BaseDashboardFragment implements SimRegView {

    @BindView(R.id.tvSimRegMsg)
    TextView tvSimRegMsg;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvRegisterWithNRICCard)
    TextView tvRegisterWithNRICCard;
    @BindView(R.id.tvRegisterWithPassportDriving)
    TextView tvRegisterWithPassportDriving;


    /**
     * Used only in onActivityResult; nothing shown here starts an activity with this code.
     */
    private final int IMAGE_REQUEST_CODE = 1;
    /**
     * Links the request in requestCameraPermission to its answer in onRequestPermissionsResult;
     * both must use the same value.
     */
    private final int CAMERA_REQUEST_CODE = 2;


    private SimRegistrationPresenter presenter;
    /**
     * Set by the click handlers just before requestCameraPermission and read later in
     * openCameraView, which may run in the permission callback. It must therefore hold the last
     * clicked choice until the camera view opens.
     */
    String idType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sim_registration;
    }

    /**
     * Uses add, not replace, so this fragment stays in R.id.container under the camera view. The
     * back stack entry lets Back remove the camera view and show this screen again.
     */
    private void openCameraView() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        Bundle args = new Bundle();
        args.putString("type", idType);
        transaction.add(R.id.container, FragmentCameraView.newInstance(args),
                "FragmentCameraView");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * On API 23 and up the runtime permission is checked first; if it is already granted the
     * camera opens at once. Otherwise a request is made and the flow continues in
     * onRequestPermissionsResult. Below API 23 the permission is granted at install, so the camera
     * opens directly.
     */
    public void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int accessCoursePermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest
                    .permission.CAMERA);
            if (accessCoursePermission != PackageManager.PERMISSION_GRANTED) {
                // Both branches issue the same request with CAMERA_REQUEST_CODE.
                if (ActivityCompat
                    .shouldShowRequestPermissionRationale(getActivity(),
                    Manifest
                    .permission.CAMERA)) {
                    requestPermissions(new String[] {
                            Manifest.permission.CAMERA
                            }, CAMERA_REQUEST_CODE);
                } else {
                    requestPermissions(
                                new String[] {
                            Manifest
                    .permission.CAMERA
                                }, CAMERA_REQUEST_CODE);
                }
            } else {
                openCameraView();
            }
        } else {
            // start camera
            openCameraView();
        }
    }


    @Override
    public void onSimRegSuccess(SimReg simReg) {
        // do nothing here //
    }

    @Override
    public void onSimRegFailed(String msg) {
        // do nothing here
    }

    @Override
    public void onEligibilityError() {
        // do nothing
    }


    @Override
    public void showOcrFailedDialog(String field, String message) {

    }

    @Override
    public void onOtpRequested(RequestOtpResponse response) {
        // do nothing here

    }

    @Override
    public void onOcrValidated(OcrValidation ocrValidation) {

    }

    @Override
    public void onBalanceTransferred(BalanceTransfer balanceTransfer) {
        // do nothing here
    }

    @Override
    public void onEligibilityChecked(RegistrationEligibility registrationEligibility) {
        // do nothing here
    }

    /**
     * Runs only while the fragment is attached and has a view, so the bound text views exist.
     * Status 2 with a non-empty name shows the registered-to text, a line break, then the name.
     * For example, name "X" gives "<sim_is_registered_to>\nX". Status 1 shows the in-progress
     * text. Any other status, or status 2 without a name, leaves the layout's own text.
     */
    @Override
    public void onProfileLoaded(HomeProfile homeProfile) {
        if (isAdded() && getView() != null && homeProfile != null) {
            if (homeProfile.getData() != null && homeProfile.getData().getAttributes() != null) {
                if (!TextUtils.isEmpty(homeProfile.getData().getAttributes().getName())
                        && homeProfile.getData().getAttributes().getRegistrationStatus() != null
                        && homeProfile.getData().getAttributes().getRegistrationStatus().intValue() == 2) {

                    tvSimRegMsg.setText(getString(R.string.sim_is_registered_to) + "\n"
                            + homeProfile.getData().getAttributes().getName());

                    tvMsg.setText(R.string.to_change_your_registration_info);

                }

                if (homeProfile.getData().getAttributes().getRegistrationStatus() != null
                        && homeProfile.getData().getAttributes().getRegistrationStatus().intValue() == 1) {

                    tvSimRegMsg.setText(getString(R.string.sim_registration_in_progress));
                    tvMsg.setText(R.string.to_change_your_registration_info);
                }
            }
        }
    }

    /**
     * The presenter is built from the base class's dataManager and attached before
     * loadUserProfile, so it has a view to report to. The user_id key goes into the analytics
     * bundle only when a cached id exists; the screen is logged either way.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new SimRegistrationPresenter(dataManager);
        presenter.attachView(this);

        Bundle bundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker
                .logScreen(getFacebookEventLogger(), getFirebaseAnalytics(),
                        bundle, "Sim_Registration");

        presenter.loadUserProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an IMAGE_REQUEST_CODE result with RESULT_OK reaches
        // the log, and the returned image is only logged.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == IMAGE_REQUEST_CODE &&
                resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri imgUri = data.getData();
                    AppLogger.logTagged("imgUri", imgUri.getPath());
                }
            }
        }

    }


    @Override
    public void showError(String err) {

    }


    /**
     * Only CAMERA_REQUEST_CODE is handled; any other code falls to default and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Permission granted,
                    openCameraView();
                } else {
                    // Reached both on denial and on a cancelled request, which gives empty arrays.
                    Toast.makeText(getActivity(), "No permission for Camera",
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                break;
        }

    }

    /**
     * Sets the dashboard chrome from the base class each time the screen returns to the
     * foreground, including the subtitle.
     */
    @Override
    public void onResume() {
        super.onResume();
        setButtonEnabled(true);
        setSubtitle(getString(R.string.sim_registration));
        setFabVisible(true);
        setRefreshing(true);
    }

    /**
     * A click is ignored while dataManager reports that its throttle has not elapsed. With a null
     * dataManager there is no throttle at all.
     */
    @OnClick(R.id.tvRegisterWithNRICCard)
    void tvRegisterWithNRICCardClick() {
        if(dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        // This string goes to FragmentCameraView unchanged as the "type" argument.
        idType = "NRIC";
        requestCameraPermission();
    }

    @OnClick(R.id.tvRegisterWithPassportDriving)
    void tvRegisterWithPassportDrivingClick() {
        if(dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        // As with the NRIC button, this label is passed through as the camera view's "type"
        // argument.
        idType = "Driving/Passport card";
        requestCameraPermission();
    }
}
