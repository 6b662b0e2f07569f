/*
 * Runs a SIM registration form for a passport holder. The form takes a full name, a passport
 * number, one or two photos of passport pages and acceptance of the terms, and can register
 * another number after OTP verification. Photos come from PhotoCaptureDialog as camera or gallery
 * results, are downsampled into temp files and, when the cached NRC data enables OCR for entry id
 * 1, go to the presenter; onOcrValidated then fills the name and number. Editing the ID number
 * resets eligibility until the presenter's check passes. Submit builds multipart bodies and either
 * calls the presenter directly or opens a confirmation dialog whose screenshot becomes
 * optionalFile. captureSlot decides which photo every result and callback applies to, and
 * ocrInProgress blocks new captures until OCR answers.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import com.orhanobut.logger.Logger;
import android.transition.TransitionManager;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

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
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.home.HomeProfile;
import mm.cws.telenor.app.mvp.model.sim_registration.OcrValidation;
import mm.cws.telenor.app.mvp.model.sim_registration.RegistrationEligibility;
import mm.cws.telenor.app.mvp.model.sim_registration.SimReg;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.IsSecondImageRequired;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.NrcData;
import mm.cws.telenor.app.mvp.model.sim_registration.nrc_data.OcrEnable;
import mm.cws.telenor.app.mvp.presenter.nrc.SimRegistrationPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.PhotoCaptureDialog;
import mm.cws.telenor.app.utils.ScreenCaptureUtils;

/**
 * Implements SimRegView so the presenter attached in onActivityCreated can call back into it. The
 * callbacks that touch views check isAdded() and getView() first, because a network answer can
 * arrive after the view is gone.
 */
@SuppressWarnings("ConstantConditions")
public class FragmentSimRegForeigner extends BaseDashboardFragment implements SimRegView {
    protected final int cameraPermissionRequestCode = 1;
    /**
     * Sent as referenceBody only when it is non-null and non-empty; otherwise referenceBody keeps
     * whatever value it already had, null at first.
     */
    String referenceNumber;
    /**
     * Receives the SMS Retriever broadcast carrying the OTP message
     */
    SmsReceiver smsReceiver;
    /**
     * Screenshot of the confirmation dialog, written by saveOptionalImage. The dialog's OK button
     * submits only once this is non-null, and it is sent as the extra file in both confirmation
     * submits.
     */
    File optionalFile = null;
    /**
     * Temp file for photo slot 2, replaced by a new temp file each time the picker dialog opens
     * for that slot and set to null by resetCaptureSlot.
     */
    File backImageFile = null;
    /**
     * Built in btnSubmitClick and read again by the confirmation dialog's OK handler, so they must
     * be set before showConfirmationDialog runs. optionalBodyTwo, optionalBodyThree and
     * optionalBodyFive are not assigned in this class, so they reach the presenter as null.
     */
    RequestBody fullNameBody = null,
            countryCodeBody = null,
            idNumberBody = null,
            remarksBody = null,
            optionalBodyOne = null,
            optionalBodyTwo = null,
            optionalBodyThree = null,
            optionalBodyFour = null,
            optionalBodyFive = null,
            referenceBody = null,
            contactNumberBody = null,
            requestIdBody = null,
            otpBody = null;
    /**
     * Moves focus from the first OTP box to the second once it holds a character, and hides the
     * keyboard when all four boxes together already give four characters. It is attached only
     * while "other registration" is selected.
     */
    private TextWatcher otp1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a box length of exactly one advances focus, so clearing the box with backspace
            // leaves focus where it is.
            if (s.length() == 1) {
                etOtp2.requestFocus();
                String otp = getOtpCode();
                // getOtpCode skips empty boxes, so boxes "1", "2", "", "4" give "124", length 3,
                // and the keyboard stays open.
                if (!TextUtils.isEmpty(otp) && otp.length() == 4) {
                    AppUtils.hideKeyboard(requireActivity());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    /**
     * Same as otp1Watcher for the second box: one character moves focus to the third box, and four
     * digits in total hide the keyboard.
     */
    private TextWatcher otp2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                etOtp3.requestFocus();
                String otp = getOtpCode();
                if (!TextUtils.isEmpty(otp) && otp.length() == 4) {
                    AppUtils.hideKeyboard(getActivity());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Same pattern for the third box, passing focus to the fourth.
     */
    private TextWatcher otp3Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                etOtp4.requestFocus();
                String otp = getOtpCode();
                if (!TextUtils.isEmpty(otp) && otp.length() == 4) {
                    AppUtils.hideKeyboard(getActivity());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Request codes that tell the onActivityResult branches apart. The camera and gallery codes
     * are handed to PhotoCaptureDialog, which starts those activities on this fragment's behalf.
     */
    private final int contactPickRequestCode = 1,
            cameraRequestCode = 2,
            galleryRequestCode = 3;
    /**
     * Watcher for the last OTP box. There is no next box to focus, so it only hides the keyboard
     * once the combined code reaches four characters.
     */
    private TextWatcher otp4Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                String otp = getOtpCode();
                if (!TextUtils.isEmpty(otp) && otp.length() == 4) {
                    AppUtils.hideKeyboard(requireActivity());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.containerView)
    LinearLayout containerView;
    @BindView(R.id.etIdNumber)
    EditText etIdNumber;
    @BindView(R.id.tvTakePhotoOne)
    TextView tvTakePhotoOne;
    @BindView(R.id.etContactNumber)
    EditText etContactNumber;
    @BindView(R.id.etFullName)
    EditText etFullName;
    @BindView(R.id.tvEligibility)
    TextView tvEligibility;
    @BindView(R.id.imgEligibility)
    ImageView imgEligibility;
    @BindView(R.id.llOptionalInformation)
    LinearLayout llOptionalInformation;
    @BindView(R.id.tvTakePhotoTwo)
    TextView tvTakePhotoTwo;
    @BindView(R.id.cbTermsAndCond)
    CheckBox cbTermsAndCond;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.imgCaptureOne)
    ImageView imgCaptureOne;
    @BindView(R.id.imgCaptureTwo)
    ImageView imgCaptureTwo;
    @BindView(R.id.btnCheckReg)
    Button btnCheckReg;
    @BindView(R.id.tvCheckBoxText)
    TextView tvCheckBoxText;
    File frontImageFile = null;
    private SimRegistrationPresenter presenter;
    @BindView(R.id.tvDontGetOtp)
    TextView tvDontGetOtp;
    @BindView(R.id.tvResendOtp)
    TextView tvResendOtp;
    /**
     * Holds the other-number input. It is shown only while "other registration" is selected; see
     * onRegistrationTypeChanged.
     */
    @BindView(R.id.containerViewOtherRegNumber)
    RelativeLayout containerViewOtherRegNumber;
    @BindView(R.id.tvOtpSent)
    TextView tvOtpSent;
    /**
     * Holds the four OTP boxes, shown and hidden together with containerViewOtherRegNumber.
     */
    @BindView(R.id.containerViewOtpValidation)
    RelativeLayout containerViewOtpValidation;
    @BindView(R.id.btnGetSimRegOtp)
    RelativeLayout btnGetSimRegOtp;
    @BindView(R.id.etOtp1)
    EditText etOtp1;
    @BindView(R.id.etOtp2)
    EditText etOtp2;
    @BindView(R.id.etOtp3)
    EditText etOtp3;
    @BindView(R.id.etOtp4)
    EditText etOtp4;
    @BindView(R.id.ivContactPick)
    ImageView ivContactPick;
    @BindView(R.id.rgUserSimReg)
    RadioGroup rgUserSimReg;
    @BindView(R.id.rbSelfRegistration)
    RadioButton rbSelfRegistration;
    @BindView(R.id.rbOtherRegistration)
    RadioButton rbOtherRegistration;
    /**
     * Set once an OTP response arrives. From then on the contact picker click is ignored and the
     * number field is disabled, so the verified number cannot change.
     */
    private boolean otpSent = false;

    @BindView(R.id.spinnerIdType)
    Spinner spinnerIdType;
    @BindView(R.id.tvOptionalInfo)
    TextView tvOptionalInfo;
    /**
     * Photo slot the current capture is for: 1 is the front page, 2 the back page. It is set by
     * the two image click handlers before the picker opens, and read by onActivityResult,
     * updateCapturedImageView, onOcrValidated, showOcrFailedDialog and resetCaptureSlot. Those
     * click handlers ignore taps while ocrInProgress is set, so the slot cannot change under a
     * pending OCR answer.
     */
    private int captureSlot = 1;
    /**
     * True only when the last eligibility response carried an eligible value of 1. It is reset to
     * false by every ID number edit.
     */
    private boolean eligible = false;
    /**
     * Set just before an OCR request is sent and cleared by onOcrValidated or showOcrFailedDialog.
     * While it is set, taps on either photo are ignored.
     */
    private boolean ocrInProgress = false;
    /**
     * Log prefixes placed before the human-readable file size of each photo, logged just before
     * every submit call.
     */
    private final String frontImageSizeTag = "front-image-size ";
    private final String backImageSizeTag = "back-image-size ";

    /**
     * Request id from the OTP response. validateOtherRegistration rejects null or 0; it is sent as
     * requestIdBody and also used by the resend call.
     */
    private Integer requestId = null;
    /**
     * Request type from the OTP response. Resend is only attempted when both this and requestId
     * are set.
     */
    private String requestType = null;

    // OTP Resend countdown
    private Integer resendCountdown = 30;
    /**
     * A non-null countdownHandler means a countdown is running. startResendCountdown will not
     * start a second one, and tickResendCountdown clears the handler when it finishes.
     */
    private Runnable countdownRunnable = null;
    private Handler countdownHandler = null;
    /**
     * Consent flag from the OTP response. When it is 1, the other-number submit goes through the
     * confirmation dialog instead of calling the presenter directly.
     */
    private Integer consentPopupFlag = null;

    /**
     * Captured flags are set by updateCapturedImageView and cleared by resetCaptureSlot. Both
     * validators require the front flag, and the back flag when the cached data marks the second
     * image required. applyOcrLabels leaves the label of a captured slot alone.
     */
    private boolean backImageCaptured = false;
    /**
     * Largest side, in pixels, that decodeScaledFile aims for when shrinking the confirmation
     * screenshot.
     */
    int maxImageDimension = 1000;
    private boolean frontImageCaptured = false;

    /**
     * Result Broadcast receiver, used to retrieve SMS
     */
    public class SmsReceiver extends BroadcastReceiver {
        /**
         * Accepts only a SUCCESS or TIMEOUT status and drops every other status. When a message
         * extra is present, the first four-digit run in it is copied into the OTP boxes. A missing
         * bundle or status ends processing early.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                if (intent.getExtras() == null) {
                    return;
                }

                Bundle bundle = intent.getExtras();
                Status status = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);

                if (status == null) {
                    return;
                }

                int statusCode = status.getStatusCode();

                switch (statusCode) {
                    case CommonStatusCodes.SUCCESS:
                    case CommonStatusCodes.TIMEOUT:
                        break;
                    default:
                        return;
                }

                if (intent.hasExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                    String smsMessage = (String) bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    String code = extractOtpFromSms(smsMessage);
                    if (!TextUtils.isEmpty(code)) {
                        fillOtpFields(code);
                    }
                }
            }
        }
    }

    /**
     * Registers the receiver only after the SMS Retriever task reports success, so OTP broadcasts
     * are listened for only once retrieval has started.
     */
    private void onSmsRetrievalStarted(Void aVoid) {
        registerSmsReceiver();
    }

    public FragmentSimRegForeigner() {
        // Requires empty public constructor
    }

    public static FragmentSimRegForeigner newInstance() {
        FragmentSimRegForeigner fragment = new FragmentSimRegForeigner();
        return fragment;
    }

    /**
     * The presenter is created here from the base class's dataManager and attached before
     * setupViews. onResume calls setupViews again, so on first display it runs twice.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new SimRegistrationPresenter(dataManager);
        presenter.attachView(this);

        setupViews();
    }

    /**
     * Dispatches on request code and result: contact pick, camera capture, gallery pick, and
     * cancellation of camera or gallery. Camera and gallery results act on the slot in
     * captureSlot, using the temp file prepared by showImagePickerDialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the picked contact's _ID and HAS_PHONE_NUMBER, then queries its phone rows and
        // keeps only digits, so "+95 9 123" becomes "959123". The number is put in the field only
        // when isValidMyanmarNumber accepts it; otherwise a toast is shown.
        if (resultCode == RESULT_OK && requestCode == contactPickRequestCode) {
            if (data != null) {
                // The result can arrive after the view is gone, and the code below writes into
                // etContactNumber.
                if (!isAdded() || getView() == null) {
                    return;
                }
                Uri uri = data.getData();
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // HAS_PHONE_NUMBER is read as a string and parsed. Only a value of 1 leads
                        // to the phone lookup; any other value leaves the field unchanged.
                        int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                        if (hasPhoneNumber == 1) {
                            Cursor rsPhone = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            // Only the first phone row of the contact is used, even if the contact
                            // has several numbers.
                            if (rsPhone != null && rsPhone.moveToNext()) {
                                String number = rsPhone.getString(rsPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("\\D+", "").replaceAll(" ", "");
                                AppLogger.logTagged("PICK_CONTACT", number);
                                if (isValidMyanmarNumber(number)) {
                                    // The 14-character limit is installed before setText, so the
                                    // inserted text is held to it as well.
                                    etContactNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                                    etContactNumber.setText(number);
                                    etContactNumber.setSelection(number.length());
                                } else {
                                    Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show();
                                }
                            }
                            if (rsPhone != null) rsPhone.close();
                        }
                    }
                }
                if (cursor != null) cursor.close();
            }
        }
        // Camera result: the captured file is decoded down toward the preview's size and written
        // back over itself. Then the OCR setting of the entry with id 1 decides whether the photo
        // goes to OCR or straight to the preview. Without such an entry with a non-null
        // imageFront, the file is saved but the preview and captured flag are not updated.
        if (resultCode == RESULT_OK && requestCode == cameraRequestCode) {
            if (captureSlot == 1) {
                // frontImageFile is null when temp file creation failed in showImagePickerDialog
                // or the slot was reset, and then there is nothing to read.
                if (frontImageFile == null) {
                    return;
                }
                try {
                    Bitmap rotatedBitmap = decodeFrontImage(frontImageFile);
                    if (rotatedBitmap == null) {
                        return;
                    }
                    // Rewriting the file means the later upload and the OCR request both get the
                    // downsampled image, not the full camera output.
                    saveBitmapToFile(rotatedBitmap, frontImageFile);
                    if (dataManager.getNrcData() != null
                            && dataManager.getNrcData().getData() != null
                            && dataManager.getNrcData().getData().getAttribute() != null
                            && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
                        List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();
                        for (int i = 0; i < ocrEnableList.size(); i++) {
                            if (ocrEnableList.get(i).getId() != null
                                    && ocrEnableList.get(i).getId().equals(1)
                                    && ocrEnableList.get(i).getImageFront() != null) {
                                // call API here
                                if (ocrEnableList.get(i).getImageFront().equals(1)) {
                                    // Set before the request so that photo taps are ignored until
                                    // OCR answers through onOcrValidated or showOcrFailedDialog.
                                    ocrInProgress = true;
                                    presenter.submitOcrValidation(1, "imageFront", frontImageFile);
                                } else {
                                    updateCapturedImageView();
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (captureSlot == 2) {
                if (backImageFile == null) {
                    return;
                }
                try {
                    Bitmap rotatedBitmap = decodeBackImage(backImageFile);
                    if (rotatedBitmap == null) {
                        return;
                    }
                    saveBitmapToFile(rotatedBitmap, backImageFile);
                    if (dataManager.getNrcData() != null
                            && dataManager.getNrcData().getData() != null
                            && dataManager.getNrcData().getData().getAttribute() != null
                            && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
                        List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();
                        for (int i = 0; i < ocrEnableList.size(); i++) {
                            if (ocrEnableList.get(i).getId() != null
                                    && ocrEnableList.get(i).getId().equals(1)
                                    && ocrEnableList.get(i).getImageRear() != null) {
                                // call API here
                                if (ocrEnableList.get(i).getImageRear().equals(1)) {
                                    ocrInProgress = true;
                                    presenter.submitOcrValidation(1, "imageRear", backImageFile);
                                } else {
                                    updateCapturedImageView();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Gallery result: the picked image is re-encoded and downsampled into the slot's own temp
        // file, then takes the same OCR or preview route as a camera photo.
        if (resultCode == RESULT_OK && requestCode == galleryRequestCode) {
            if (captureSlot == 1) {
                if (frontImageFile == null) {
                    return;
                }
                try {
                    // The picked image is copied into the slot's temp file; the picked file itself
                    // is only read. It passes through JPEG quality 35 before being downsampled to
                    // the preview size, so the saved file keeps that quality loss. The pick must
                    // resolve to a MediaStore DATA path. Any failure is printed and toasted, and the
                    // preview and captured flag stay as they were.
                    Uri selectedImageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    cursor.close();
                    File selectedImagePath = new File(picturePath);
                    AppLogger.logTagged("fileSizeImageOne-size", selectedImagePath.length() + "");
                    AppLogger.logTagged("fileSizeImageOne-url", selectedImagePath.getAbsolutePath());
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath.getAbsolutePath());
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 35, bos);
                    // Arguments go in height-then-width order, matching decodeCompressedBytes's
                    // parameters. The target is the preview's current size.
                    Bitmap decoded = decodeCompressedBytes(bos, imgCaptureOne.getHeight(), imgCaptureOne.getWidth());

                    if (decoded == null) {
                        return;
                    }

                    saveBitmapToFile(decoded, frontImageFile);

                    if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
                        List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();
                        for (int i = 0; i < ocrEnableList.size(); i++) {
                            if (ocrEnableList.get(i).getId() != null && ocrEnableList.get(i).getId().equals(1) && ocrEnableList.get(i).getImageFront() != null) {
                                // call API here
                                if (ocrEnableList.get(i).getImageFront().equals(1)) {
                                    ocrInProgress = true;
                                    presenter.submitOcrValidation(1, "imageFront", frontImageFile);
                                } else {
                                    updateCapturedImageView();
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the camera branch, a gallery failure also shows a toast, because a
                    // pick that cannot be resolved to a readable file lands here.
                    Toast.makeText(getActivity(), "Unable to load the selected photo", Toast.LENGTH_SHORT).show();
                }
            }
            // Slot 2 runs the same gallery steps as slot 1, writing into backImageFile at
            // imgCaptureTwo's size and using the imageRear flag.
            if (captureSlot == 2) {
                if (backImageFile == null) {
                    return;
                }
                try {
                    Uri selectedImageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    cursor.close();
                    File selectedImagePath = new File(picturePath);
                    AppLogger.logTagged("fileSizeImageTwo-size", selectedImagePath.length() + "");
                    AppLogger.logTagged("fileSizeImageTwo-url", selectedImagePath.getAbsolutePath());
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath.getAbsolutePath());
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 35, bos);
                    Bitmap decoded = decodeCompressedBytes(bos, imgCaptureTwo.getHeight(), imgCaptureTwo.getWidth());

                    if (decoded == null) {
                        return;
                    }

                    saveBitmapToFile(decoded, backImageFile);

                    if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
                        List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();
                        for (int i = 0; i < ocrEnableList.size(); i++) {
                            if (ocrEnableList.get(i).getId() != null && ocrEnableList.get(i).getId().equals(1) && ocrEnableList.get(i).getImageRear() != null) {
                                // call API here
                                if (ocrEnableList.get(i).getImageRear().equals(1)) {
                                    ocrInProgress = true;
                                    presenter.submitOcrValidation(1, "imageRear", backImageFile);
                                } else {
                                    updateCapturedImageView();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Unable to load the selected photo", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Cancelling a camera or gallery pick clears the current slot entirely, including a photo
        // captured earlier, so a cancelled retake discards the previous photo as well.
        if (resultCode == RESULT_CANCELED && requestCode == cameraRequestCode) {
            resetCaptureSlot();
        }
        if (resultCode == RESULT_CANCELED && requestCode == galleryRequestCode) {
            resetCaptureSlot();
        }
    }

    /**
     * Unregisters the SMS receiver if one was registered and clears the reference, so it is never
     * unregistered twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        AppLogger.logTagged("Destroyed", "FragmentSimRegForeigner");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sim_registration_foreigner;
    }

    /**
     * Re-runs setupViews, which reapplies the photo labels from the cached data and rebuilds the
     * ID type adapter each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.logTagged("Destroyed", "FragmentSimRegForeigner");
    }

    /**
     * Views are bound by now, so listeners can be attached. The ID watcher keeps eligibility in
     * step with the text, and the radio listener switches the OTP section on and off.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etIdNumber.addTextChangedListener(idNumberWatcher);
        rgUserSimReg.setOnCheckedChangeListener((rgUserSimInfo, i) -> onRegistrationTypeChanged(rgUserSimInfo, i));
    }

    /**
     * Taps are ignored while OCR is pending. The slot is set before the permission check because
     * the picker dialog and every later result read captureSlot.
     */
    @OnClick(R.id.imgCaptureOne)
    void imgCaptureOneClick() {
        if (ocrInProgress) {
            return;
        }
        captureSlot = 1;
        checkCameraPermissionAndCapture();
    }

    @OnClick(R.id.imgCaptureTwo)
    void imgCaptureTwoClick() {
        if (ocrInProgress) {
            return;
        }
        captureSlot = 2;
        checkCameraPermissionAndCapture();
    }

    /**
     * Opens only when some app can handle ACTION_IMAGE_CAPTURE. It gives the slot a fresh temp
     * file and then shows PhotoCaptureDialog with both files and both request codes, and the
     * chosen image comes back through onActivityResult. Both callers pass an empty selectedOption.
     */
    private void showImagePickerDialog(String selectedOption) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                if (captureSlot == 1) {
                    frontImageFile = createTempImageFile("tmImageOne");
                }
                if (captureSlot == 2) {
                    backImageFile = createTempImageFile("tmImageTwo");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                // Error occurred while creating the File

            }
            Dialog nrcPhotoCaptureDialog = new PhotoCaptureDialog(this,
                    captureSlot,
                    frontImageFile,
                    backImageFile,
                    cameraRequestCode,
                    galleryRequestCode,
                    selectedOption);
            nrcPhotoCaptureDialog.show();
            Window window = nrcPhotoCaptureDialog.getWindow();
            // The width is set after show() so that the dialog spans the screen width and wraps
            // its height.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Any previous receiver is unregistered first, so only one is registered at a time.
     * Registering with SmsRetriever.SEND_PERMISSION restricts delivery to senders that hold that
     * permission. Nothing is registered once the fragment has lost its view.
     */
    private void registerSmsReceiver() {
        if (!isAdded() || getView() == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        if (smsReceiver != null) {
            requireActivity().unregisterReceiver(smsReceiver);
        }
        smsReceiver = new SmsReceiver();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and overwrites the file with it. A null bitmap is
     * a no-op, and write failures are only printed.
     */
    private void saveBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }

        //Convert bitmap to byte array
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapData = bos.toByteArray();
        //write the bytes in file
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            fos.write(bitmapData);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the slot's file into its preview with Glide, relabels the slot "Change Photo" and sets
     * its captured flag. This is the only place the captured flags become true, so validation
     * depends on reaching it.
     */
    private void updateCapturedImageView() {
        if (captureSlot == 1) {
            if (frontImageFile != null) {
                Uri photoUri = Uri.fromFile(frontImageFile);
                AppLogger.logTagged("fileSizeImageOne-name", frontImageFile.getName());
                AppLogger.logTagged("fileSizeImageOne-size", frontImageFile.length() + "");
                AppLogger.logTagged("fileSizeImageOne-url", frontImageFile.getAbsolutePath());
                Glide.with(getActivity())
                        .load(photoUri).into(imgCaptureOne);
                tvTakePhotoOne.setBackground(null);
                tvTakePhotoOne.setText("Change Photo");
                tvTakePhotoOne.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                frontImageCaptured = true;
            }
        }
        if (captureSlot == 2) {
            if (backImageFile != null) {
                AppLogger.logTagged("fileSizeImageTwo-name", backImageFile.getName());
                AppLogger.logTagged("fileSizeImageTwo-size", backImageFile.length() + "");
                AppLogger.logTagged("fileSizeImageTwo-url", backImageFile.getAbsolutePath());
                Uri photoUri = Uri.fromFile(backImageFile);
                Glide.with(getActivity())
                        .load(photoUri).into(imgCaptureTwo);
                backImageCaptured = true;
                tvTakePhotoTwo.setBackground(null);
                tvTakePhotoTwo.setText("Change Photo");
                tvTakePhotoTwo.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                backImageCaptured = true;
            }
        }
    }

    /**
     * Self registration checks eligibility by ID number alone. Other registration needs a contact
     * number that passes isValidMyanmarNumber, and sends it along. The last branch therefore runs
     * whenever that number is invalid or empty: it scrolls to the field and toasts.
     */
    @OnClick(R.id.btnCheckReg)
    void btnCheckClick() {
        String idNumber = etIdNumber.getText().toString().trim();
        if (rbSelfRegistration.isChecked()) {
            presenter.checkSimRegEligibility(idNumber);
        } else if (isValidMyanmarNumber(etContactNumber.getText().toString())) {
            presenter.checkSimRegEligibilityWithOther(idNumber, etContactNumber.getText().toString());
        } else if (TextUtils.isEmpty(etContactNumber.getText().toString())
                || !isValidMyanmarNumber(etContactNumber.getText().toString())) {

            ObjectAnimator.ofInt(nestedScrollView, "scrollY", etContactNumber.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_valid_number), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The throttle check returns early on rapid taps. Validation runs before the button is
     * disabled, so a failed validation leaves it usable. After that, only onSimRegFailed, a failed
     * validateOtherRegistration, or closing the confirmation dialog enables it again.
     */
    @OnClick(R.id.btnSubmit)
    void btnSubmitClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        boolean validate = validateSubmitForm();
        if (!validate) {
            return;
        }
        btnSubmit.setClickable(false);
        btnSubmit.setEnabled(false);
        String fullName = etFullName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        fullNameBody = RequestBody.create(MultipartBody.FORM, fullName);
        // Country code is always sent as "1"; remarks and optional fields one and four are sent as
        // empty strings.
        countryCodeBody = RequestBody.create(MultipartBody.FORM, "1");
        idNumberBody = RequestBody.create(MultipartBody.FORM, idNumber);
        remarksBody = RequestBody.create(MultipartBody.FORM, "");
        optionalBodyOne = RequestBody.create(MultipartBody.FORM, "");
        optionalBodyFour = RequestBody.create(MultipartBody.FORM, "");
        if (referenceNumber != null && !referenceNumber.isEmpty())
            referenceBody = RequestBody.create(MultipartBody.FORM, referenceNumber);
        if (rbSelfRegistration.isChecked()) {
            // A stored registration status of 2 routes self registration through the confirmation
            // dialog; any other value, including null, submits directly.
            if (dataManager.getSimRegistrationStatus() != null
                    && dataManager.getSimRegistrationStatus() == 2) {
                showConfirmationDialog("Passport No", idNumber);
            } else {
                if (frontImageFile != null) {
                    Logger.d(frontImageSizeTag + android.text.format.Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                }
                if (backImageFile != null) {
                    Logger.d(backImageSizeTag + android.text.format.Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                }
                presenter.submitForeignerRegistration(fullNameBody,
                        remarksBody,
                        optionalBodyFive,
                        referenceBody,
                        optionalBodyFour,
                        idNumberBody,
                        countryCodeBody,
                        optionalBodyOne,
                        optionalBodyTwo,
                        optionalBodyThree,
                        frontImageFile,
                        backImageFile);
            }

        } else if (validateOtherRegistration()) {
            // The contact number is sent as typed, and the OTP as the concatenation of the four
            // boxes. validateOtherRegistration has already rejected a null or zero requestId, so
            // toString() has a value.
            contactNumberBody = RequestBody.create(MultipartBody.FORM, etContactNumber.getText().toString());
            otpBody = RequestBody.create(MultipartBody.FORM, getOtpCode());
            requestIdBody = RequestBody.create(MultipartBody.FORM, requestId.toString());
            if (consentPopupFlag != null && consentPopupFlag == 1) {
                showConfirmationDialog("Passport No", idNumber);
            } else {
                if (frontImageFile != null) {
                    Logger.d(frontImageSizeTag + android.text.format.Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                }
                if (backImageFile != null) {
                    Logger.d(backImageSizeTag + android.text.format.Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                }
                presenter.submitForeignerOtherRegistration(fullNameBody,
                        remarksBody,
                        optionalBodyFive,
                        referenceBody,
                        optionalBodyFour,
                        idNumberBody,
                        countryCodeBody,
                        optionalBodyOne,
                        optionalBodyTwo,
                        optionalBodyThree,
                        contactNumberBody,
                        otpBody,
                        requestIdBody,
                        frontImageFile,
                        backImageFile);
            }
        }
    }

    /**
     * Shows the error text, keeps the check button visible for another try, dims the form, and
     * disables both the terms checkbox and submit.
     */
    @Override
    public void onEligibilityError() {
        btnCheckReg.setVisibility(View.VISIBLE);
        tvEligibility.setText(R.string.something_went_wrong);
        tvEligibility.setTextColor(Color.parseColor("#E30008"));
        imgEligibility.setVisibility(View.VISIBLE);
        imgEligibility.setVisibility(View.GONE);
        containerView.setAlpha(0.7f);
        cbTermsAndCond.setEnabled(false);
        btnSubmit.setEnabled(false);
    }

    /**
     * Clears the OCR lock but does not call updateCapturedImageView, so the slot's preview and
     * captured flag stay as before. For slot 1 it empties the name and ID fields. Emptying the ID
     * fires idNumberWatcher, which resets eligibility and disables the check button.
     */
    @Override
    public void showOcrFailedDialog(String title, String description) {
        if (!isAdded() || getView() == null) {
            return;
        }
        ocrInProgress = false;
        if (captureSlot == 1) {
            etIdNumber.setText("");
            etFullName.setText("");
        }
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_layout_ocr_failed, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogLayout)
                .setCancelable(true)
                .show();

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        TextView tvDescription = dialogLayout.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(description);

        View imgDismissDialog = dialogLayout.findViewById(R.id.imgDismissDialog);
        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttled like the other dialog buttons, so a tap that arrives too soon after
                // the last one is ignored.
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Does nothing unless the whole data, attribute and eligible chain is non-null. Either outcome
     * hides the check button and shows the server's message. Only an eligible value of 1 enables
     * the terms checkbox and submit; any other value disables both.
     */
    @Override
    public void onEligibilityChecked(RegistrationEligibility eligibility) {
        if (eligibility != null) {
            if (eligibility.getData() != null) {
                if (eligibility.getData().getAttribute() != null) {
                    if (eligibility.getData().getAttribute().getEligible() != null) {
                        eligible = eligibility.getData().getAttribute().getEligible() == 1;
                        if (eligible) {
                            btnCheckReg.setVisibility(View.GONE);
                            tvEligibility.setText(eligibility.getData().getAttribute().getMessage());
                            tvEligibility.setTextColor(Color.parseColor("#51BF00"));
                            imgEligibility.setVisibility(View.VISIBLE);
                            imgEligibility.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_black_24dp));
                            cbTermsAndCond.setEnabled(true);
                            btnSubmit.setEnabled(true);
                        } else {
                            btnCheckReg.setVisibility(View.GONE);
                            tvEligibility.setText(eligibility.getData().getAttribute().getMessage());
                            tvEligibility.setTextColor(Color.parseColor("#E30008"));
                            imgEligibility.setVisibility(View.VISIBLE);
                            imgEligibility.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_red_24dp));
                            cbTermsAndCond.setEnabled(false);
                            btnSubmit.setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * On a response with an attribute, releases the OCR lock, shows the photo (which sets the
     * captured flag), and for slot 1 fills the name and ID number. The name keeps only letters,
     * whitespace and parentheses, so "JOHN-DOE 2" becomes "JOHNDOE ". Setting the ID fires
     * idNumberWatcher, so eligibility must be checked again.
     */
    @Override
    public void onOcrValidated(OcrValidation ocrValidation) {
        if (ocrValidation != null) {
            if (ocrValidation.getData() != null) {
                if (ocrValidation.getData().getAttribute() != null) {
                    ocrInProgress = false;
                    updateCapturedImageView();
                    if (captureSlot == 1) {
                        etFullName.setText(ocrValidation.getData().getAttribute().getName().replaceAll("[^A-Za-z(\\s)]", ""));
                        etIdNumber.setText(ocrValidation.getData().getAttribute().getIdNumber());
                    }
                }

            }
        }
    }

    /**
     * Logs a "success" analytics event, with the cached user id when present. The dialog opens
     * only when the response carries data with an attribute.
     */
    @Override
    public void onSimRegSuccess(SimReg simReg) {
        if (!isAdded() || getView() == null) {
            return;
        }

        Bundle analyticsBundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            analyticsBundle.putInt("user_id", dataManager.getCachedUserId());
        }
        analyticsBundle.putString("status", "success");
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), analyticsBundle, "Sim_Registration_Status");

        if (simReg != null) {
            if (simReg.getData() != null) {
                if (simReg.getData().getAttribute() != null) {
                    showSimRegSuccessDialog(simReg);
                }
            }
        }
    }

    /**
     * Title and message replace the layout's text only when non-empty. The dialog cannot be
     * cancelled; its OK button dismisses it, clears all saved data through dataManager and hides
     * the progress dialog.
     */
    protected void showSimRegSuccessDialog(SimReg simReg) {
        if (!isAdded() || getView() == null) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_layout_feature_comming_soon, null, false);

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        TextView tvDescription = dialogLayout.findViewById(R.id.tvDescription);
        if (!TextUtils.isEmpty(simReg.getData().getAttribute().getTitle())) {
            tvTitle.setText(simReg.getData().getAttribute().getTitle());
        }
        if (!TextUtils.isEmpty(simReg.getData().getAttribute().getMessage())) {
            tvDescription.setText(simReg.getData().getAttribute().getMessage());
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogLayout)
                .setCancelable(false)
                .show();

        View btnAgree = dialogLayout.findViewById(R.id.btnOK);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
                dataManager.resetAllSavedData();
                hideProgressDialog();
            }
        });
    }

    /**
     * Re-enables submit so the user can retry, logs a "failed" analytics event, and shows the
     * server message or a fixed fallback when it is empty.
     */
    @Override
    public void onSimRegFailed(String message) {
        if (!isAdded() || getView() == null) {
            return;
        }
        btnSubmit.setClickable(true);
        btnSubmit.setEnabled(true);

        Bundle analyticsBundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            analyticsBundle.putInt("user_id", dataManager.getCachedUserId());
        }
        analyticsBundle.putString("status", "failed");
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), analyticsBundle, "Sim_Registration_Status");

        if (!TextUtils.isEmpty(message)) {
            showFailedDialog(message);
        } else {
            showFailedDialog("Something went wrong. Please try again.");
        }
    }

    /**
     * Fills four summary points with the name, ID and the number being registered: the own MSISDN
     * for self registration, or the contact field otherwise. The dialog cannot be cancelled;
     * closing it enables submit again. The submit bodies must already be built by btnSubmitClick.
     */
    private void showConfirmationDialog(String selectedIdType, String idNumber) {
        if (!isAdded() || getView() == null) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_layout_sim_reg_confirmation, null, false);

        TextView tvPoint1 = dialogLayout.findViewById(R.id.tvPoint1);
        TextView tvPoint2 = dialogLayout.findViewById(R.id.tvPoint2);
        TextView tvPoint3 = dialogLayout.findViewById(R.id.tvPoint3);
        TextView tvPoint4 = dialogLayout.findViewById(R.id.tvPoint4);

        String fullName = etFullName.getText().toString().trim();

        if (rbSelfRegistration.isChecked()) {
            tvPoint1.setText(getString(R.string.label_first_point, fullName, idNumber, dataManager.getMsisdn()));
            tvPoint2.setText(getString(R.string.label_point_2, dataManager.getMsisdn()));
            tvPoint3.setText(getString(R.string.label_point_3, dataManager.getMsisdn()));
        } else {
            tvPoint1.setText(getString(R.string.label_first_point, fullName, idNumber, etContactNumber.getText().toString()));
            tvPoint2.setText(getString(R.string.label_point_2, etContactNumber.getText().toString()));
            tvPoint3.setText(getString(R.string.label_point_3, etContactNumber.getText().toString()));
        }
        tvPoint4.setText(getString(R.string.label_point_4, fullName));

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogLayout)
                .setCancelable(false)
                .show();

        View imgDismissDialog = dialogLayout.findViewById(R.id.imgDismissDialog);
        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                btnSubmit.setClickable(true);
                btnSubmit.setEnabled(true);
                dialog.dismiss();
            }
        });

        View btnOK = dialogLayout.findViewById(R.id.btnOK);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                // A tap while optionalFile is still null only takes the screenshot and does not
                // submit, so a second tap is needed. Once the file exists, the tap dismisses the
                // dialog and submits.
                if (optionalFile == null) {
                    saveOptionalImage();
                } else {
                    dialog.dismiss();
                    if (rbSelfRegistration.isChecked()) {
                        if (frontImageFile != null) {
                            Logger.d(frontImageSizeTag + android.text.format.Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                        }
                        if (backImageFile != null) {
                            Logger.d(backImageSizeTag + android.text.format.Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                        }
                        // The self confirmation submit sends the same bodies and photos as the
                        // direct submit, plus the screenshot.
                        presenter.submitForeignerConfirmation(fullNameBody,
                                remarksBody,
                                optionalBodyFive,
                                referenceBody,
                                optionalBodyFour,
                                idNumberBody,
                                countryCodeBody,
                                optionalBodyOne,
                                optionalBodyTwo,
                                optionalBodyThree,
                                frontImageFile,
                                backImageFile,
                                optionalFile);
                    } else {
                        if (frontImageFile != null) {
                            Logger.d(frontImageSizeTag + android.text.format.Formatter.formatShortFileSize(getContext(), frontImageFile.length()));
                        }
                        if (backImageFile != null) {
                            Logger.d(backImageSizeTag + android.text.format.Formatter.formatShortFileSize(getContext(), backImageFile.length()));
                        }
                        // The other-number confirmation also carries the contact, OTP and request
                        // id bodies built in btnSubmitClick.
                        presenter.submitForeignerOtherConfirmation(fullNameBody,
                                remarksBody,
                                optionalBodyFive,
                                referenceBody,
                                optionalBodyFour,
                                idNumberBody,
                                countryCodeBody,
                                optionalBodyOne,
                                optionalBodyTwo,
                                optionalBodyThree,
                                contactNumberBody,
                                otpBody,
                                requestIdBody,
                                frontImageFile,
                                backImageFile,
                                optionalFile);
                    }


                }
            }
        });

        // Runs 150 ms after show(), so the screen capture is taken after the dialog has had that
        // long to appear. Each opening of the dialog replaces optionalFile with a new capture.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        saveOptionalImage();
                    }
                },
                150);
    }

    /**
     * Both the close icon and the agree button only dismiss; retrying is up to the user, since
     * onSimRegFailed has already re-enabled submit.
     */
    private void showFailedDialog(String message) {
        if (!isAdded() || getView() == null) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_layout_sim_reg_failed, null, false);

        TextView tvDescription = dialogLayout.findViewById(R.id.tvDescription);
        tvDescription.setText(message);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogLayout)
                .setCancelable(true)
                .show();

        View imgDismissDialog = dialogLayout.findViewById(R.id.imgDismissDialog);
        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
            }
        });

        View btnAgree = dialogLayout.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
            }
        });

    }

    @OnClick(R.id.tvCheckBoxText)
    void tvCheckBoxTextClick() {
        showTermsDialog();
    }

    /**
     * Agree dismisses the dialog and ticks the terms checkbox; the close icon leaves the checkbox
     * unchanged. Validation opens this dialog when the box is unticked, and ticking it here does
     * not resubmit.
     */
    private void showTermsDialog() {
        if (!isAdded() || getView() == null) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_layout_sim_reg_terms_condi, null, false);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogLayout)
                .setCancelable(true)
                .show();

        View imgDismissDialog = dialogLayout.findViewById(R.id.imgDismissDialog);
        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
            }
        });

        View btnAgree = dialogLayout.findViewById(R.id.btnAgree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
                if (!cbTermsAndCond.isChecked()) {
                    cbTermsAndCond.setChecked(true);
                }
            }
        });

    }

    /**
     * Toggles the optional information section with an animated transition on the base class's
     * container, swapping the plus and minus icons to match.
     */
    @OnClick(R.id.tvOptionalInfo)
    void tvOptionalInfoClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        TransitionManager.beginDelayedTransition(container);
        if (llOptionalInformation.getVisibility() == View.VISIBLE) {
            llOptionalInformation.setVisibility(View.GONE);
            tvOptionalInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plus_filled, 0, 0, 0);
        } else {
            llOptionalInformation.setVisibility(View.VISIBLE);
            tvOptionalInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_minus_filled, 0, 0, 0);
        }
    }

    private void setupNrcSpinner() {
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, AppUtils.INSTANCE.getNrcStates());
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }

    /**
     * Passport is the only ID type offered, which fits the fixed "Passport No" label passed to the
     * confirmation dialog.
     */
    private void populateIdTypeSpinner() {
        List<String> sampleList = new ArrayList<>();
        sampleList.add(getString(R.string.label_passport));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sampleList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerIdType.setAdapter(adapter);
    }

    /**
     * Runs from both onActivityCreated and onResume, and each time rebuilds the ID type adapter
     * and applies the photo labels again to slots that hold no photo.
     */
    private void setupViews() {
        tvCheckBoxText.setText(Html.fromHtml(getString(R.string.sim_reg_checkbox)));
        if (dataManager.getNrcData() != null) {
            onNrcDataLoaded(dataManager.getNrcData());
        }
        populateIdTypeSpinner();
        setupNrcSpinner();
    }

    /**
     * Below API 23 the permission was granted at install, so the picker opens directly. On newer
     * versions a missing camera permission only triggers the request; the picker is not opened in
     * that call.
     */
    private void checkCameraPermissionAndCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if the Camera permission has been granted
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not available
                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
            } else {
                showImagePickerDialog("");
            }
        } else {
            // Permission is automatically granted on sdk<23 upon installation
            showImagePickerDialog("");
        }
    }

    /**
     * Creates a uniquely named .jpg with the given prefix in the app's external Pictures
     * directory. It throws IOException when the file cannot be created.
     */
    private File createTempImageFile(String tmImage) throws IOException {
        return File.createTempFile(
                tmImage,  /* prefix */
                ".jpg",         /* suffix */
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
    }

    // Decodes the file downsampled by a power of two so that it fits maxImageDimension
    private Bitmap decodeScaledFile(File file) throws IOException {
        AppLogger.logTagged("decodeFile", "called");
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        FileInputStream stream1 = new FileInputStream(file);
        BitmapFactory.decodeStream(stream1, null, o);
        stream1.close();
        int scale = 1;
        if (o.outHeight > maxImageDimension || o.outWidth > maxImageDimension) {
            // Picks the smallest power-of-two divisor that brings the longer side to
            // maxImageDimension or below. For a 2400 px side, 1000/2400 ≈ 0.417,
            // log(0.417)/log(0.5) ≈ 1.26, the ceiling is 2, so scale is 4 and the decode is 600
            // px. Images with both sides at or below 1000 keep scale 1.
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(maxImageDimension / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }
        AppLogger.logTagged("scale", scale + "");
        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        FileInputStream stream2 = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
        stream2.close();
        return bitmap;
    }

    /**
     * The first pass reads only the image bounds. The second decodes with a sample size from
     * calculateInSampleSize against imgCaptureOne's current width and height, so the result
     * depends on the preview's laid-out size.
     */
    private Bitmap decodeFrontImage(File file) throws IOException {
        AppLogger.logTagged("decodeFile", "called");
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        FileInputStream stream1 = new FileInputStream(file);
        BitmapFactory.decodeStream(stream1, null, o);
        stream1.close();
        int scale = 1;
        AppLogger.logTagged("scale", scale + "");

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = calculateInSampleSize(o, imgCaptureOne.getWidth(), imgCaptureOne.getHeight());
        FileInputStream stream2 = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
        stream2.close();
        return bitmap;
    }

    /**
     * Returns the largest power of two for which both halved dimensions, divided by it, still
     * reach the requested size. For 4000×3000 against 400×300, halves 2000×1500 allow 2, 4 and 8
     * (500×375 ≥ 400×300) but not 16, so it returns 8. An image that already fits gets 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * Same two-pass decode as decodeFrontImage, sized to imgCaptureTwo.
     */
    private Bitmap decodeBackImage(File file) throws IOException {
        AppLogger.logTagged("decodeFile", "called");
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        FileInputStream stream1 = new FileInputStream(file);
        BitmapFactory.decodeStream(stream1, null, o);
        stream1.close();
        int scale = 1;
        AppLogger.logTagged("scale", scale + "");
        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = calculateInSampleSize(o, imgCaptureTwo.getWidth(), imgCaptureTwo.getHeight());
        FileInputStream stream2 = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
        stream2.close();
        return bitmap;
    }

    /**
     * Decodes the JPEG bytes twice: first for bounds only, then with the computed sample size.
     * Each toByteArray() call makes a fresh copy of the buffer.
     */
    private Bitmap decodeCompressedBytes(ByteArrayOutputStream baos, int targetHeight, int targetWidth) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
    }

    /**
     * Any ID edit, including text set by OCR or cleared after an OCR failure, resets eligibility.
     * The check button is enabled only while the field is non-empty.
     */
    private TextWatcher idNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
     * Puts the form back into the unchecked state: prompt text, hidden result icon, visible check
     * button, dimmed container and disabled submit. The terms checkbox's enabled state is left as
     * it was.
     */
    private void resetEligibilityState() {
        eligible = false;
        imgEligibility.setVisibility(View.GONE);
        tvEligibility.setText(getString(R.string.check_your_id_to_proceed_registration));
        tvEligibility.setTextColor(Color.parseColor("#007AD0"));
        btnCheckReg.setVisibility(View.VISIBLE);

        containerView.setAlpha(0.7f);
        btnSubmit.setEnabled(false);

    }

    /**
     * Reads the cached data through dataManager to refresh the photo labels and decide whether the
     * second photo is shown.
     */
    public void onNrcDataLoaded(NrcData nrcData) {
        applyOcrLabels();
        updateSecondImageVisibility();
    }

    /**
     * Uses the entry with id 1. If no entry matches, the loop leaves the last list element in
     * isSecondRequired and that entry decides. Only isRequired() == 0 hides the second photo; any
     * other value, or an empty list, shows it. A null chain leaves visibility unchanged.
     */
    private void updateSecondImageVisibility() {
        if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null
                && dataManager.getNrcData().getData().getAttribute() != null
                && dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList() != null) {
            IsSecondImageRequired isSecondRequired = null;
            for (int i = 0; i < dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().size(); i++) {
                isSecondRequired = dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().get(i);
                if (isSecondRequired != null && isSecondRequired.getId() == 1) {
                    break;
                }
            }
            if (isSecondRequired != null && (isSecondRequired.isRequired() == 0)) {
                imgCaptureTwo.setVisibility(View.GONE);
                tvTakePhotoTwo.setVisibility(View.GONE);
            } else {
                imgCaptureTwo.setVisibility(View.VISIBLE);
                tvTakePhotoTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    // Apply Ocr Labels
    private void applyOcrLabels() {
        if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().getOcrEnable() != null) {
            List<OcrEnable> ocrEnableList = dataManager.getNrcData().getData().getAttribute().getOcrEnable();
            for (int i = 0; i < ocrEnableList.size(); i++) {
                if (ocrEnableList.get(i).getId() != null && ocrEnableList.get(i).getId().equals(1) && ocrEnableList.get(i).getImageFront() != null
                        && ocrEnableList.get(i).getImageRear() != null) {
                    if (!frontImageCaptured && ocrEnableList.get(i).getImageFront().equals(1)) {
                        tvTakePhotoOne.setText(getString(R.string.scan_passport_page_with_personal_details));
                    } else if (!frontImageCaptured) {
                        tvTakePhotoOne.setText(getString(R.string.label_passport_page));
                    }
                    if (!backImageCaptured && ocrEnableList.get(i).getImageRear().equals(1)) {
                        tvTakePhotoTwo.setText(getString(R.string.scan_visa_page));
                    } else if (!backImageCaptured) {
                        tvTakePhotoTwo.setText(getString(R.string.label_visa_page));
                    }
                }
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure, which scrolls to the field and
     * toasts: name present; name of letters and spaces only ("Mary Ann" passes, "Mary-Ann" fails);
     * ID present; front photo captured; back photo captured if the id-1 entry says isRequired() ==
     * 1; terms ticked. An unticked box opens the terms dialog instead of a toast.
     */
    private boolean validateSubmitForm() {
        String fullName = etFullName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(fullName)) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", etFullName.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_full_name), Toast.LENGTH_LONG).show();
            return false;
        } else if (!TextUtils.isEmpty(fullName) && !fullName.matches("^[a-zA-Z ]+$")) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", etFullName.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), R.string.valid_name_msg, Toast.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(idNumber)) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumber.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_passort_number), Toast.LENGTH_LONG).show();
            return false;
        } else if (!frontImageCaptured) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", imgCaptureOne.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_first_page_photo), Toast.LENGTH_LONG).show();
            return false;
        } else if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList() != null) {
            IsSecondImageRequired isSecondRequired = null;
            for (int i = 0; i < dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().size(); i++) {
                isSecondRequired = dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().get(i);
                if (isSecondRequired != null && isSecondRequired.getId() == 1) {
                    break;
                }
            }

            if (isSecondRequired != null && (isSecondRequired.isRequired() == 1) && !backImageCaptured) {
                ObjectAnimator.ofInt(nestedScrollView, "scrollY", imgCaptureTwo.getTop())
                        .setDuration(500).start();
                Toast.makeText(getActivity(), getString(R.string.msg_enter_visa_page_photo), Toast.LENGTH_LONG).show();
                return false;
            }
            if (!cbTermsAndCond.isChecked()) {
                showTermsDialog();
                return false;
            }
        } else if (!cbTermsAndCond.isChecked()) {
            showTermsDialog();
            return false;
        }
        return true;
    }

    /**
     * btnSubmitClick disables submit before calling this, so every failure enables it again. The
     * contact number must pass isValidMyanmarNumber. The OTP only has to be non-empty, so a
     * partial code such as "12" passes this check. requestId must be a non-zero value from an OTP
     * response.
     */
    private boolean validateOtherRegistration() {
        if (TextUtils.isEmpty(etContactNumber.getText().toString())
                || !isValidMyanmarNumber(etContactNumber.getText().toString())) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", etContactNumber.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_valid_number), Toast.LENGTH_LONG).show();
            btnSubmit.setClickable(true);
            btnSubmit.setEnabled(true);
            return false;
        } else if (TextUtils.isEmpty(getOtpCode())) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", containerViewOtpValidation.getBottom())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_valid_otp), Toast.LENGTH_LONG).show();
            btnSubmit.setClickable(true);
            btnSubmit.setEnabled(true);
            return false;
        } else if (requestId == null || requestId == 0) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", btnGetSimRegOtp.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_validate_phone_number), Toast.LENGTH_LONG).show();
            btnSubmit.setClickable(true);
            btnSubmit.setEnabled(true);
            return false;
        }
        return true;
    }

    // Getting Personal contact from phone book
    @OnClick(R.id.ivContactPick)
    void ivContactClick() {
        if (otpSent) {
            return;
        }
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        requestContactPermission();
    }

    /**
     * contactPermissionRequestCode comes from the base class. When permission is missing,
     * pickContact runs later from onRequestPermissionsResult, and only after a grant.
     */
    @Override
    protected void requestContactPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if the Contacts permission has been granted
            if (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not available
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        contactPermissionRequestCode);
            } else {
                pickContact();
            }
        } else {
            pickContact();
        }
    }

    /**
     * Only a granted contact permission is acted on; a denial or any other request code does
     * nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == contactPermissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickContact();
        }
    }

    /**
     * "Other" shows the number and OTP sections and attaches the four OTP watchers; "self" hides
     * them and detaches the watchers. Alternating choices never leaves a box with the same watcher
     * attached twice. Digits already typed stay in the boxes.
     */
    private void onRegistrationTypeChanged(RadioGroup rgUserSimInfo, int i) {
        switch (i) {
            case R.id.rbOtherRegistration:
                containerViewOtherRegNumber.setVisibility(View.VISIBLE);
                containerViewOtpValidation.setVisibility(View.VISIBLE);
                etOtp1.addTextChangedListener(otp1Watcher);
                etOtp2.addTextChangedListener(otp2Watcher);
                etOtp3.addTextChangedListener(otp3Watcher);
                etOtp4.addTextChangedListener(otp4Watcher);
                break;
            case R.id.rbSelfRegistration:
                containerViewOtherRegNumber.setVisibility(View.GONE);
                containerViewOtpValidation.setVisibility(View.GONE);
                etOtp1.removeTextChangedListener(otp1Watcher);
                etOtp2.removeTextChangedListener(otp2Watcher);
                etOtp3.removeTextChangedListener(otp3Watcher);
                etOtp4.removeTextChangedListener(otp4Watcher);
                break;
        }
    }

    /**
     * The "sent" text changes only when the user's own MSISDN is known, yet it shows the contact
     * field's number. The interval, consent flag, request id and type are stored for the
     * countdown, submit and resend. The contact field is locked and otpSent set. The OTP button
     * stays disabled from the request; showError is what re-enables it.
     */
    @Override
    public void onOtpRequested(RequestOtpResponse response) {
        if (response != null) {
            if (response.getData() != null) {
                if (response.getData().getAttribute() != null) {
                    if (dataManager.getMsisdn() != null && !TextUtils.isEmpty(dataManager.getMsisdn())) {
                        tvOtpSent.setText("We have sent an OTP to\n" + etContactNumber.getText().toString());
                    }
                    resendCountdown = response.getData().getAttribute().getResendInterval();
                    consentPopupFlag = response.getData().getAttribute().isConsentPopup();
                    requestId = response.getData().getAttribute().getRequestId();
                    requestType = response.getData().getAttribute().getRequestType();
                    startResendCountdown();
                    etContactNumber.setEnabled(false);
                    otpSent = true;
                }
            }
        }
    }

    /**
     * Starts a countdown only when none is running. The first tick is posted at once, and the
     * lambda is kept in countdownRunnable so each tick can repost that same object.
     */
    private void startResendCountdown() {
        if (countdownHandler == null) {
            countdownHandler = new Handler();
            countdownHandler.postDelayed(countdownRunnable = () -> tickResendCountdown(), 0);
        }
    }

    /**
     * Shows the remaining seconds, decrements, then reposts itself every 1000 ms. A start of 30
     * shows "00:30" down to "00:01", and the resend link appears on the following tick. Values
     * below 10 get a leading zero, e.g. 5 shows "00:05". At zero the handler is cleared so a later
     * start can begin afresh. When the fragment is no longer attached the tick clears the handler
     * and returns without reposting.
     */
    private void tickResendCountdown() {
        if (!isAdded() || getView() == null) {
            countdownHandler = null;
            return;
        }

        if (resendCountdown > 0) {
            tvResendOtp.setClickable(false);
            tvResendOtp.setEnabled(false);
            tvResendOtp.setVisibility(View.GONE);
            if (resendCountdown > 9) {
                tvDontGetOtp.setText("Don’t get OTP? 00:" + resendCountdown);
            } else {
                tvDontGetOtp.setText("Don’t get OTP? 00:0" + resendCountdown);
            }
            resendCountdown--;
            countdownHandler.postDelayed(countdownRunnable, 1000);
        } else {
            tvResendOtp.setClickable(true);
            tvResendOtp.setEnabled(true);
            tvResendOtp.setVisibility(View.VISIBLE);
            tvDontGetOtp.setText("Don’t get OTP?");
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler = null;
        }
    }


    /**
     * Starting the retriever asks Play Services to deliver a matching SMS as a broadcast. The
     * receiver is registered only in the success callback.
     */
    private void startSmsRetriever() {
// Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(requireActivity());

// Starts SmsRetriever; the matching SMS message is delivered via a Broadcast Intent with
// action SmsRetriever#SMS_RETRIEVED_ACTION.
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(o -> {
            onSmsRetrievalStarted(o);
        });
    }

    /**
     * Requires the form checks of validateOtpRequestForm, which skip the terms, and a valid
     * contact number. The SMS Retriever starts only when the reported Play Services version is at
     * least the given threshold. The button stays dimmed and disabled until showError restores it.
     */
    @OnClick(R.id.btnGetSimRegOtp)
    void getSimRegOtpClick() {
        if (validateOtpRequestForm() && isValidMyanmarNumber(etContactNumber.getText().toString())) {
            Toast.makeText(requireContext(), "Getting OTP", Toast.LENGTH_SHORT).show();
            presenter.requestOtpForOtherNumber(etContactNumber.getText().toString());
            int playServices = AppUtils.getPlayServicesVersion(requireActivity());
            if (playServices >= 10200000) {
                startSmsRetriever();
            }
            btnGetSimRegOtp.setAlpha(0.7f);
            btnGetSimRegOtp.setEnabled(false);
        }
    }

    /**
     * Same ordered checks as validateSubmitForm without the terms box, so an OTP can be requested
     * before the terms are accepted. Both final branches return true.
     */
    private boolean validateOtpRequestForm() {
        String fullName = etFullName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();

        if (TextUtils.isEmpty(fullName)) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", etFullName.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_full_name), Toast.LENGTH_LONG).show();
            return false;
        } else if (!TextUtils.isEmpty(fullName) && !fullName.matches("^[a-zA-Z ]+$")) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", etFullName.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), R.string.valid_name_msg, Toast.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(idNumber)) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", etIdNumber.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_passort_number), Toast.LENGTH_LONG).show();
            return false;
        } else if (!frontImageCaptured) {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", imgCaptureOne.getTop())
                    .setDuration(500).start();
            Toast.makeText(getActivity(), getString(R.string.msg_enter_first_page_photo), Toast.LENGTH_LONG).show();
            return false;
        } else if (dataManager.getNrcData() != null && dataManager.getNrcData().getData() != null && dataManager.getNrcData().getData().getAttribute() != null && dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList() != null) {
            IsSecondImageRequired isSecondRequired = null;
            for (int i = 0; i < dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().size(); i++) {
                isSecondRequired = dataManager.getNrcData().getData().getAttribute().isSecondImageRequiredList().get(i);
                if (isSecondRequired != null && isSecondRequired.getId() == 1) {
                    break;
                }
            }
            if (isSecondRequired != null && (isSecondRequired.isRequired() == 1) && !backImageCaptured) {
                ObjectAnimator.ofInt(nestedScrollView, "scrollY", imgCaptureTwo.getTop())
                        .setDuration(500).start();
                Toast.makeText(getActivity(), getString(R.string.msg_enter_visa_page_photo), Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The leading group can match the empty string, so the first four consecutive digits anywhere
     * in the message are taken: "Code 123456" gives "1234". A null message or no match gives null.
     */
    private String extractOtpFromSms(String message) {
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        if (message != null) {
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                if (matcher.group().length() > 0 && matcher.group(0) != null) {
                    return matcher.group(0);
                }
            }
        }
        return null;
    }

    /**
     * Fills the boxes only for a code of exactly four characters. Each setText fires that box's
     * watcher, moving focus along and finally hiding the keyboard.
     */
    private void fillOtpFields(String otp) {
        if (!isAdded() || getView() == null) {
            return;
        }

        if (otp != null && otp.length() == 4) {
            etOtp1.setText(String.valueOf(otp.charAt(0)));
            etOtp2.setText(String.valueOf(otp.charAt(1)));
            etOtp3.setText(String.valueOf(otp.charAt(2)));
            etOtp4.setText(String.valueOf(otp.charAt(3)));

        }
    }

    /**
     * Called for presenter errors. It restores the OTP button's alpha and enabled state so the
     * user can request again, then toasts the message or "Failed".
     */
    @Override
    public void showError(String message) {
        btnGetSimRegOtp.setAlpha(1f);
        btnGetSimRegOtp.setEnabled(true);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resend needs the type and id from a prior OTP response. The link is made unclickable until
     * the answer arrives in onBalanceTransferred, which restarts the countdown that hides it.
     */
    @OnClick(R.id.tvResendOtp)
    void tvResendOtpClick() {
        if (requestType != null && requestId != null) {
            tvResendOtp.setClickable(false);
            presenter.resendOtp(requestType, requestId, etContactNumber.getText().toString());
        }
    }

    /**
     * Joins the boxes in order and skips empty ones, so "1", "", "3", "4" gives "134". The result
     * is empty when all four are empty.
     */
    private String getOtpCode() {
        String otp = "";
        if (!TextUtils.isEmpty(etOtp1.getText().toString())) {
            otp = etOtp1.getText().toString();
        }
        if (!TextUtils.isEmpty(etOtp2.getText().toString())) {
            otp += etOtp2.getText().toString();
        }
        if (!TextUtils.isEmpty(etOtp3.getText().toString())) {
            otp += etOtp3.getText().toString();
        }
        if (!TextUtils.isEmpty(etOtp4.getText().toString())) {
            otp += etOtp4.getText().toString();
        }

        return otp;
    }

    /**
     * Profile data is not used by this screen, so this SimRegView callback does nothing.
     */
    @Override
    public void onProfileLoaded(HomeProfile profile) {

    }

    /**
     * Handles the resend response: shows its message when there is one, sets the countdown back to
     * 30 and starts it. If a countdown is still running, only the value is reset, and the running
     * ticks continue from 30.
     */
    @Override
    public void onBalanceTransferred(BalanceTransfer balanceTransfer) {
        if (!isAdded() || getView() == null) {
            return;
        }

        if (balanceTransfer != null) {
            if (balanceTransfer.getData() != null) {
                if (balanceTransfer.getData().getAttribute() != null) {
                    if (balanceTransfer.getData().getAttribute().getResponse() != null && !TextUtils.isEmpty(balanceTransfer.getData().getAttribute().getResponse().getMessage())) {
                        Toast.makeText(getActivity(), balanceTransfer.getData().getAttribute().getResponse().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    resendCountdown = 30;
                    startResendCountdown();
                }
            }
        }
    }

    /**
     * Clears the slot's file reference (the file on disk is left), its preview and its captured
     * flag, and restores the generic page label and style. Any slot value other than 1 is treated
     * as slot 2.
     */
    public void resetCaptureSlot() {
        if (captureSlot == 1) {
            frontImageFile = null;
            imgCaptureOne.setImageDrawable(null);
            tvTakePhotoOne.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_sim_reg_photo));
            tvTakePhotoOne.setText(R.string.label_id_front_page);
            tvTakePhotoOne.setTextColor(Color.parseColor("#FF4A4A4A"));
            frontImageCaptured = false;
        } else {
            backImageFile = null;
            imgCaptureTwo.setImageDrawable(null);
            tvTakePhotoTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_sim_reg_photo));
            tvTakePhotoTwo.setText(R.string.label_id_back_page);
            tvTakePhotoTwo.setTextColor(Color.parseColor("#FF4A4A4A"));
            backImageCaptured = false;
        }
    }

    /**
     * Writes a screenshot of the activity to a new temp file at JPEG quality 100. It then decodes
     * that file with a power-of-two downsample toward maxImageDimension and saves it again, so the
     * uploaded screenshot is the smaller version.
     */
    private void saveOptionalImage() {
        try {
            optionalFile = createTempImageFile("optionalFile1");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Bitmap bitmap = ScreenCaptureUtils.captureScreen(getActivity());
        AppLogger.logTagged("dialogTest 1", bitmap.getByteCount() + "");
        saveBitmapToFile(bitmap, optionalFile);
        try {
            Bitmap compressedBitmap = decodeScaledFile(optionalFile);
            saveBitmapToFile(compressedBitmap, optionalFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppLogger.logTagged("dialogTest 2", optionalFile.length() + "");
    }
}
