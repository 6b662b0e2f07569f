/*
 * Runs a SIM registration form. The user picks an ID type, enters or scans the ID number, checks
 * eligibility, photographs the ID, can verify a second number by OTP, and then submits a multipart
 * request through SimRegistrationPresenter. onActivityCreated creates the presenter before
 * initForm binds the spinners from the data manager's NRC data, and the presenter answers through
 * the SimRegView callbacks such as onEligibilityChecked, onOcrValidated, onOtpRequested and
 * onSimRegSuccess. Fields carry state between steps: idMode and idTypeId choose the validation and
 * request fields, photoTarget routes camera and gallery results to the front or back file, and the
 * RequestBody fields built in btnSubmitClick are reused when a confirmation dialog submits later.
 * Any edit to the ID inputs calls resetEligibilityState, which disables submit until a new check
 * passes.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import androidx.core.content.ContextCompat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.sim_registration.OcrValidation;
import mm.cws.telenor.app.mvp.model.sim_registration.RegistrationEligibility;
import mm.cws.telenor.app.mvp.model.sim_registration.SimReg;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.IdType;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.IsSecondImageRequired;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.NrcData;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.OcrEnable;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.TownShip;
import mm.cws.telenor.app.mvp.presenter.nrc.SimRegistrationPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.PhotoCaptureDialog;
import mm.cws.telenor.app.utils.ScreenCaptureUtils;

/**
 * Bound views come from ButterKnife through the base fragment, so none of the annotated fields can
 * be used before the view exists. Every callback that touches them after an asynchronous step
 * first checks isAdded and getView where the code guards it.
 */
public class FragmentSimRegMyanmarNationals extends BaseDashboardFragment implements SimRegView {
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.btnCheckReg)
    Button btnCheckReg;
    @BindView(R.id.etFullName)
    EditText etFullName;
    @BindView(R.id.spinnerStateCode)
    Spinner spinnerStateCode;
    @BindView(R.id.spinnerTownShipCode)
    Spinner spinnerTownShipCode;
    @BindView(R.id.spinnerNumber)
    Spinner spinnerNumber;
    @BindView(R.id.etIdNumberNric)
    EditText etIdNumberNric;
    @BindView(R.id.spinnerIdType)
    Spinner spinnerIdType;
    @BindView(R.id.etIdNumber)
    EditText etIdNumber;
    @BindView(R.id.llStudentIDIssuingIns)
    LinearLayout llStudentIDIssuingIns;
    @BindView(R.id.etStudentIDIssuingIns)
    EditText etStudentIDIssuingIns;
    @BindView(R.id.imgCaptureOne)
    ImageView imgCaptureOne;
    @BindView(R.id.imgCaptureTwo)
    ImageView imgCaptureTwo;
    @BindView(R.id.tvTakePhotoOne)
    TextView tvTakePhotoOne;
    @BindView(R.id.tvTakePhotoTwo)
    TextView tvTakePhotoTwo;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvCheckBoxText)
    TextView tvCheckBoxText;
    @BindView(R.id.cbTermsAndCond)
    CheckBox cbTermsAndCond;
    /**
     * Holds the four OTP boxes. The radio listener in onViewCreated shows it only when registering
     * another number, and validateOtpForm scrolls to its bottom edge when the code is empty.
     */
    @BindView(R.id.containerViewOtpValidation)
    RelativeLayout containerViewOtpValidation;
    /**
     * Holds the other-number field and the contact picker. It is shown together with the OTP
     * container and hidden in self-registration mode.
     */
    @BindView(R.id.containerViewOtherRegNumber)
    RelativeLayout containerViewOtherRegNumber;
    @BindView(R.id.etContactNumber)
    EditText etContactNumber;
    /**
     * Each OTP box holds one digit. getOtpCode joins the four boxes in order, and fillOtpFields
     * writes one character into each.
     */
    @BindView(R.id.etOtp1)
    EditText etOtp1;
    @BindView(R.id.etOtp2)
    EditText etOtp2;
    @BindView(R.id.etOtp3)
    EditText etOtp3;
    @BindView(R.id.etOtp4)
    EditText etOtp4;
    /**
     * A layout used as the Get OTP button. getSimRegOtpClick dims it to alpha 0.7 and disables it
     * after a request, and showError or an ID-type change restores it.
     */
    @BindView(R.id.btnGetSimRegOtp)
    RelativeLayout btnGetSimRegOtp;
    @BindView(R.id.tvResendOtp)
    TextView tvResendOtp;
    @BindView(R.id.tvDontGetOtp)
    TextView tvDontGetOtp;
    @BindView(R.id.rgUserSimReg)
    RadioGroup rgUserSimReg;
    @BindView(R.id.rbOtherRegistration)
    RadioButton rbOtherRegistration;
    @BindView(R.id.rbSelfRegistration)
    RadioButton rbSelfRegistration;
    @BindView(R.id.ivContactPick)
    ImageView ivContactPick;
    @BindView(R.id.tvOtpSent)
    TextView tvOtpSent;
    @BindView(R.id.tvIDNumberText)
    TextView tvIDNumberText;
    @BindView(R.id.llNricIdNumber)
    LinearLayout llNricIdNumber;
    @BindView(R.id.tvOptionalInfo)
    TextView tvOptionalInfo;
    @BindView(R.id.llOptionalInformation)
    LinearLayout llOptionalInformation;
    /**
     * The form area dimmed to alpha 0.7 while the ID is ineligible or the check failed, and
     * restored to full opacity when onEligibilityChecked reports the ID as eligible.
     */
    @BindView(R.id.containerView)
    LinearLayout containerView;
    @BindView(R.id.imgEligibility)
    ImageView imgEligibility;
    @BindView(R.id.tvEligibility)
    TextView tvEligibility;

    /**
     * The edit link appears only after OCR has filled and locked the ID field. Its click handler
     * reopens the field for manual input.
     */
    @BindView(R.id.tvEditIdNumber)
    TextView tvEditIdNumber;
    private SimRegistrationPresenter presenter;
    private boolean consentGiven = false;
    /**
     * Moves focus to the second box once the first holds exactly one character. It hides the
     * keyboard when the four boxes together yield a four-character code. The radio listener
     * attaches this watcher only in other-number mode.
     */
    private TextWatcher otpDigit1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checking for length 1 means a deletion, which leaves length 0, does not move focus.
            // A second character typed into a full box gives length 2, which is also ignored.
            if (s.length() == 1) {
                etOtp2.requestFocus();

                // getOtpCode skips empty boxes, so the length reaches 4 only when every box has
                // its digit. That holds whichever box was filled last, including boxes filled by
                // fillOtpFields.
                String otpCode = getOtpCode();
                if (!TextUtils.isEmpty(otpCode)) {
                    if (otpCode.length() == 4) {
                        AppUtils.hideKeyboard(requireActivity());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Same rule as the first box's watcher, but focus moves from the second box to the third.
     */
    private TextWatcher otpDigit2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                etOtp3.requestFocus();

                String otpCode = getOtpCode();
                if (!TextUtils.isEmpty(otpCode)) {
                    if (otpCode.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Same rule again, moving focus from the third box to the fourth.
     */
    private TextWatcher otpDigit3Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                etOtp4.requestFocus();
                String otpCode = getOtpCode();
                if (!TextUtils.isEmpty(otpCode)) {
                    if (otpCode.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * The last box has nowhere to advance to, so this watcher only hides the keyboard once all
     * four digits are present.
     */
    private TextWatcher otpDigit4Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                String otpCode = getOtpCode();
                if (!TextUtils.isEmpty(otpCode)) {
                    if (otpCode.length() == 4) {
                        AppUtils.hideKeyboard(requireActivity());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Any edit to the NRIC digits resets eligibility, as resetEligibilityState does, and shows the
     * check button again. The check button is enabled only while the field is non-empty.
     */
    private TextWatcher nricWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /** Reset All Eligibility State views so user can check again **/
            resetEligibilityState();

            if (s.toString().isEmpty()) {
                btnCheckReg.setEnabled(false);
            } else {
                btnCheckReg.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Plays the role of nricWatcher for the plain ID field used by the driving, student and other
     * types, and by NRIC after OCR. TextWatcher also fires on programmatic setText, so code that
     * fills or clears this field while the watcher is attached resets eligibility too.
     */
    private TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            /** Reset All Eligibility State views so user can check again **/
            resetEligibilityState();

            if (s.toString().isEmpty()) {
                btnCheckReg.setEnabled(false);
            } else {
                btnCheckReg.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Created once by setupStateCodeSpinner and reused if the spinners are bound again. The state
     * code list is read from the presenter only on that first creation.
     */
    ArrayAdapter<String> stateCodeAdapter;
    /**
     * The live receiver for SMS retriever broadcasts, or null. registerSmsReceiver unregisters any
     * previous instance before creating a new one, and onDestroy unregisters it and clears the
     * field.
     */
    SmsReceiver smsReceiver;
    /**
     * One of "NRIC", "DRIVING", "STUDENT" or "NRC OTHER", set by the apply*Mode methods. It stays
     * null until the ID-type spinner reports a selection. The validation and submit methods call
     * matches on it, and because these strings hold no regex metacharacters, matches acts as an
     * exact comparison.
     */
    private String idMode;
    private String dateFormatted;
    /**
     * The id of the selected ID type, taken from the NRC data in the spinner listener. The
     * second-image lookups compare list entries against it with intValue, so they need it to be
     * non-null.
     */
    private Integer idTypeId = null;
    /**
     * True when the NRIC number is composed from the three spinners plus etIdNumberNric. False
     * after OCR has written the number into etIdNumber, in which case that field is read instead.
     */
    private boolean nricComposed = true;
    String remarks;
    /**
     * Request parts are kept as fields because btnSubmitClick builds them, and the OK button of
     * showConfirmationDialog may send them later after the dialog closes.
     */
    RequestBody namePart = null;
    /**
     * Both placeholder parts are created from empty strings in btnSubmitClick and passed in the
     * same two positions to every presenter submit method.
     */
    RequestBody placeholderPartA = null;
    RequestBody placeholderPartB = null;
    RequestBody idNumberPart = null;
    /**
     * Carries the ID type as text: "5" other NRC, "4" student, "3" driving licence, "2" NRIC,
     * chosen by idMode in btnSubmitClick.
     */
    RequestBody idTypeCode = null;
    RequestBody unusedPart = null;
    RequestBody dateFormattedPart = null;
    RequestBody remarksPart = null;

    /**
     * Contact, OTP and request-id parts exist only for other-number registration. btnSubmitClick
     * builds them after validateOtpForm passes.
     */
    RequestBody contactPart = null;
    /**
     * Set only in the STUDENT branch of btnSubmitClick, and passed only to the student submit
     * variants.
     */
    RequestBody issuingInstitutionPart = null;
    RequestBody otpPart = null;
    RequestBody requestIdPart = null;
    /**
     * Copied from the OTP response. A value of 1 makes other-number submission go through
     * showConfirmationDialog instead of submitting at once.
     */
    private Integer consentPopup = null;
    ArrayAdapter<String> townShipCodeAdapter;
    /**
     * Identifies the OTP request from onOtpRequested. It is sent as requestIdPart and used by
     * tvResendOtpClick. validateOtpForm rejects null or 0.
     */
    private Integer requestId = null;
    private String requestType = null;
    /**
     * Seconds left before the resend link appears. onOtpRequested sets it from the server's resend
     * interval, and onBalanceTransferred resets it to 30. tickResendCountdown decrements it once
     * per second.
     */
    private Integer resendCountdownSeconds = 30;
    private Runnable otpCountdownTask = null;
    /**
     * Non-null only while a countdown is running. startResendCountdown checks this to avoid
     * starting a second loop, and the countdown end, a detached view or an ID-type change sets it
     * back to null.
     */
    private Handler otpCountdownHandler = null;
    /**
     * Set once an OTP has been requested. From then on the contact picker is ignored so the number
     * cannot change under an outstanding request. An ID-type change clears it.
     */
    private boolean otpRequested = false;
    /**
     * Set when OCR has filled the ID number. tvEditIdNumberClick does nothing until then.
     */
    private boolean idVerified = false;
    /**
     * 1 for the front ID photo and 2 for the back. Set by the photo click handlers before capture,
     * and read by openImageChooser, onActivityResult, showCapturedImage, onOcrValidated and
     * resetCurrentPhoto to pick the file and views.
     */
    private int photoTarget = 1;
    /**
     * Result of the last eligibility check. resetEligibilityState clears it whenever an ID input
     * changes.
     */
    private boolean eligible = false;
    private final int idTypeOneCode = 1;
    /**
     * The spinner listener compares the Integer idTypeId with these int constants. Java unboxes
     * idTypeId for that comparison, so the ids are compared by value.
     */
    private final int idTypeTwoCode = 2;
    private final int idTypeThreeCode = 3;
    protected final int protectedCodeA = 2;
    protected final int protectedCodeB = 1;
    /**
     * Set by showCapturedImage once a preview is shown, and cleared by the photo reset methods.
     * The validators require the front flag, and require the back flag only when the NRC data
     * marks a second image as required.
     */
    private boolean frontPhotoTaken = false;
    private boolean backPhotoTaken = false;
    /**
     * True while an OCR upload is pending. The photo click handlers ignore taps meanwhile, so
     * photoTarget cannot change before onOcrValidated or showOcrFailedDialog reads it and clears
     * the flag.
     */
    private boolean ocrInProgress = false;
    /**
     * Temporary JPEGs in the app's external pictures folder. Capture and gallery results are
     * downscaled and written back into them, and they are uploaded as the ID images.
     */
    File frontImageFile = null;
    File backImageFile = null;
    /**
     * A scaled screenshot taken while the confirmation dialog is shown. It is sent only by the
     * confirmation submit variants.
     */
    File optionalImageFile = null;
    /**
     * Target length in pixels for the longest side in decodeScaledFile.
     */
    int maxImageSize = 1000;

    public static FragmentSimRegMyanmarNationals newInstance() {
        return new FragmentSimRegMyanmarNationals();
    }

    /**
     * Returns the largest power-of-two sample size that still keeps both halved dimensions at or
     * above the requested size. For example, a 4000x3000 image with a 400x300 request steps 1, 2,
     * 4, 8 and stops because 1500/16 is below 300, giving 8 and a 500x375 bitmap. Callers pass the
     * preview views' sizes, so the views are expected to be laid out with non-zero size.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image that already fits within the request in both dimensions keeps a sample size of
        // 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * File.createTempFile adds a unique part between the prefix and ".jpg", so each call yields a
     * new file and never overwrites an earlier capture.
     */
    private File createImageFile(String name) throws IOException {
        // Create a temporary image file in the app's pictures folder
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(name, ".jpg", storageDir);
    }

    /**
     * Does nothing if no activity can handle ACTION_IMAGE_CAPTURE. Otherwise it prepares the
     * target file and opens PhotoCaptureDialog, whose camera or gallery result comes back through
     * onActivityResult. The type argument is passed to the dialog unchanged.
     */
    private void openImageChooser(String type) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                // Create the File where the photo should go
                if (photoTarget == 1) {
                    frontImageFile = createImageFile("tmImageOne");
                }

                if (photoTarget == 2) {
                    backImageFile = createImageFile("tmImageTwo");
                }
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // 2 and 3 are the request codes for camera and gallery results
            PhotoCaptureDialog photoCaptureDialog = new PhotoCaptureDialog(this, photoTarget, frontImageFile, backImageFile, 2, 3, type);
            photoCaptureDialog.show();
            photoCaptureDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Switches the form to driving-licence entry: a licence hint on the plain ID field and no
     * issuing-institution row. The second photo is then shown or hidden by the NRC data rule for
     * this ID type.
     */
    private void applyDrivingLicenseMode(Integer idTypeId) {
        idMode = "DRIVING";

        etIdNumber.setHint(R.string.label_license_number);
        llStudentIDIssuingIns.setVisibility(View.GONE);

        /**Check if 2nd image required or not**/
        if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList() != null) {
            IsSecondImageRequired isSecondImageRequired = null;
            for (int i = 0; i < dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().size(); i++) {
                isSecondImageRequired = dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().get(i);
                if (isSecondImageRequired != null && isSecondImageRequired.getId().intValue() == idTypeId.intValue()) {
                    break;
                }
            }

            // A required flag of 0 hides the back photo tile and its label. Any other value, or a
            // null entry, shows them.
            if (isSecondImageRequired != null && isSecondImageRequired.isRequired().intValue() == 0) {
                imgCaptureTwo.setVisibility(View.GONE);
                tvTakePhotoTwo.setVisibility(View.GONE);
            } else {
                imgCaptureTwo.setVisibility(View.VISIBLE);
                tvTakePhotoTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches to composed NRIC entry, with spinners plus digits in llNricIdNumber and the plain
     * field hidden. It then applies the same second-image rule as the other modes.
     */
    private void applyNricMode(Integer idTypeId) {
        idMode = "NRIC";
        nricComposed = true;

        tvIDNumberText.setText(getString(R.string.id_number_required));

        etIdNumber.setHint("Type in NRIC Number");

        llNricIdNumber.setVisibility(View.VISIBLE);

        etIdNumber.setVisibility(View.GONE);
        llStudentIDIssuingIns.setVisibility(View.GONE);

        // The NRIC digit field gets the watcher and the hidden plain field loses its watcher, so
        // only edits in the visible input reset eligibility and toggle the check button.
        etIdNumberNric.addTextChangedListener(nricWatcher);
        etIdNumber.removeTextChangedListener(idNumberWatcher);

        /**Check if 2nd image require or not**/
        if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList() != null) {
            IsSecondImageRequired isSecondImageRequired = null;
            for (int i = 0; i < dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().size(); i++) {
                isSecondImageRequired = dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().get(i);
                if (isSecondImageRequired != null && isSecondImageRequired.getId().intValue() == idTypeId.intValue()) {
                    break;
                }
            }

            if (isSecondImageRequired != null && isSecondImageRequired.isRequired().intValue() == 0) {
                imgCaptureTwo.setVisibility(View.GONE);
                tvTakePhotoTwo.setVisibility(View.GONE);
            } else {
                imgCaptureTwo.setVisibility(View.VISIBLE);
                tvTakePhotoTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches to student-ID entry and shows the issuing-institution row, which validateGetOtpForm
     * and validateSubmitForm then require. The second photo follows the same NRC data rule as the
     * other modes.
     */
    private void applyStudentMode(Integer idTypeId) {
        idMode = "STUDENT";

        etIdNumber.setHint(R.string.label_number);
        llStudentIDIssuingIns.setVisibility(View.VISIBLE);

        /**Check if 2nd image required or not**/
        if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList() != null) {
            IsSecondImageRequired isSecondImageRequired = null;
            for (int i = 0; i < dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().size(); i++) {
                isSecondImageRequired = dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().get(i);
                if (isSecondImageRequired != null && isSecondImageRequired.getId().intValue() == idTypeId.intValue()) {
                    break;
                }
            }

            if (isSecondImageRequired != null && isSecondImageRequired.isRequired().intValue() == 0) {
                imgCaptureTwo.setVisibility(View.GONE);
                tvTakePhotoTwo.setVisibility(View.GONE);
            } else {
                imgCaptureTwo.setVisibility(View.VISIBLE);
                tvTakePhotoTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Decodes in two passes: bounds first, then pixels with a power-of-two sample size aimed at
     * maxImageSize. For a 3000-pixel longest side, 1000/3000 gives log(0.333)/log(0.5) ≈ 1.58,
     * ceil 2, so the sample size is 4 and the result is about 750 pixels. Downsampling happens
     * only when the image exceeds the front preview's size in either dimension.
     */
    private Bitmap decodeScaledFile(File file) throws IOException {
        AppLogger.logTagged("decodeFile", "called");
        //Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream inputStream = new FileInputStream(file);
        // With inJustDecodeBounds set, this pass fills outWidth and outHeight without allocating
        // pixels. The stream is then closed and reopened because the first pass consumed it.
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        int inSampleSize = 1;

        if (options.outHeight > imgCaptureOne.getHeight() || options.outWidth > imgCaptureOne.getWidth()) {
            inSampleSize = (int) Math.pow(2, (int) Math.ceil(Math.log(maxImageSize /
                    (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
        }

        AppLogger.logTagged("scale", "" + inSampleSize);
        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = inSampleSize;
        inputStream = new FileInputStream(file);

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, o2);
        inputStream.close();

        return bitmap;
    }

    /**
     * Same two-pass decode, but the sample size comes from calculateInSampleSize against the front
     * preview ImageView. The saved front photo is therefore only about as large as that view
     * needs.
     */
    private Bitmap decodeFrontImage(File file) throws IOException {
        AppLogger.logTagged("decodeFile", "called");
        //Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream inputStream = new FileInputStream(file);
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        int inSampleSize = 1;

        AppLogger.logTagged("scale", "" + inSampleSize);
        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = calculateInSampleSize(options, imgCaptureOne.getWidth(), imgCaptureOne.getHeight());
        inputStream = new FileInputStream(file);

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, o2);
        inputStream.close();

        return bitmap;
    }

    /**
     * Mirror of decodeFrontImage, sized against the back preview ImageView.
     */
    private Bitmap decodeBackImage(File file) throws IOException {
        AppLogger.logTagged("decodeFile", "called");
        //Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream inputStream = new FileInputStream(file);
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        int inSampleSize = 1;

        AppLogger.logTagged("scale", "" + inSampleSize);
        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = calculateInSampleSize(options, imgCaptureTwo.getWidth(), imgCaptureTwo.getHeight());
        inputStream = new FileInputStream(file);

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, o2);
        inputStream.close();

        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing the file's contents. A null bitmap is
     * ignored, and an IOException is only printed, which leaves whatever the file held before.
     */
    private void saveBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null) return;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bitmapdata);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the non-cancelable confirmation dialog from the full name, the ID number and the
     * target number. For self-registration the target is the account MSISDN; otherwise it is the
     * contact field. Closing it re-enables submit. OK submits through the *Confirmation presenter
     * variants, which also upload the optionalImageFile screenshot.
     */
    private void showConfirmationDialog(String nricType, String nricNum) {
        // Returns when the fragment is detached or has no view, because inflating the layout and
        // reading the bound views would fail then.
        if (!isAdded() || getView() == null) return;

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_sim_reg_confirmation, null, false);
        TextView tvPoint1 = dialogView.findViewById(R.id.tvPoint1);
        TextView tvPoint2 = dialogView.findViewById(R.id.tvPoint2);
        TextView tvPoint3 = dialogView.findViewById(R.id.tvPoint3);
        TextView tvPoint4 = dialogView.findViewById(R.id.tvPoint4);

        String fullName = etFullName.getText().toString().trim();

        if (rbSelfRegistration.isChecked()) {
            tvPoint1.setText(getString(R.string.label_first_point, fullName, nricNum, dataManager.getMsisdn()));
            tvPoint2.setText(getString(R.string.label_point_2, dataManager.getMsisdn()));
            tvPoint3.setText(getString(R.string.label_point_3, dataManager.getMsisdn()));
        } else {
            tvPoint1.setText(getString(R.string.label_first_point, fullName, nricNum, etContactNumber.getText().toString()));
            tvPoint2.setText(getString(R.string.label_point_2, etContactNumber.getText().toString()));
            tvPoint3.setText(getString(R.string.label_point_3, etContactNumber.getText().toString()));
        }

        tvPoint4.setText(getString(R.string.label_point_4, fullName));

        // setCancelable(false) means back and outside taps do nothing, so the dialog closes only
        // through the dismiss icon or OK. Both paths leave the submit button in a defined state.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(false)
                .show();

        View btnDismiss = dialogView.findViewById(R.id.imgDismissDialog);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every dialog button in this class returns early while the data manager reports
                // the throttle has not elapsed, which drops repeated rapid taps.
                if (dataManager != null && !dataManager.isThrottleElapsed()) return;

                // btnSubmitClick disabled submit before opening this dialog, so dismissing must
                // enable it again or the form would stay stuck.
                btnSubmit.setClickable(true);
                btnSubmit.setEnabled(true);
                alertDialog.dismiss();
            }
        });

        View btnOk = dialogView.findViewById(R.id.btnOK);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) return;

                // If the delayed screenshot has not been made yet, this tap only creates it and
                // returns with the dialog still open. A further tap on OK then submits.
                if (optionalImageFile == null) {
                    createOptionalImage();
                    return;
                }
                alertDialog.dismiss();

                // The four presenter calls differ by who is registered (self or other number) and
                // by whether the student institution part is needed. The other-number variants
                // also carry the contact, OTP and request id parts.
                if (rbSelfRegistration.isChecked()) {
                    if (idMode.matches("STUDENT")) {
                        if (frontImageFile != null) {
                            Logger.d("front-image-size " + Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                        }
                        if (backImageFile != null) {
                            Logger.d("back-image-size " + Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                        }
                        presenter.submitMyNationalsStudentConfirmation(namePart, placeholderPartA, placeholderPartB, dateFormattedPart, remarksPart, unusedPart, idNumberPart, idTypeCode, issuingInstitutionPart, frontImageFile, backImageFile, optionalImageFile);
                    } else {
                        if (frontImageFile != null) {
                            Logger.d("front-image-size " + Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                        }
                        if (backImageFile != null) {
                            Logger.d("back-image-size " + Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                        }
                        presenter.submitMyNationalsNormalConfirmation(namePart, placeholderPartA, placeholderPartB, dateFormattedPart, remarksPart, unusedPart, idNumberPart, idTypeCode, frontImageFile, backImageFile, optionalImageFile);
                    }
                } else {
                    if (idMode.matches("STUDENT")) {
                        if (frontImageFile != null) {
                            Logger.d("front-image-size " + Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                        }
                        if (backImageFile != null) {
                            Logger.d("back-image-size " + Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                        }
                        presenter.submitMyNationalsOtherStudentConfirmation(namePart, placeholderPartA, placeholderPartB, dateFormattedPart, remarksPart, unusedPart, idNumberPart, idTypeCode, issuingInstitutionPart, contactPart, otpPart, requestIdPart, frontImageFile, backImageFile, optionalImageFile);
                    } else {
                        if (frontImageFile != null) {
                            Logger.d("front-image-size " + Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                        }
                        if (backImageFile != null) {
                            Logger.d("back-image-size " + Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                        }
                        presenter.submitMyNationalsNormalOtherConfirmation(namePart, placeholderPartA, placeholderPartB, dateFormattedPart, remarksPart, unusedPart, idNumberPart, idTypeCode, contactPart, otpPart, requestIdPart, frontImageFile, backImageFile, optionalImageFile);
                    }
                }
            }
        });

        // Waits 150 ms after the dialog is shown before taking the screenshot, which gives the
        // dialog time to appear on screen first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                createOptionalImage();
            }
        }, 150);

    }

    /**
     * Creates a fresh temp file, captures the activity's screen into it at full JPEG quality, then
     * reloads it through decodeScaledFile and saves the downscaled version over the same file. If
     * temp file creation fails, optionalImageFile keeps its previous value.
     */
    private void createOptionalImage() {
        try {
            optionalImageFile = createImageFile("optionalFile1");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = ScreenCaptureUtils.captureScreen(getActivity());
        AppLogger.logTagged("dialogTest 1", "" + bitmap.getByteCount());

        // Saving before scaling is needed because decodeScaledFile reads from a file, not from the
        // bitmap in memory.
        saveBitmapToFile(bitmap, optionalImageFile);

        try {
            bitmap = decodeScaledFile(optionalImageFile);
            saveBitmapToFile(bitmap, optionalImageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }


        AppLogger.logTagged("dialogTest 2", "" + optionalImageFile.length());
    }

    /**
     * Shows the server's failure text in a cancelable dialog. Both the dismiss icon and the agree
     * button only close it, subject to the throttle check.
     */
    private void showFailureDialog(String description) {
        if (!isAdded() || getView() == null) return;

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_sim_reg_failed, null, false);

        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);
        tvDescription.setText(description);

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(true)
                .show();

        View btnDismiss = dialogView.findViewById(R.id.imgDismissDialog);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) return;

                alertDialog.dismiss();
            }
        });

        View btnAgree = dialogView.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) return;

                alertDialog.dismiss();
            }
        });
    }

    /**
     * Used after a successful registration. The server's title and message replace the layout's
     * texts only when they are non-empty, so blank fields keep the defaults from
     * dialog_layout_feature_comming_soon.
     */
    private void showComingSoonDialog(SimReg simReg) {
        if (!isAdded() || getView() == null) return;

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_feature_comming_soon, null, false);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);

        if (!TextUtils.isEmpty(simReg.getData().getAttribute().getTitle())) {
            tvTitle.setText(simReg.getData().getAttribute().getTitle());
        }

        if (!TextUtils.isEmpty(simReg.getData().getAttribute().getMessage())) {
            tvDescription.setText(simReg.getData().getAttribute().getMessage());
        }

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(false)
                .show();

        View btnOk = dialogView.findViewById(R.id.btnOK);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) return;

                alertDialog.dismiss();
                // After the user acknowledges success, the data manager's saved data is reset and
                // the progress dialog is hidden.
                dataManager.resetAllSavedData();
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows the terms text. Agreeing ticks cbTermsAndCond, which validateSubmitForm requires, so
     * after agreeing a second tap on submit can pass that check.
     */
    private void showTermsDialog() {
        if (!isAdded() || getView() == null) return;

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_sim_reg_terms_condi, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(true)
                .show();

        View btnDismiss = dialogView.findViewById(R.id.imgDismissDialog);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) return;
                alertDialog.dismiss();
            }
        });

        View btnAgree = dialogView.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) return;

                alertDialog.dismiss();
                if (!cbTermsAndCond.isChecked()) {
                    cbTermsAndCond.setChecked(true);
                }
            }
        });
    }

    /**
     * Concatenates the OTP boxes in order and skips empty ones. Boxes holding "1", "", "3", "4"
     * give "134", and all empty boxes give "".
     */
    private String getOtpCode() {
        String otp = "";

        if (!TextUtils.isEmpty(etOtp1.getText().toString())) {
            otp = etOtp1.getText().toString();
        }

        if (!TextUtils.isEmpty(etOtp2.getText().toString())) {
            otp = otp + etOtp2.getText().toString();
        }

        if (!TextUtils.isEmpty(etOtp3.getText().toString())) {
            otp = otp + etOtp3.getText().toString();
        }

        if (!TextUtils.isEmpty(etOtp4.getText().toString())) {
            otp = otp + etOtp4.getText().toString();
        }

        return otp;
    }

    /**
     * Returns the first run of four consecutive digits anywhere in the message, or null for a null
     * message or no match. For "code 5821 valid" it yields "5821", and a longer run such as
     * "123456" yields its first four digits "1234".
     */
    private String extractOtpFromSms(String sms) {
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        String matchedString = null;
        if (sms != null) {
            Matcher matcher = pattern.matcher(sms);
            if (matcher.find() && matcher.group().length() > 0 && matcher.group(0) != null) {
                matchedString = matcher.group(0);
            }
        }

        return matchedString;
    }

    /**
     * Fills the ID-type spinner from the NRC data, or with an empty list when any level is
     * missing. The listener resets the form and applies the chosen type. A Spinner also reports
     * its initial selection, which is what first sets idMode and idTypeId.
     */
    private void setupIdTypeSpinner() {
        List<IdType> idTypes = new ArrayList<>();
        if (dataManager.getNrcData() != null
                && dataManager.getNrcData().getData() != null
                && dataManager.getNrcData().getData().getAttribute() != null
                && dataManager.getNrcData().getData().getAttribute().getIdType() != null) {
            idTypes.addAll(dataManager.getNrcData().getData().getAttribute().getIdType());
        }
        ArrayAdapter<IdType> idTypeArrayAdapter = new IdTypeAdapter(requireContext(), android.R.layout.simple_spinner_item, idTypes);
        idTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerIdType.setAdapter(idTypeArrayAdapter);
        spinnerIdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the ID type discards everything tied to the previous type: eligibility,
                // both photos, typed values, OTP state and any running resend countdown. This
                // prevents data for one type from being submitted under another.
                resetEligibilityState();
                resetPhotos();
                etIdNumber.setText("");
                etIdNumber.setText("");
                etFullName.setText("");
                etContactNumber.setText("");
                etOtp1.setText("");
                etOtp2.setText("");
                etOtp3.setText("");
                etOtp4.setText("");
                otpRequested = false;
                btnGetSimRegOtp.setEnabled(true);
                btnGetSimRegOtp.setAlpha(1.0f);
                tvResendOtp.setVisibility(View.GONE);
                tvOtpSent.setVisibility(View.GONE);
                // Removing the pending callback stops tickResendCountdown from running again.
                // Clearing the handler lets a later onOtpRequested start a new countdown.
                if (otpCountdownHandler != null) {
                    otpCountdownHandler.removeCallbacks(otpCountdownTask);
                    otpCountdownHandler = null;
                }
                etContactNumber.setEnabled(true);
                tvDontGetOtp.setText(getString(R.string.don_t_get_otp_00_00));

                /***Apply the form for the selected ID type**/
                if (dataManager.getNrcData() != null
                        && dataManager.getNrcData().getData() != null
                        && dataManager.getNrcData().getData().getAttribute() != null
                        && dataManager.getNrcData().getData().getAttribute().getIdType() != null
                        && dataManager.getNrcData().getData().getAttribute().getIdType().get(position) != null
                        && dataManager.getNrcData().getData().getAttribute().getIdType().get(position).getId() != null) {
                    idTypeId = dataManager.getNrcData().getData().getAttribute().getIdType().get(position).getId();
                    if (idTypeId != null) {

                        // For the matching OcrEnable entry, a flag equal to 1 turns the photo
                        // labels into scan prompts, meaning the captured image will go to OCR.
                        // Otherwise the plain front and back labels are used. This runs after
                        // resetPhotos so the labels set here are kept.
                        if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
                            List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();

                            for (int i = 0; i < ocrEnableList.size(); i++) {
                                if (ocrEnableList.get(i).getId() != null && ocrEnableList.get(i).getId().equals(idTypeId)) {
                                    if (ocrEnableList.get(i).getImageFront() != null && ocrEnableList.get(i).getImageRear() != null) {
                                        if (ocrEnableList.get(i).getImageFront().equals(1)) {
                                            tvTakePhotoOne.setText(getString(R.string.label_scan_id_front_page));
                                        } else {
                                            tvTakePhotoOne.setText(getString(R.string.label_id_front_page));
                                        }

                                        if (ocrEnableList.get(i).getImageRear().equals(1)) {
                                            tvTakePhotoTwo.setText(getString(R.string.scan_id_back_page));
                                        } else {
                                            tvTakePhotoTwo.setText(getString(R.string.label_id_back_page));
                                        }
                                    }
                                }
                            }
                        }


                        // Type 2 uses the composed NRIC inputs. Every other type shows the plain
                        // field with watchers attached and then applies type 3, 4 or 5. Any other
                        // id changes only the field visibility and watchers.
                        if (idTypeId == idTypeTwoCode) {
                            applyNricMode(idTypeId);
                        } else {
                            llNricIdNumber.setVisibility(View.GONE);
                            etIdNumber.setVisibility(View.VISIBLE);

                            etIdNumberNric.addTextChangedListener(nricWatcher);
                            etIdNumber.addTextChangedListener(idNumberWatcher);
                            if (idTypeId == idTypeThreeCode) {
                                applyDrivingLicenseMode(idTypeId);
                            } else if (idTypeId == 4) { /**Student**/
                                applyStudentMode(idTypeId);
                            } else if (idTypeId == 5) { /**Others like NRC**/
                                applyOtherNrcMode(idTypeId);
                            }
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Besides setting the other-NRC hint, this clears and re-enables the plain field and hides the
     * edit link. That undoes any lock left by an earlier OCR fill before the second-image rule is
     * applied.
     */
    private void applyOtherNrcMode(Integer idTypeId) {
        idMode = "NRC OTHER";

        etIdNumber.setHint(R.string.id_number_required);
        llNricIdNumber.setVisibility(View.GONE);
        etIdNumber.setVisibility(View.VISIBLE);
        etIdNumber.setText("");
        etIdNumber.setEnabled(true);
        tvEditIdNumber.setVisibility(View.GONE);
        llStudentIDIssuingIns.setVisibility(View.GONE);

        /**Check if 2nd image required or not**/
        if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList() != null) {
            IsSecondImageRequired isSecondImageRequired = null;
            for (int i = 0; i < dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().size(); i++) {
                isSecondImageRequired = dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().get(i);
                if (isSecondImageRequired != null && isSecondImageRequired.getId().intValue() == idTypeId.intValue()) {
                    break;
                }
            }

            if (isSecondImageRequired != null && isSecondImageRequired.isRequired().intValue() == 0) {
                imgCaptureTwo.setVisibility(View.GONE);
                tvTakePhotoTwo.setVisibility(View.GONE);
            } else {
                imgCaptureTwo.setVisibility(View.VISIBLE);
                tvTakePhotoTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the NRC TownShip list to spinnerNumber. The selected item's getValue supplies the
     * middle part of a composed NRIC number in btnCheckClick and btnSubmitClick.
     */
    private void setupTownShipSpinner() {
        List<TownShip> townShips = new ArrayList<>();
        if (dataManager.getNrcData() != null
                && dataManager.getNrcData().getData() != null
                && dataManager.getNrcData().getData().getAttribute() != null
                && dataManager.getNrcData().getData().getAttribute().getTownShip() != null) {
            townShips.addAll(dataManager.getNrcData().getData().getAttribute().getTownShip());
        }
        ArrayAdapter<TownShip> townShipArrayAdapter = new TownShipAdapter(requireContext(), android.R.layout.simple_spinner_item, townShips);
        townShipArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNumber.setAdapter(townShipArrayAdapter);
        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                resetEligibilityState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns without binding when the presenter has no state codes, which leaves the township
     * code spinner empty as well. Selecting a state rebuilds the township code list for that
     * state's position and resets eligibility.
     */
    private void setupStateCodeSpinner(NrcData nrcData) {
        if (presenter.getNrcStateCodes() == null) return;
        if (presenter.getNrcStateCodes().size() == 0) return;

        if (stateCodeAdapter == null) {
            stateCodeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, presenter.getNrcStateCodes());
            stateCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        spinnerStateCode.setAdapter(stateCodeAdapter);
        spinnerStateCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setupTownShipCodeSpinner(position);
                resetEligibilityState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds a new adapter each time, because the township codes come from the presenter for the
     * given state position. A null list leaves the previous adapter in place.
     */
    private void setupTownShipCodeSpinner(int statePosition) {
        if (presenter.getTownshipCodes(statePosition) == null) return;

        townShipCodeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, presenter.getTownshipCodes(statePosition));
        townShipCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTownShipCode.setAdapter(townShipCodeAdapter);
        spinnerTownShipCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                resetEligibilityState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Renders the consent label from HTML and hides the edit link. It binds the spinners only when
     * NRC data is already held by the data manager, because bindNrcData needs it for every
     * spinner.
     */
    private void initForm() {
        tvCheckBoxText.setText(Html.fromHtml(getString(R.string.sim_reg_checkbox)));
        tvEditIdNumber.setVisibility(View.GONE);

        if (dataManager.getNrcData() != null) {
            bindNrcData(dataManager.getNrcData());
        }
    }

    /**
     * Runs once per second through otpCountdownHandler. With 30 left it shows "00:30" and
     * decrements. Below 10 it pads, so 9 shows "00:09". When the count reaches 0 it shows the
     * resend link and stops. If the view is gone it drops the handler without touching views.
     */
    private void tickResendCountdown() {
        if (!isAdded() || getView() == null) {
            otpCountdownHandler = null;
            return;
        }

        if (resendCountdownSeconds > 0) {
            tvResendOtp.setClickable(false);
            tvResendOtp.setEnabled(false);
            tvResendOtp.setVisibility(View.GONE);
            if (resendCountdownSeconds > 9) {
                tvDontGetOtp.setText("Don\u2019t get OTP? 00:" + resendCountdownSeconds);
            } else {
                tvDontGetOtp.setText("Don\u2019t get OTP? 00:0" + resendCountdownSeconds);
            }
            resendCountdownSeconds--;
            otpCountdownHandler.postDelayed(otpCountdownTask, 1000);
        } else {
            tvResendOtp.setClickable(true);
            tvResendOtp.setEnabled(true);
            tvResendOtp.setVisibility(View.VISIBLE);
            tvDontGetOtp.setText("Don\u2019t get OTP?");
            otpCountdownHandler.removeCallbacks(otpCountdownTask);
            otpCountdownHandler = null;
        }
    }

    /**
     * Called when the SMS retriever has started. The receiver is registered only then, so it
     * listens only after Play Services is waiting for the OTP message.
     */
    private void onSmsRetrieved(Void aVoid) {
        registerSmsReceiver();
    }

    /**
     * Unregisters the receiver registered on the activity; otherwise it would outlive this
     * fragment. Clearing the field stops registerSmsReceiver from unregistering it a second time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        AppLogger.logTagged("Destroyed", "FragmentSimRegMyanmarNationals");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.logTagged("Destroyed", "FragmentSimRegMyanmarNationals");
    }

    /**
     * Handles SMS retriever broadcasts. It ignores other actions, missing extras or a missing
     * status, and passes a found four-digit code to fillOtpFields.
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                if (intent.getExtras() == null) return;

                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                if (status == null) return;

                int statusCode = status.getStatusCode();
                // Get SMS message contents
                if ((statusCode == CommonStatusCodes.SUCCESS || statusCode == CommonStatusCodes.TIMEOUT)
                        && intent.hasExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                    //get the SMS message passed in
                    String otpSms = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    String otp = extractOtpFromSms(otpSms);
                    if (!TextUtils.isEmpty(otp)) {
                        fillOtpFields(otp);
                    }
                }
            }
        }
    }

    /**
     * Accepts only an exact four-character code, one character per box. Setting the text fires the
     * digit watchers, which move focus and hide the keyboard as if the user had typed it.
     */
    private void fillOtpFields(String otpCode) {
        if (!isAdded() || getView() == null) return;

        if (otpCode == null) return;
        if (otpCode.length() != 4) return;
        etOtp1.setText(String.valueOf(otpCode.charAt(0)));
        etOtp2.setText(String.valueOf(otpCode.charAt(1)));
        etOtp3.setText(String.valueOf(otpCode.charAt(2)));
        etOtp4.setText(String.valueOf(otpCode.charAt(3)));
    }

    /**
     * Replaces any earlier receiver so repeated OTP requests do not stack receivers. Passing
     * SmsRetriever.SEND_PERMISSION as the broadcast permission limits delivery to senders that
     * hold that permission.
     */
    private void registerSmsReceiver() {
        if (!isAdded() || getView() == null) return;

        IntentFilter intentFilter = new IntentFilter();
        if (smsReceiver != null) {
            requireActivity().unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SmsReceiver();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Returns the eligibility area to its prompt state and shows the check button again. It
     * disables submit, so nothing can be submitted for an ID that has not been checked since its
     * last edit.
     */
    private void resetEligibilityState() {
        eligible = false;
        imgEligibility.setVisibility(View.GONE);
        tvEligibility.setText(getString(R.string.check_your_id_to_proceed_registration));
        tvEligibility.setTextColor(Color.parseColor("#007AD0"));
        btnCheckReg.setVisibility(View.VISIBLE);
        btnSubmit.setEnabled(false);
    }

    /**
     * Clears both photo slots, their previews, labels and taken flags. Unlike resetCurrentPhoto it
     * ignores photoTarget. The ID-type listener calls it before setting the scan labels.
     */
    private void resetPhotos() {
        frontImageFile = null;
        imgCaptureOne.setImageDrawable(null);
        tvTakePhotoOne.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_sim_reg_photo));
        tvTakePhotoOne.setText(R.string.label_id_front_page);
        tvTakePhotoOne.setTextColor(Color.parseColor("#FF4A4A4A"));
        frontPhotoTaken = false;

        backImageFile = null;
        imgCaptureTwo.setImageDrawable(null);
        tvTakePhotoTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_sim_reg_photo));
        tvTakePhotoTwo.setText(R.string.label_id_back_page);
        tvTakePhotoTwo.setTextColor(Color.parseColor("#FF4A4A4A"));
        backPhotoTaken = false;

    }

    /**
     * Starts the loop only when no handler exists, so calling it during a running countdown
     * changes nothing except the seconds value the caller set. The first tick is posted with zero
     * delay so the label updates at once.
     */
    private void startResendCountdown() {
        if (otpCountdownHandler == null) {
            otpCountdownHandler = new Handler();
            otpCountdownTask = new Runnable() {
                @Override
                public void run() {
                    tickResendCountdown();
                }
            };
            otpCountdownHandler.postDelayed(otpCountdownTask, 0);
        }
    }

    /**
     * On a failed eligibility call the check button stays available for another try. The form is
     * dimmed and name, terms and submit are disabled, as for an ineligible ID.
     */
    @Override
    public void onEligibilityError() {
        btnCheckReg.setVisibility(View.VISIBLE);
        tvEligibility.setText(R.string.something_went_wrong);
        tvEligibility.setTextColor(Color.parseColor("#E30008"));
        imgEligibility.setVisibility(View.VISIBLE);
        imgEligibility.setVisibility(View.GONE);
        containerView.setAlpha(0.7f);
        etFullName.setEnabled(false);
        cbTermsAndCond.setEnabled(false);
        btnSubmit.setEnabled(false);
    }

    /**
     * Stores the resend interval, consent flag, request id and type from the OTP response. It then
     * starts the countdown and locks the contact field so the number matches the request id. Any
     * missing response level leaves all state unchanged.
     */
    @Override
    public void onOtpRequested(RequestOtpResponse requestOtpResponse) {
        if (requestOtpResponse == null) return;
        if (requestOtpResponse.getData() == null) return;
        if (requestOtpResponse.getData().getAttribute() == null) return;

        // The confirmation text is shown only when the data manager has a non-empty MSISDN. It
        // names the contact number that was entered.
        if (dataManager.getMsisdn() != null && !TextUtils.isEmpty(dataManager.getMsisdn())) {
            tvOtpSent.setVisibility(View.VISIBLE);
            tvOtpSent.setText("We have sent an OTP to\n" + etContactNumber.getText().toString());
        }

        resendCountdownSeconds = requestOtpResponse.getData().getAttribute().getResendInterval();
        consentPopup = requestOtpResponse.getData().getAttribute().isConsentPopup();
        requestId = requestOtpResponse.getData().getAttribute().getRequestId();
        requestType = requestOtpResponse.getData().getAttribute().getRequestType();
        startResendCountdown();
        etContactNumber.setEnabled(false);

        otpRequested = true;
    }

    /**
     * After a successful OCR upload the captured image is previewed. For the front photo the ID
     * number moves into the locked plain field with the edit link visible, and the full name is
     * filled from the OCR result.
     */
    @Override
    public void onOcrValidated(OcrValidation ocrValidation) {
        if (ocrValidation == null) return;
        if (ocrValidation.getData() == null) return;
        if (ocrValidation.getData().getAttribute() == null) return;

        ocrInProgress = false;
        showCapturedImage();

        if (photoTarget == 1) {
            // The plain field gets its watcher before setText, so filling the OCR number resets
            // eligibility and enables the check button through idNumberWatcher.
            etIdNumberNric.removeTextChangedListener(nricWatcher);
            etIdNumber.addTextChangedListener(idNumberWatcher);

            nricComposed = false;
            llNricIdNumber.setVisibility(View.GONE);
            etIdNumber.setVisibility(View.VISIBLE);
            etIdNumber.setEnabled(false);
            tvEditIdNumber.setVisibility(View.VISIBLE);

            // Removes every character other than letters, whitespace and parentheses. "U MG-1 (A)"
            // becomes "U MG (A)", which keeps the name closer to what the letters-and-spaces check
            // in the validators accepts.
            etFullName.setText(ocrValidation.getData().getAttribute().getName().replaceAll("[^A-Za-z(\\s)]", ""));
            etIdNumber.setText(ocrValidation.getData().getAttribute().getIdNumber());
            idVerified = true;
        }
    }

    /**
     * Logs a success analytics event through the base fragment's loggers, then shows the server's
     * completion dialog if the response has attributes.
     */
    @Override
    public void onSimRegSuccess(SimReg simReg) {
        if (isAdded() && getView() != null) {
            Bundle bundle = new Bundle();
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                // The user_id value is read from getCachedUserId.
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            bundle.putString("status", "success");
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Sim_Registration_Status");

            if (simReg != null && simReg.getData() != null && simReg.getData().getAttribute() != null) {
                showComingSoonDialog(simReg);
            }
        }
    }

    /**
     * Re-enables submit, which btnSubmitClick had disabled, logs a failed analytics event, and
     * shows the server message or a generic fallback.
     */
    @Override
    public void onSimRegFailed(String message) {
        if (isAdded() && getView() != null) {
            btnSubmit.setClickable(true);
            btnSubmit.setEnabled(true);

            Bundle bundle = new Bundle();
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            bundle.putString("status", "failed");
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Sim_Registration_Status");

            if (!TextUtils.isEmpty(message)) {
                showFailureDialog(message);
            } else {
                showFailureDialog("Something went wrong. Please try again.");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sim_registration_my_national;
    }

    /**
     * The presenter must exist before initForm, because bindNrcData reaches setupStateCodeSpinner,
     * which reads the state codes from the presenter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new SimRegistrationPresenter<>(dataManager);
        presenter.attachView(this);

        initForm();
    }

    /**
     * Dispatches on request code: the contact pick fills the other-number field, 2 handles a
     * camera capture and 3 a gallery pick for the current photoTarget, and a cancel of 2 or 3
     * clears that photo slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logTagged("AppLife", "onActivityResult");
        // Request code 1: contact picked
        if (resultCode == Activity.RESULT_OK && requestCode == pickContactRequestCode && data != null) {
            if (!isAdded() || getView() == null) return;

            Uri uri = data.getData();
            // Reads the picked contact's _ID and HAS_PHONE_NUMBER, then queries the phone table
            // for that contact and uses only its first number.
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (Integer.parseInt(hasPhone) == 1) {
                    Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

                    if (phones != null && phones.moveToNext()) {
                        String contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Strips every non-digit, so "(01) 234-567" becomes "01234567", before
                        // isValidMyanmarNumber decides whether to accept it.
                        contactNumber = contactNumber.replaceAll("\\D+", "");
                        contactNumber = contactNumber.replaceAll(" ", "");

                        AppLogger.logTagged("PICK_CONTACT", contactNumber);

                        if (!isValidMyanmarNumber(contactNumber)) {
                            Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show();
                        } else {
                            // The field gets a 14-character length filter before the picked number
                            // is set, and the cursor is placed at its end.
                            InputFilter[] inputFilterArray = new InputFilter[1];
                            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(14);
                            inputFilterArray[0] = lengthFilter;
                            etContactNumber.setFilters(inputFilterArray);
                            etContactNumber.setText(contactNumber);
                            etContactNumber.setSelection(contactNumber.length());
                        }
                    }
                    if (phones != null) phones.close();
                }
            }
            if (cursor != null) cursor.close();
        }

        // Request code 2: photo taken with the camera
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // For the front slot the camera has written into frontImageFile. It is decoded at the
            // preview's size and written back, so the upload is the downscaled version.
            if (photoTarget == 1) {
                if (frontImageFile == null) return;

                try {
                    Bitmap bitmap = decodeFrontImage(frontImageFile);

                    if (bitmap == null) return;

                    saveBitmapToFile(bitmap, frontImageFile);

                    // The ID type is read from the spinner's selected item. A front flag of 1
                    // sends the file to OCR and shows the preview later from onOcrValidated;
                    // otherwise the preview appears at once. Without a matching OcrEnable entry no
                    // preview is shown.
                    if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
                        List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();

                        IdType idType = (IdType) spinnerIdType.getSelectedItem();
                        Integer idTypeId = idType.getId();

                        for (int i = 0; i < ocrEnableList.size(); i++) {
                            if (ocrEnableList.get(i).getId() != null && ocrEnableList.get(i).getId().equals(idTypeId)) {
                                if (ocrEnableList.get(i).getImageFront() != null) {
                                    if (ocrEnableList.get(i).getImageFront().equals(1)) {
                                        // Setting the flag before the upload blocks further photo
                                        // taps until the OCR result or failure arrives.
                                        ocrInProgress = true;
                                        presenter.submitOcrValidation(idTypeId, "imageFront", frontImageFile);
                                    } else {
                                        showCapturedImage();
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else if (photoTarget == 2) {
                // Same flow for the back slot, using the rear OCR flag, the "imageRear" field name
                // and the back preview's size.
                if (backImageFile == null) return;

                try {
                    Bitmap bitmap = decodeBackImage(backImageFile);

                    if (bitmap == null) return;

                    saveBitmapToFile(bitmap, backImageFile);

                    if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
                        List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();

                        IdType idType = (IdType) spinnerIdType.getSelectedItem();
                        Integer idTypeId = idType.getId();

                        for (int i = 0; i < ocrEnableList.size(); i++) {
                            if (ocrEnableList.get(i).getId() != null && ocrEnableList.get(i).getId().equals(idTypeId)) {
                                if (ocrEnableList.get(i).getImageRear() != null) {
                                    if (ocrEnableList.get(i).getImageRear().equals(1)) {
                                        ocrInProgress = true;
                                        presenter.submitOcrValidation(idTypeId, "imageRear", backImageFile);
                                    } else {
                                        showCapturedImage();
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        // Request code 3: image picked from the gallery
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            if (photoTarget == 1) {
                if (frontImageFile == null) return;

                try {

                    // The gallery image is located through the MediaStore DATA column. Any failure
                    // here, including a missing row, falls into the catch, which shows the
                    // unable-to-load toast.
                    Uri selectedImage = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                    cursor.moveToFirst();
                    String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                    cursor.close();
                    File file = new File(imagePath);

                    AppLogger.logTagged("fileSizeImageOne-size", file.length() + "");
                    AppLogger.logTagged("fileSizeImageOne-url", file.getAbsolutePath());


                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    // The full-size picture is first compressed to JPEG quality 35 in memory.
                    // decodeScaledBytes then decodes those bytes at a size sampled down to the
                    // front preview.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 35, bos);

                    bitmap = decodeScaledBytes(bos, imgCaptureOne.getHeight(), imgCaptureOne.getWidth());

                    if (bitmap == null) return;

                    // The result is written into the app's own temp file, not the gallery file, so
                    // later uploads use the reduced copy.
                    saveBitmapToFile(bitmap, frontImageFile);

                    if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
                        List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();

                        IdType idType = (IdType) spinnerIdType.getSelectedItem();
                        Integer idTypeId = idType.getId();

                        for (int i = 0; i < ocrEnableList.size(); i++) {
                            if (ocrEnableList.get(i).getId() != null && ocrEnableList.get(i).getId().equals(idTypeId)) {
                                if (ocrEnableList.get(i).getImageFront() != null) {
                                    if (ocrEnableList.get(i).getImageFront().equals(1)) {
                                        ocrInProgress = true;
                                        presenter.submitOcrValidation(idTypeId, "imageFront", frontImageFile);
                                    } else {
                                        showCapturedImage();
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(getActivity(), "Unable to load the selected photo", Toast.LENGTH_SHORT).show();
                }
            }
            // Mirror of the front gallery path for the back slot: rear OCR flag, back preview size
            // and backImageFile.
            if (photoTarget == 2) {
                if (backImageFile == null) return;

                try {
                    Uri selectedImage = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                    cursor.moveToFirst();
                    String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                    cursor.close();

                    File file = new File(imagePath);

                    AppLogger.logTagged("fileSizeImageTwo-size", file.length() + "");
                    AppLogger.logTagged("fileSizeImageTwo-url", file.getAbsolutePath());

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 35, bos);

                    bitmap = decodeScaledBytes(bos, imgCaptureTwo.getHeight(), imgCaptureTwo.getWidth());

                    if (bitmap == null) return;

                    saveBitmapToFile(bitmap, backImageFile);

                    if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
                        List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();

                        IdType idType = (IdType) spinnerIdType.getSelectedItem();
                        Integer idTypeId = idType.getId();

                        for (int i = 0; i < ocrEnableList.size(); i++) {
                            if (ocrEnableList.get(i).getId() != null && ocrEnableList.get(i).getId().equals(idTypeId)) {
                                if (ocrEnableList.get(i).getImageRear() != null) {
                                    if (ocrEnableList.get(i).getImageRear().equals(1)) {
                                        ocrInProgress = true;
                                        presenter.submitOcrValidation(idTypeId, "imageRear", backImageFile);
                                    } else {
                                        showCapturedImage();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(getActivity(), "Unable to load the selected photo", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Backing out of the camera or gallery clears only the slot named by photoTarget,
        // including the temp file reference created for it.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 2) {
            resetCurrentPhoto();
        }

        if (resultCode == Activity.RESULT_CANCELED && requestCode == 3) {
            resetCurrentPhoto();
        }
    }

    /**
     * Decodes the JPEG bytes twice, once for bounds and once with calculateInSampleSize applied.
     * Note the argument order: height comes before width here, and the call to
     * calculateInSampleSize swaps them back into width, height order.
     */
    private Bitmap decodeScaledBytes(ByteArrayOutputStream byteArrayOutputStream, int maxHeight, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.toByteArray().length, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.toByteArray().length, options);
    }

    /**
     * Loads the slot's file into its preview with Glide, turns the label into "Change Photo" on a
     * clear background, and sets the taken flag that the validators check. A null file leaves the
     * slot as it was.
     */
    private void showCapturedImage() {
        if (photoTarget == 1 && frontImageFile != null) {
            Uri imageUri = Uri.fromFile(frontImageFile);

            AppLogger.logTagged("fileSizeImageOne-size", frontImageFile.length() + "");
            AppLogger.logTagged("fileSizeImageOne-url", frontImageFile.getAbsolutePath());

            Glide.with(getActivity()).load(imageUri).into(imgCaptureOne);
            tvTakePhotoOne.setBackground(null);
            tvTakePhotoOne.setText("Change Photo");
            tvTakePhotoOne.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            frontPhotoTaken = true;
        }

        if (photoTarget == 2 && backImageFile != null) {
            AppLogger.logTagged("fileSizeImageTwo-size", backImageFile.length() + "");
            AppLogger.logTagged("fileSizeImageTwo-url", backImageFile.getAbsolutePath());

            Uri imageUri = Uri.fromFile(backImageFile);

            Glide.with(getActivity()).load(imageUri).into(imgCaptureTwo);
            backPhotoTaken = true;

            tvTakePhotoTwo.setBackground(null);
            tvTakePhotoTwo.setText("Change Photo");
            tvTakePhotoTwo.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            backPhotoTaken = true;
        }
    }

    /**
     * Request code 1 comes from checkCameraPermissionAndCapture. Only the first grant result,
     * camera, is checked before opening the chooser. The contact code comes from
     * requestContactPermission and opens the picker when granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Camera permission granted
                    openImageChooser("");
                } else {
                    Toast.makeText(getActivity(), "No permission for Camera", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case contactPermissionRequestCode: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                }
                break;
            }
        }
    }

    /**
     * Runs before an OTP request and applies the same name, ID and photo checks as
     * validateSubmitForm, without the terms check. The first failure scrolls the field into view
     * over 500 ms, shows a toast and returns false.
     */
    private boolean validateGetOtpForm() {
        String fullName = etFullName.getText().toString().trim();
        String nricNumber = etIdNumberNric.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        String institutionNumber = etStudentIDIssuingIns.getText().toString().trim();


        if (TextUtils.isEmpty(fullName)) {
            /*scroll to view*/
            ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etFullName.getTop());
            mAnimator.setDuration(500);
            mAnimator.start();

            Toast.makeText(getActivity(), getString(R.string.msg_enter_full_name), Toast.LENGTH_LONG).show();
            return false;
        }

        // The name may contain only ASCII letters and spaces. "Ann Lee" passes, while "Ann-Lee" or
        // a name with digits fails.
        if (!TextUtils.isEmpty(fullName) && !fullName.matches("^[a-zA-Z ]+$")) {
            /*scroll to view*/
            ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etFullName.getTop());
            mAnimator.setDuration(500);
            mAnimator.start();

            Toast.makeText(getActivity(), R.string.valid_name_msg, Toast.LENGTH_LONG).show();
            return false;
        }

        // An idMode of null would throw here. idMode is set when the ID-type spinner reports its
        // first selection, so this relies on the type list not being empty.
        if (idMode.matches("NRC OTHER")) {
            if (TextUtils.isEmpty(idNumber)) {
                /*scroll to view*/
                ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumber.getTop());
                mAnimator.setDuration(500);
                mAnimator.start();

                Toast.makeText(getActivity(), getString(R.string.msg_enter_id_number), Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (idMode.matches("STUDENT")) {

            if (TextUtils.isEmpty(idNumber)) {
                /*scroll to view*/
                ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumber.getTop());
                mAnimator.setDuration(500);
                mAnimator.start();

                Toast.makeText(getActivity(), R.string.msg_enter_student_id_number, Toast.LENGTH_LONG).show();
                return false;
            }

            if (TextUtils.isEmpty(institutionNumber)) {
                /*scroll to view*/
                ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etStudentIDIssuingIns.getTop());
                mAnimator.setDuration(500);
                mAnimator.start();

                Toast.makeText(getActivity(), getString(R.string.msg_enter_issuing_institution), Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (idMode.matches("DRIVING")) {
            if (TextUtils.isEmpty(idNumber)) {
                /*scroll to view*/
                ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumber.getTop());
                mAnimator.setDuration(500);
                mAnimator.start();

                Toast.makeText(getActivity(), R.string.msg_enter_driving_license_number, Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (idMode.matches("NRIC")) {
            // The NRIC number is checked in whichever input is active: the composed digit field
            // while nricComposed is true, or the OCR-filled plain field otherwise.
            if (nricComposed) {
                if (TextUtils.isEmpty(nricNumber)) {
                    /*scroll to view*/
                    ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumberNric.getTop());
                    mAnimator.setDuration(500);
                    mAnimator.start();

                    Toast.makeText(getActivity(), R.string.msg_enter_nric_number, Toast.LENGTH_LONG).show();
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(idNumber)) {
                    /*scroll to view*/
                    ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumberNric.getTop());
                    mAnimator.setDuration(500);
                    mAnimator.start();

                    Toast.makeText(getActivity(), R.string.msg_enter_nric_number, Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }

        if (!frontPhotoTaken) {
            /*scroll to view*/
            ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", imgCaptureOne.getTop());
            mAnimator.setDuration(500);
            mAnimator.start();

            Toast.makeText(getActivity(), R.string.msg_enter_front_id_photo, Toast.LENGTH_LONG).show();
            return false;
        }

        // The back photo is demanded only when the entry found for idTypeId has a required flag of
        // 1. Missing NRC data or a flag other than 1 makes the method return true.
        if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList() != null) {
            IsSecondImageRequired isSecondImageRequired = null;
            for (int i = 0; i < dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().size(); i++) {
                isSecondImageRequired = dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().get(i);
                if (isSecondImageRequired != null && isSecondImageRequired.getId().intValue() == idTypeId.intValue()) {
                    break;
                }
            }

            if (isSecondImageRequired != null && isSecondImageRequired.isRequired().intValue() == 1) {
                if (!backPhotoTaken) {
                    /*scroll to view*/
                    ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", imgCaptureTwo.getTop());
                    mAnimator.setDuration(500);
                    mAnimator.start();

                    Toast.makeText(getActivity(), R.string.msg_enter_back_id_photo, Toast.LENGTH_LONG).show();
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * Checks the other-number path in order: a valid contact number, a non-empty OTP and a request
     * id from onOtpRequested. Each failure re-enables submit itself, because btnSubmitClick has
     * already disabled it by the time this runs.
     */
    private boolean validateOtpForm() {
        if (TextUtils.isEmpty(etContactNumber.getText().toString()) || !isValidMyanmarNumber(etContactNumber.getText().toString())) {

            /*scroll to view*/
            ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etContactNumber.getTop());
            mAnimator.setDuration(500);
            mAnimator.start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_valid_number), Toast.LENGTH_LONG).show();
            btnSubmit.setClickable(true);
            btnSubmit.setEnabled(true);
            return false;
        }

        if (TextUtils.isEmpty(getOtpCode())) {
            /*scroll to view*/
            ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", containerViewOtpValidation.getBottom());
            mAnimator.setDuration(500);
            mAnimator.start();

            Toast.makeText(getActivity(), getString(R.string.msg_enter_valid_otp), Toast.LENGTH_LONG).show();
            btnSubmit.setClickable(true);
            btnSubmit.setEnabled(true);
            return false;
        }

        // A request id of null or 0 means no OTP request has been confirmed, so the OTP cannot
        // belong to any server request yet.
        if (requestId == null || requestId == 0) {
            /*scroll to view*/
            ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", btnGetSimRegOtp.getTop());
            mAnimator.setDuration(500);
            mAnimator.start();

            Toast.makeText(getActivity(), getString(R.string.msg_validate_phone_number), Toast.LENGTH_LONG).show();
            btnSubmit.setClickable(true);
            btnSubmit.setEnabled(true);
            return false;
        }

        return true;
    }

    /**
     * Runs the same checks as validateGetOtpForm, then requires the terms checkbox. If the box is
     * unchecked it opens the terms dialog instead of a toast, and submit proceeds only on a later
     * tap.
     */
    private boolean validateSubmitForm() {
        String fullName = etFullName.getText().toString().trim();
        String nricNumber = etIdNumberNric.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        String institutionNumber = etStudentIDIssuingIns.getText().toString().trim();


        if (TextUtils.isEmpty(fullName)) {
            /*scroll to view*/
            ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etFullName.getTop());
            mAnimator.setDuration(500);
            mAnimator.start();

            Toast.makeText(getActivity(), getString(R.string.msg_enter_full_name), Toast.LENGTH_LONG).show();
            return false;
        }

        if (!TextUtils.isEmpty(fullName) && !fullName.matches("^[a-zA-Z ]+$")) {
            /*scroll to view*/
            ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etFullName.getTop());
            mAnimator.setDuration(500);
            mAnimator.start();

            Toast.makeText(getActivity(), R.string.valid_name_msg, Toast.LENGTH_LONG).show();
            return false;
        }

        if (idMode.matches("NRC OTHER")) {
            if (TextUtils.isEmpty(idNumber)) {
                /*scroll to view*/
                ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumber.getTop());
                mAnimator.setDuration(500);
                mAnimator.start();

                Toast.makeText(getActivity(), getString(R.string.msg_enter_id_number), Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (idMode.matches("STUDENT")) {

            if (TextUtils.isEmpty(idNumber)) {
                /*scroll to view*/
                ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumber.getTop());
                mAnimator.setDuration(500);
                mAnimator.start();

                Toast.makeText(getActivity(), R.string.msg_enter_student_id_number, Toast.LENGTH_LONG).show();
                return false;
            }

            if (TextUtils.isEmpty(institutionNumber)) {
                /*scroll to view*/
                ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etStudentIDIssuingIns.getTop());
                mAnimator.setDuration(500);
                mAnimator.start();

                Toast.makeText(getActivity(), getString(R.string.msg_enter_issuing_institution), Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (idMode.matches("DRIVING")) {
            if (TextUtils.isEmpty(idNumber)) {
                /*scroll to view*/
                ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumber.getTop());
                mAnimator.setDuration(500);
                mAnimator.start();

                Toast.makeText(getActivity(), R.string.msg_enter_driving_license_number, Toast.LENGTH_LONG).show();
                return false;
            }
        } else if (idMode.matches("NRIC")) {
            if (nricComposed) {
                if (TextUtils.isEmpty(nricNumber)) {
                    /*scroll to view*/
                    ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumberNric.getTop());
                    mAnimator.setDuration(500);
                    mAnimator.start();

                    Toast.makeText(getActivity(), R.string.msg_enter_nric_number, Toast.LENGTH_LONG).show();
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(idNumber)) {
                    /*scroll to view*/
                    ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumberNric.getTop());
                    mAnimator.setDuration(500);
                    mAnimator.start();

                    Toast.makeText(getActivity(), R.string.msg_enter_nric_number, Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }

        if (!frontPhotoTaken) {
            /*scroll to view*/
            ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", imgCaptureOne.getTop());
            mAnimator.setDuration(500);
            mAnimator.start();

            Toast.makeText(getActivity(), R.string.msg_enter_front_id_photo, Toast.LENGTH_LONG).show();
            return false;
        }

        if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList() != null) {
            IsSecondImageRequired isSecondImageRequired = null;
            for (int i = 0; i < dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().size(); i++) {
                isSecondImageRequired = dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().get(i);
                if (isSecondImageRequired != null && isSecondImageRequired.getId().intValue() == idTypeId.intValue()) {
                    break;
                }
            }

            if (isSecondImageRequired != null && isSecondImageRequired.isRequired().intValue() == 1) {
                if (!backPhotoTaken) {
                    /*scroll to view*/
                    ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", imgCaptureTwo.getTop());
                    mAnimator.setDuration(500);
                    mAnimator.start();

                    Toast.makeText(getActivity(), R.string.msg_enter_back_id_photo, Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }

        if (!cbTermsAndCond.isChecked()) {
            showTermsDialog();
            return false;
        }
        return true;
    }

    /**
     * Builds the ID number for the active mode and asks the presenter for eligibility: for the
     * account itself, or for the other number when that number is valid. onEligibilityChecked or
     * onEligibilityError report the outcome.
     */
    @OnClick(R.id.btnCheckReg)
    void btnCheckClick() {
        String nricNumber;

        if (idMode.matches("NRIC")) {
            if (!nricComposed) {
                nricNumber = etIdNumber.getText().toString().trim();
            } else {
                // Joins state code, township code, the TownShip value and the typed digits with no
                // separators. Selections "A", "B", "C" with digits "123456" give "ABC123456". The
                // same join is repeated in btnSubmitClick and must stay identical there.
                nricNumber = spinnerStateCode.getSelectedItem().toString() + spinnerTownShipCode.getSelectedItem().toString() + ((TownShip) spinnerNumber.getSelectedItem()).getValue() + etIdNumberNric.getText().toString();
            }
        } else if (idMode.matches("NRC OTHER")) {
            nricNumber = etIdNumber.getText().toString().trim();
        } else {
            nricNumber = etIdNumber.getText().toString().trim();
        }

        if (rbSelfRegistration.isChecked()) {
            presenter.checkSimRegEligibility(nricNumber);
        } else {
            if (isValidMyanmarNumber(etContactNumber.getText().toString())) {
                presenter.checkSimRegEligibilityWithOther(nricNumber, etContactNumber.getText().toString());
            } else {
                // Reached only when the number is invalid, so the toast always shows here. The
                // eligibility call is skipped until a valid other number is entered.
                if (TextUtils.isEmpty(etContactNumber.getText().toString()) || !isValidMyanmarNumber(etContactNumber.getText().toString())) {

                    /*scroll to view*/
                    ObjectAnimator mAnimator = ObjectAnimator.ofInt(nestedScrollView, "scrollY", etContactNumber.getTop());
                    mAnimator.setDuration(500);
                    mAnimator.start();
                    Toast.makeText(getActivity(), getString(R.string.msg_enter_valid_number), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Validates, disables submit against double taps, builds every multipart field from the form,
     * and then either submits directly or opens showConfirmationDialog. The failure callbacks and
     * dialog dismissal are what re-enable the button.
     */
    @OnClick(R.id.btnSubmit)
    void btnSubmitClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) return;

        if (validateSubmitForm()) {
            btnSubmit.setClickable(false);
            btnSubmit.setEnabled(false);
            String fullName = etFullName.getText().toString().trim();
            String nricNumber = "";
            String nricType = "";
            String formattedDate;

            if (dateFormatted != null && !dateFormatted.isEmpty()) {
                formattedDate = dateFormatted;
                AppLogger.logTagged("dateFormated", formattedDate);
            } else {
                formattedDate = "";
            }

            // Null or empty remarks, like a missing date, are sent as empty strings, so those
            // parts are never built from null text.
            String remarksText = remarks != null && !remarks.isEmpty() ? remarks : "";

            // Every text field is sent as a form-data RequestBody of type MultipartBody.FORM.
            MediaType mediaType = MultipartBody.FORM;
            namePart = RequestBody.create(mediaType, fullName);
            placeholderPartA = RequestBody.create(mediaType, "");
            placeholderPartB = RequestBody.create(mediaType, "");
            dateFormattedPart = RequestBody.create(mediaType, formattedDate);
            remarksPart = RequestBody.create(mediaType, remarksText);

            // The type code sent must match idMode: 5, 4, 3 and 2 mirror the ID type ids that the
            // spinner listener uses to choose the mode.
            if (idMode.matches("NRC OTHER")) {/***Other Nrc Type***/
                nricNumber = etIdNumber.getText().toString().trim();
                idNumberPart = RequestBody.create(mediaType, nricNumber);
                idTypeCode = RequestBody.create(mediaType, "5");
                nricType = "NRC No";
            } else if (idMode.matches("STUDENT")) { /**Student ID Type**/
                nricNumber = etIdNumber.getText().toString().trim();
                idNumberPart = RequestBody.create(mediaType, nricNumber);
                issuingInstitutionPart = RequestBody.create(mediaType, etStudentIDIssuingIns.getText().toString().trim());
                idTypeCode = RequestBody.create(mediaType, "4");
                nricType = "STUDENT ID No";
            } else if (idMode.matches("DRIVING")) { /***Driving Licence Type***/
                nricNumber = etIdNumber.getText().toString().trim();
                idNumberPart = RequestBody.create(mediaType, nricNumber);
                idTypeCode = RequestBody.create(mediaType, "3");
                nricType = "DRIVING Licence No";
            } else if (idMode.matches("NRIC")) { /***NRC New Type***/
                if (nricComposed) {
                    nricNumber = spinnerStateCode.getSelectedItem().toString() + spinnerTownShipCode.getSelectedItem().toString() + ((TownShip) spinnerNumber.getSelectedItem()).getValue() + etIdNumberNric.getText().toString();
                } else {
                    nricNumber = etIdNumber.getText().toString().trim();
                }
                AppLogger.logTagged("idNumber-NRIC", nricNumber);

                idNumberPart = RequestBody.create(mediaType, nricNumber);
                idTypeCode = RequestBody.create(mediaType, "2");
                nricType = "NRIC No";
            }

            if (rbSelfRegistration.isChecked()) {
                // For self-registration, a registration status of 2 from the data manager requires
                // the confirmation dialog with a screenshot. Any other status submits at once
                // without the optional image.
                if (dataManager.getSimRegistrationStatus() != null && dataManager.getSimRegistrationStatus().intValue() == 2) {
                    showConfirmationDialog(nricType, nricNumber);
                } else {
                    if (idMode.matches("STUDENT")) {
                        if (frontImageFile != null) {
                            Logger.d("front-image-size " + Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                        }
                        if (backImageFile != null) {
                            Logger.d("back-image-size " + Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                        }
                        presenter.submitMyNationalsStudent(namePart, placeholderPartA, placeholderPartB, dateFormattedPart, remarksPart, unusedPart, idNumberPart, idTypeCode, issuingInstitutionPart, frontImageFile, backImageFile);
                    } else {
                        if (frontImageFile != null) {
                            Logger.d("front-image-size " + Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                        }
                        if (backImageFile != null) {
                            Logger.d("back-image-size " + Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                        }
                        presenter.submitMyNationalsNormal(namePart, placeholderPartA, placeholderPartB, dateFormattedPart, remarksPart, unusedPart, idNumberPart, idTypeCode, frontImageFile, backImageFile);
                    }
                }
            } else {

                // For another number, the OTP checks run only after the form checks have passed. A
                // failure returns with submit re-enabled by validateOtpForm.
                if (validateOtpForm()) {
                    contactPart = RequestBody.create(mediaType, etContactNumber.getText().toString());
                    otpPart = RequestBody.create(mediaType, getOtpCode());
                    requestIdPart = RequestBody.create(mediaType, requestId.toString());

                    if (consentPopup != null && consentPopup == 1) {
                        showConfirmationDialog(nricType, nricNumber);
                    } else {
                        if (idMode.matches("STUDENT")) {
                            if (frontImageFile != null) {
                                Logger.d("front-image-size " + Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                            }
                            if (backImageFile != null) {
                                Logger.d("back-image-size " + Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                            }
                            presenter.submitMyNationalsOtherStudent(namePart, placeholderPartA, placeholderPartB, dateFormattedPart, remarksPart, unusedPart, idNumberPart, idTypeCode, issuingInstitutionPart, contactPart, otpPart, requestIdPart, frontImageFile, backImageFile);
                        } else {
                            if (frontImageFile != null) {
                                Logger.d("front-image-size " + Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                            }
                            if (backImageFile != null) {
                                Logger.d("back-image-size " + Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                            }
                            presenter.submitMyNationalsNormalOther(namePart, placeholderPartA, placeholderPartB, dateFormattedPart, remarksPart, unusedPart, idNumberPart, idTypeCode, contactPart, otpPart, requestIdPart, frontImageFile, backImageFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the front slot as the target before the permission check, since the permission result
     * and the capture result both rely on photoTarget.
     */
    @OnClick(R.id.tvTakePhotoOne)
    void imgCaptureOneClick() {
        if (ocrInProgress) return;

        photoTarget = 1;
        checkCameraPermissionAndCapture();

    }

    /**
     * Same as the front handler, for the back slot.
     */
    @OnClick(R.id.tvTakePhotoTwo)
    void imgCaptureTwoClick() {
        if (ocrInProgress) return;

        photoTarget = 2;
        checkCameraPermissionAndCapture();
    }

    /**
     * Requires a valid form and a valid contact number, then requests the OTP and starts SMS
     * retrieval. The button stays disabled until showError restores it or the ID type changes.
     */
    @OnClick(R.id.btnGetSimRegOtp)
    void getSimRegOtpClick() {
        if (!validateGetOtpForm()) return;
        if (!isValidMyanmarNumber(etContactNumber.getText().toString())) return;

        Toast.makeText(requireContext(), "Getting OTP", Toast.LENGTH_SHORT).show();

        presenter.requestOtpForOtherNumber(etContactNumber.getText().toString());

        // Automatic SMS reading is started only when AppUtils reports a Play Services version at
        // or above this threshold. Otherwise the user types the OTP by hand.
        if (AppUtils.getPlayServicesVersion(requireActivity()) >= 102_00000) {
            startSmsRetrieval();
        }

        btnGetSimRegOtp.setAlpha(0.7f);
        btnGetSimRegOtp.setEnabled(false);
    }

    /**
     * Starts the Play Services SMS retriever. Only on success does onSmsRetrieved register the
     * broadcast receiver, and a failure leaves manual entry as the only way in.
     */
    private void startSmsRetrieval() {
        SmsRetrieverClient client = SmsRetriever.getClient(requireActivity());
        Task<Void> task = client.startSmsRetriever();

        task.addOnSuccessListener(aVoid -> onSmsRetrieved(aVoid));
    }

    @OnClick(R.id.tvCheckBoxText)
    void tvCheckBoxTextClick() {
        showTermsDialog();
    }

    /**
     * Ignored once an OTP was requested, because the contact number is locked to that request.
     */
    @OnClick(R.id.ivContactPick)
    void ivContactClick() {
        if (otpRequested) return;
        if (dataManager != null && !dataManager.isThrottleElapsed()) return;

        requestContactPermission();
    }

    /**
     * On Android M and above, READ_CONTACTS is requested at runtime when missing, and the picker
     * opens only from the grant callback. Older versions open the picker directly.
     */
    @Override
    protected void requestContactPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // onRequestPermissionsResult opens the picker once it is granted.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, contactPermissionRequestCode);
            } else {
                pickContact();
            }
        } else {
            pickContact();
        }
    }

    /**
     * Toggles the optional-information section with an animated transition on the base container,
     * swapping the plus and minus icons to match.
     */
    @OnClick(R.id.tvOptionalInfo)
    void tvOptionalInfoClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) return;
        android.transition.TransitionManager.beginDelayedTransition(container);
        if (llOptionalInformation.getVisibility() == View.VISIBLE) {
            llOptionalInformation.setVisibility(View.GONE);
            tvOptionalInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plus_filled, 0, 0, 0);
        } else {
            llOptionalInformation.setVisibility(View.VISIBLE);
            tvOptionalInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_minus_filled, 0, 0, 0);
        }
    }

    /**
     * Unlocks an ID number that OCR filled. NRIC returns to the composed inputs. The other types
     * re-enable and clear the plain field, whose watcher then disables the check button until
     * something is typed.
     */
    @OnClick(R.id.tvEditIdNumber)
    void tvEditIdNumberClick() {
        if (!idVerified) return;

        if (idMode.matches("NRIC")) {
            nricComposed = true;
            btnCheckReg.setEnabled(false);
            llNricIdNumber.setVisibility(View.VISIBLE);
            etIdNumber.setVisibility(View.GONE);
            tvEditIdNumber.setVisibility(View.GONE);
            etIdNumberNric.addTextChangedListener(nricWatcher);
            etIdNumber.removeTextChangedListener(idNumberWatcher);
        } else if (idMode.matches("NRC OTHER") || idMode.matches("DRIVING") || idMode.matches("STUDENT")) {
            nricComposed = true;
            btnCheckReg.setEnabled(false);
            etIdNumberNric.removeTextChangedListener(nricWatcher);
            etIdNumber.addTextChangedListener(idNumberWatcher);
            etIdNumber.setEnabled(true);
            etIdNumber.getText().clear();
        }
    }

    /**
     * Disables the link at once so a second tap cannot send another request, then asks the
     * presenter to resend for the stored request type and id. Nothing happens before
     * onOtpRequested has stored them.
     */
    @OnClick(R.id.tvResendOtp)
    void tvResendOtpClick() {
        if (requestType == null || requestId == null) return;

        tvResendOtp.setClickable(false);
        presenter.resendOtp(requestType, requestId, etContactNumber.getText().toString());
    }

    /**
     * Treats only an eligible value of exactly 1 as eligible. Both outcomes hide the check button
     * and show the server message. Eligible enables name, terms and submit; ineligible dims and
     * disables them. Missing response levels leave the form unchanged.
     */
    @Override
    public void onEligibilityChecked(RegistrationEligibility registrationEligibility) {
        if (registrationEligibility == null) return;
        if (registrationEligibility.getData() == null) return;
        if (registrationEligibility.getData().getAttribute() == null) return;
        if (registrationEligibility.getData().getAttribute().getEligible() == null)
            return;
        eligible = (registrationEligibility.getData().getAttribute().getEligible() == 1);

        if (eligible) {
            btnCheckReg.setVisibility(View.GONE);
            tvEligibility.setText(registrationEligibility.getData().getAttribute().getMessage());
            tvEligibility.setTextColor(Color.parseColor("#51BF00"));
            imgEligibility.setVisibility(View.VISIBLE);
            imgEligibility.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_black_24dp));
            containerView.setAlpha(1f);
            etFullName.setEnabled(true);
            cbTermsAndCond.setEnabled(true);
            btnSubmit.setEnabled(true);
        } else {
            btnCheckReg.setVisibility(View.GONE);
            tvEligibility.setText(registrationEligibility.getData().getAttribute().getMessage());
            tvEligibility.setTextColor(Color.parseColor("#E30008"));
            imgEligibility.setVisibility(View.VISIBLE);
            imgEligibility.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_red_24dp));
            containerView.setAlpha(0.7f);
            etFullName.setEnabled(false);
            cbTermsAndCond.setEnabled(false);
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Opens the chooser only when both camera and external storage read permissions are granted on
     * Android M and above. Otherwise it requests both with code 1, which
     * onRequestPermissionsResult handles.
     */
    public void checkCameraPermissionAndCapture() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openImageChooser("");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

            }
        } else {
            openImageChooser("");
        }
    }

    /**
     * Clears the slot named by photoTarget: file reference, preview, label and taken flag.
     * photoTarget values other than 1 clear the back slot.
     */
    public void resetCurrentPhoto() {
        if (getView() == null) return;

        if (photoTarget == 1) {
            frontImageFile = null;
            imgCaptureOne.setImageDrawable(null);
            tvTakePhotoOne.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_sim_reg_photo));
            tvTakePhotoOne.setText(R.string.label_id_front_page);
            tvTakePhotoOne.setTextColor(Color.parseColor("#FF4A4A4A"));
            frontPhotoTaken = false;
        } else {
            backImageFile = null;
            imgCaptureTwo.setImageDrawable(null);
            tvTakePhotoTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_sim_reg_photo));
            tvTakePhotoTwo.setText(R.string.label_id_back_page);
            tvTakePhotoTwo.setTextColor(Color.parseColor("#FF4A4A4A"));
            backPhotoTaken = false;
        }
    }

    /**
     * Skips binding when the fragment has no view. The state-code spinner is set up first, and its
     * selection builds the dependent township code spinner.
     */
    public void bindNrcData(NrcData nrcData) {
        if (!isAdded() || getView() == null) return;
        setupStateCodeSpinner(nrcData);
        setupIdTypeSpinner();
        setupTownShipSpinner();
    }

    @Override
    public void onProfileLoaded(HomeProfile profile) {
    }

    /**
     * Shows the response message, if any, as a toast, then resets the countdown to 30 seconds and
     * starts it. If a countdown is already running, only the seconds value changes.
     */
    @Override
    public void onBalanceTransferred(BalanceTransfer balanceTransfer) {
        if (!isAdded() || getView() == null) return;
        if (balanceTransfer == null) return;
        if (balanceTransfer.getData() == null) return;
        if (balanceTransfer.getData().getAttribute() == null) return;

        if (balanceTransfer.getData().getAttribute().getResponse() != null && !TextUtils.isEmpty(balanceTransfer.getData().getAttribute().getResponse().getMessage())) {
            Toast.makeText(getActivity(), balanceTransfer.getData().getAttribute().getResponse().getMessage(), Toast.LENGTH_LONG).show();
        }

        resendCountdownSeconds = 30;
        startResendCountdown();
    }

    /**
     * Restores the Get OTP button so the user can try again, and shows the message or "Failed".
     */
    @Override
    public void showError(String message) {
        btnGetSimRegOtp.setEnabled(true);
        btnGetSimRegOtp.setAlpha(1.0f);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears ocrInProgress so photo taps work again, then shows the OCR failure title and text in
     * a cancelable dialog. The captured file stays in its slot, but no preview is shown for it.
     */
    @Override
    public void showOcrFailedDialog(String title, String description) {
        if (!isAdded() || getView() == null) return;
        ocrInProgress = false;

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_ocr_failed, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(true)
                .show();

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);

        tvTitle.setText(title);
        tvDescription.setText(description);

        View btnDismiss = dialogView.findViewById(R.id.imgDismissDialog);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) return;

                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Self-registration hides the other-number and OTP containers and detaches the digit
        // watchers. Other-number registration shows them and attaches the watchers. Switching back
        // and forth never leaves a watcher attached twice, because each switch removes or adds all
        // four.
        rgUserSimReg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbSelfRegistration: {
                        containerViewOtherRegNumber.setVisibility(View.GONE);
                        containerViewOtpValidation.setVisibility(View.GONE);

                        etOtp1.removeTextChangedListener(otpDigit1Watcher);
                        etOtp2.removeTextChangedListener(otpDigit2Watcher);
                        etOtp3.removeTextChangedListener(otpDigit3Watcher);
                        etOtp4.removeTextChangedListener(otpDigit4Watcher);

                        break;
                    }
                    case R.id.rbOtherRegistration: {
                        containerViewOtherRegNumber.setVisibility(View.VISIBLE);
                        containerViewOtpValidation.setVisibility(View.VISIBLE);

                        etOtp1.addTextChangedListener(otpDigit1Watcher);
                        etOtp2.addTextChangedListener(otpDigit2Watcher);
                        etOtp3.addTextChangedListener(otpDigit3Watcher);
                        etOtp4.addTextChangedListener(otpDigit4Watcher);

                        break;
                    }
                }
            }
        });

    }
}
