/*
 * Collects the final step of a SIM registration form (full name, ID number, date of birth,
 * address, gender and an optional secondary phone), checks it, and turns each filled value into a
 * multipart form body. The submit handler validates the input, disables the button and stores the
 * bodies in fields. The success and failure callbacks log a Sim_Registration_Status analytics
 * event. Success then shows a result dialog, and failure re-enables the button. The presenter is
 * created and attached only when a session key and user type are cached. Gender lives in a field
 * set by the radio buttons, and the date field inserts its own separators as the user types.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.sim_registration.OcrValidation;
import mm.cws.telenor.app.mvp.model.sim_registration.RegistrationEligibility;
import mm.cws.telenor.app.mvp.model.sim_registration.SimReg;
import mm.cws.telenor.app.mvp.presenter.nrc.SimRegistrationPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.AnalyticsTracker;

public class FragmentSimRegFinalInfo extends BaseDashboardFragment implements SimRegView {

    /**
     * Filled in by the generated binding class when the layout is bound, and set back to null when
     * it is unbound.
     */
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etDateOfBirth)
    EditText etDateOfBirth;
    @BindView(R.id.etFullName)
    EditText etFullName;
    @BindView(R.id.etIdNumber)
    EditText etIdNumber;
    @BindView(R.id.etSecondaryPhoneNumber)
    EditText etSecondaryPhoneNumber;
    @BindView(R.id.llOptionalInformation)
    LinearLayout llOptionalInformation;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.tvOptionalInfo)
    TextView tvOptionalInfo;
    /**
     * Holds "1" for male or "2" for female once a radio button is clicked. It stays null until
     * then, so validation rejects the form.
     */
    String gender;
    private SimRegistrationPresenter presenter;
    int maxDobLength = 75;
    /**
     * Form parts built by the submit handler. They are fields kept between clicks, so a value that
     * later becomes empty does not reset the body built earlier.
     */
    RequestBody nameBody = null;
    RequestBody addressBody = null;
    RequestBody idNumberBody = null;
    RequestBody idTypeBody = null;
    RequestBody dobBody = null;
    RequestBody genderBody = null;
    RequestBody phoneBody = null;

    /**
     * Spaces are stripped before matching. For example, "09 791234567" becomes "09791234567",
     * which matches as prefix "0", then "97", then "9", then seven digits. The length check runs
     * on the raw string, so anything shorter than 4 characters fails at once.
     */
    private boolean isValidPhone(String str) {
        if (!TextUtils.isEmpty(str) && str.length() >= 4) {
            return str.trim().replaceAll(" ", "").matches("^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}$");
        }
        return false;
    }

    /**
     * Length of the date text after the previous edit. The watcher compares it with the current
     * length to tell typing from deleting.
     */
    int lastDobLength = 0;

    // Adds or removes the '/' separators of a dd/MM/yyyy date while typing
    private TextWatcher dobWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Growing to length 2 or 5 appends a slash: typing "1" then "2" gives "12/". Because
            // setText re-enters this watcher with length 3, neither branch fires on the nested
            // call. Shrinking to length 2 or 5 drops one more character, so backspacing "12/" to
            // "12" leaves "1".
            if (lastDobLength <= etDateOfBirth.getText().toString().length() && (etDateOfBirth.getText().toString().length() == 2 || etDateOfBirth.getText().toString().length() == 5)) {
                etDateOfBirth.setText(etDateOfBirth.getText().toString() + "/");
                int pos = etDateOfBirth.getText().length();
                etDateOfBirth.setSelection(pos);
            } else if (lastDobLength >= etDateOfBirth.getText().toString().length() && (etDateOfBirth.getText().toString().length() == 2 || etDateOfBirth.getText().toString().length() == 5)) {
                etDateOfBirth.setText(etDateOfBirth.getText().toString().substring(0, etDateOfBirth.getText().toString().length() - 1));
                int pos = etDateOfBirth.getText().length();
                etDateOfBirth.setSelection(pos);
            }
            // Runs after any setText above, so it records the adjusted length rather than the
            // typed one.
            lastDobLength = etDateOfBirth.getText().toString().length();
        }
    };

    /**
     * Called only from onActivityCreated, after the session check has passed.
     */
    private void setupListeners() {
        etDateOfBirth.addTextChangedListener(dobWatcher);
        // The two buttons are unchecked by hand in each handler, so only one stays selected.
        rbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "2";
                rbMale.setChecked(false);
                rbFemale.setChecked(true);
            }
        });
        rbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = "1";
                rbFemale.setChecked(false);
                rbMale.setChecked(true);
            }
        });
    }

    public static FragmentSimRegFinalInfo newInstance(Bundle bundle) {
        FragmentSimRegFinalInfo fragmentSimRegFinalInfo = new FragmentSimRegFinalInfo();
        fragmentSimRegFinalInfo.setArguments(bundle);
        return fragmentSimRegFinalInfo;
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Name, ID number, date and
     * gender are required, and the date must parse as dd/MM/yyyy. The secondary number is only
     * checked when it is not empty. Address is read but has no rule.
     */
    private boolean validateInputs() {

        String name = etFullName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        String dob = etDateOfBirth.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String secondaryNumber = etSecondaryPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "Full name is required", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(idNumber)) {
            Toast.makeText(getActivity(), "Id Number required", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(dob)) {
            Toast.makeText(getActivity(), "Date of birth is required", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!AppUtils.isValidDate("dd/MM/yyyy", dob)) {
            Toast.makeText(getActivity(), "Invalid date format", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(gender)) {
            Toast.makeText(getActivity(), "Gender is required", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!TextUtils.isEmpty(secondaryNumber) && !isValidPhone(secondaryNumber)) {
            Toast.makeText(getActivity(), "Invalid phone number", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sim_registration_final;
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void onEligibilityError() {

    }

    @Override
    public void onOtpRequested(RequestOtpResponse requestOtpResponse) {
    }

    @Override
    public void onProfileLoaded(HomeProfile profile) {
    }

    @Override
    public void onBalanceTransferred(BalanceTransfer balanceTransfer) {

    }

    @Override
    public void onEligibilityChecked(RegistrationEligibility content) {
    }

    @Override
    public void onOcrValidated(OcrValidation ocrValidation) {
    }

    /**
     * The isAdded and view checks let a callback that arrives after the fragment has left its
     * screen do nothing. The user id is added to the analytics bundle only when the data manager
     * has one cached.
     */
    @Override
    public void onSimRegSuccess(SimReg simReg) {
        if (isAdded() && getView() != null) {
            Bundle bundle = new Bundle();
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            bundle.putString("status", "success");

            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Sim_Registration_Status");
            // The dialog is shown only when the full data and attribute chain is present, because
            // showStatusDialog reads it without null checks.
            if (simReg != null && simReg.getData() != null && simReg.getData().getAttribute() != null) {
                showStatusDialog(simReg);
            }
        }
    }

    @Override
    public void onSimRegFailed(String message) {
        if (isAdded() && getView() != null) {
            // Undoes the disabling done in btnSubmitClick so the user can retry.
            btnSubmit.setClickable(true);
            btnSubmit.setEnabled(true);
            Bundle bundle = new Bundle();
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            bundle.putString("status", "failed");
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Sim_Registration_Status");
            Toast.makeText(getActivity(), "Failed. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    protected void showStatusDialog(SimReg simReg) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_feature_comming_soon, null, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        // Title and message replace the layout's defaults only when they are not empty.
        if (!TextUtils.isEmpty(simReg.getData().getAttribute().getTitle())) {
            tvTitle.setText(simReg.getData().getAttribute().getTitle());
        }
        if (!TextUtils.isEmpty(simReg.getData().getAttribute().getMessage())) {
            tvDescription.setText(simReg.getData().getAttribute().getMessage());
        }
        // Not cancelable, so the OK button is the only way to close it.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(view)
                .setCancelable(false)
                .show();
        view.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while the data manager reports that the throttle has not
                // elapsed. Otherwise the dialog closes, all saved data is reset and any progress
                // dialog is hidden.
                if (dataManager != null && !dataManager.isThrottleElapsed()) return;
                dialog.dismiss();
                dataManager.resetAllSavedData();
                hideProgressDialog();
            }
        });
    }

    @Override
    public void showOcrFailedDialog(String message, String type) {

    }

    @OnClick(R.id.btnSubmit)
    void btnSubmitClick() {
        // A tap is ignored while the throttle has not elapsed, which guards against repeated
        // submits.
        if (dataManager != null && !dataManager.isThrottleElapsed()) return;
        if (validateInputs()) {
            // The button stays disabled until onSimRegFailed turns it back on.
            btnSubmit.setClickable(false);
            btnSubmit.setEnabled(false);

            String name = etFullName.getText().toString().trim();
            String idNumber = etIdNumber.getText().toString().trim();
            String dob = etDateOfBirth.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            String secondaryNumber = etSecondaryPhoneNumber.getText().toString().trim();

            nameBody = RequestBody.create(MultipartBody.FORM, name);
            if (!TextUtils.isEmpty(idNumber))
                idNumberBody = RequestBody.create(MultipartBody.FORM, idNumber);
            if (!TextUtils.isEmpty(dob))
                dobBody = RequestBody.create(MultipartBody.FORM, dob);
            if (!TextUtils.isEmpty(address))
                addressBody = RequestBody.create(MultipartBody.FORM, address);
            if (!TextUtils.isEmpty(gender)) {
                genderBody = RequestBody.create(MultipartBody.FORM, gender);
            }
            // Maps the "type" argument to an ID type code: "NRIC" gives "2" and "Driving/Passport
            // card" gives "1". Any other value leaves idTypeBody as it was.
            if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("type"))) {
                String idType = getArguments().getString("type");
                if (idType.equals("NRIC")) {
                    idTypeBody = RequestBody.create(MultipartBody.FORM, "2");
                } else if(idType.equals("Driving/Passport card")) {
                    idTypeBody = RequestBody.create(MultipartBody.FORM, "1");
                }

            }
            if (!TextUtils.isEmpty(secondaryNumber)) {
                phoneBody = RequestBody.create(MultipartBody.FORM, secondaryNumber);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a cached session key and user type, the cache is cleared and setup stops. No
        // presenter is attached and no listeners are set.
        if (dataManager.getCachedSessionKey() == null || dataManager.getCachedUserType() == null) {
            clearCache();
            return;
        }
        presenter = new SimRegistrationPresenter<>(dataManager);
        presenter.attachView(this);
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the main and secondary bitmaps held by the data manager when the fragment is
        // destroyed.
        dataManager.setSecondaryBitmap(null);
        dataManager.setMainBitmap(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        setButtonEnabled(true);
        setSubtitle(getString(R.string.sim_registration));
        setFabVisible(true);
        maxDobLength = 75;
    }

    @OnClick(R.id.tvOptionalInfo)
    void tvOptionalInfoClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) return;
        // Animates the show or hide of the optional section within the container.
        android.transition.TransitionManager.beginDelayedTransition(container);
        if (llOptionalInformation.getVisibility() == View.VISIBLE) {
            llOptionalInformation.setVisibility(View.GONE);
            tvOptionalInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plus_filled, 0, 0, 0);
        } else {
            llOptionalInformation.setVisibility(View.VISIBLE);
            tvOptionalInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_minus_filled, 0, 0, 0);
        }
    }
}
