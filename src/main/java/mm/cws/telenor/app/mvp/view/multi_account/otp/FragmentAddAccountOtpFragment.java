/*
 * Runs the OTP entry screen for adding an account: onCreate reads the request type, id, resend
 * interval and phone number from the arguments, and onActivityCreated creates the presenter and
 * wires four one-character fields. The fields' watchers move focus along and call
 * presenter.validateOtp once four characters are present and requestId is positive. A
 * Handler-driven countdown hides the resend link until it reaches zero; a tap calls
 * presenter.resendOtp, and onBalanceTransferSuccess restarts the countdown at 30. With a recent
 * enough Play services, an SMS Retriever receiver fills the fields from a four-digit code in the
 * message, which triggers the same validation. The validation result shows a dialog whose buttons
 * pop back to the link-management entry and call updateLinkAccounts(null).
 */
package mm.cws.telenor.app.mvp.view.multi_account.otp;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.multi_account.AddAccountOtpValidationResponse;
import mm.cws.telenor.app.mvp.presenter.multiaccount.otp.AddAccountOtpPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.linkmgt.LinkMgtViewModel;
import mm.cws.telenor.app.utils.AppUtils;

public class FragmentAddAccountOtpFragment extends BaseDashboardFragment implements AddAccountOtpView {
    @BindView(R.id.tvOtpSent)
    TextView tvOtpSent;
    @BindView(R.id.tvDontGetOtp)
    TextView tvDontGetOtp;
    @BindView(R.id.tvResendOtp)
    TextView tvResendOtp;
    @BindView(R.id.etOtp1)
    EditText etOtp1;
    @BindView(R.id.etOtp2)
    EditText etOtp2;
    @BindView(R.id.etOtp3)
    EditText etOtp3;
    @BindView(R.id.etOtp4)
    EditText etOtp4;
    private AddAccountOtpPresenter presenter;

    /**
     * An empty type and an id of -1 mean no request: validation needs requestId above zero, and
     * resending also needs a non-empty type, so with missing arguments neither call is made.
     */
    private String requestType = "";
    private int requestId = -1;

    /**
     * On a single character in the first field, focus moves to the next field and the fields are
     * checked; validation runs only when their joined text is exactly four characters, so a
     * deletion (length 0) neither moves focus nor validates.
     */
    private TextWatcher otp1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s.length() == 1) {
                etOtp2.requestFocus();
                String otpCode = getOtpCode();
                if (!TextUtils.isEmpty(otpCode) && otpCode.length() == 4) {
                    AppUtils.hideKeyboard(requireActivity());
                    if (requestId > 0)
                        presenter.validateOtp(otpCode, requestId);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher otp2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s.length() == 1) {
                etOtp3.requestFocus();
                String otpCode = getOtpCode();
                if (!TextUtils.isEmpty(otpCode) && otpCode.length() == 4) {
                    AppUtils.hideKeyboard(requireActivity());
                    if (requestId > 0)
                        presenter.validateOtp(otpCode, requestId);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher otp3Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s.length() == 1) {
                etOtp4.requestFocus();
                String otpCode = getOtpCode();
                if (!TextUtils.isEmpty(otpCode) && otpCode.length() == 4) {
                    AppUtils.hideKeyboard(requireActivity());
                    if (requestId > 0)
                        presenter.validateOtp(otpCode, requestId);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The last field has no next field, so it only hides the keyboard before running the same
     * four-character check.
     */
    private TextWatcher otp4Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s.length() == 1) {
                AppUtils.hideKeyboard(requireActivity());
                String otpCode = getOtpCode();
                if (!TextUtils.isEmpty(otpCode) && otpCode.length() == 4) {
                    AppUtils.hideKeyboard(requireActivity());
                    if (requestId > 0)
                        presenter.validateOtp(otpCode, requestId);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Joins the fields in order and skips empty ones, so gaps close up: fields "", "2", "3", "4"
     * give "234", which fails the callers' length-4 test.
     */
    private String getOtpCode() {
        String generateKey = "";
        if (!TextUtils.isEmpty(etOtp1.getText().toString()))
            generateKey = etOtp1.getText().toString();
        if (!TextUtils.isEmpty(etOtp2.getText().toString()))
            generateKey += etOtp2.getText().toString();
        if (!TextUtils.isEmpty(etOtp3.getText().toString()))
            generateKey += etOtp3.getText().toString();
        if (!TextUtils.isEmpty(etOtp4.getText().toString()))
            generateKey += etOtp4.getText().toString();
        return generateKey;
    }

    /**
     * A non-null resendHandler marks a running countdown; startResendTimer checks it so a second
     * countdown is not started, and the tick nulls it when the count ends or the view is gone.
     */
    private Runnable resendTimerTask = null;
    private Handler resendHandler = null;
    /**
     * Overwritten in onCreate from the interval argument, and reset to 30 after a successful
     * resend.
     */
    private Integer resendCountdown = 30;

    private String phoneNumber = "";

    /**
     * The empty first alternative always matches, so find locates the first run of four digits
     * anywhere: "Code 123456" yields "1234" and "PIN is 5678." yields "5678"; a null message or
     * one without four digits gives null.
     */
    private String extractOtp(String message) {
        Pattern pattern = Pattern.compile("(|^)\\d{4}");

        if (message != null) {
            Matcher matcher = pattern.matcher(message);
            if (matcher.find() && matcher.group().length() > 0 && matcher.group(0) != null) {
                return matcher.group(0);
            }
        }
        return null;
    }

    /**
     * Sets the sent-to text only for a non-empty number, starts the countdown, then focuses the
     * first field a second later; focusOtpInput rechecks that the fragment is attached because it
     * may have gone within that second.
     */
    private void initOtpScreen() {
        if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber))
            tvOtpSent.setText(getString(R.string.we_have_sent_an_otp_to_x, phoneNumber));

        startResendTimer();

        new Handler().postDelayed(() -> {
            focusOtpInput();
        }, 1000);
    }

    private void focusOtpInput() {
        if (isAdded() && getView() != null) {
            etOtp1.requestFocus();
            AppUtils.showKeyboard(requireActivity(), etOtp1);
        }
    }

    /**
     * Both buttons of showAlert's dialog dismiss it and pop one back-stack entry, leaving this
     * screen.
     */
    private void onDismissClick(AlertDialog errorDialog, View view) {
        errorDialog.dismiss();
        getParentFragmentManager().popBackStack();
    }

    private void onOkClick(AlertDialog errorDialog, View view) {
        errorDialog.dismiss();
        getParentFragmentManager().popBackStack();
    }

    /**
     * Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is popped along with
     * everything above it; both buttons of the validation dialog do this and then call
     * updateLinkAccounts(null).
     */
    private void onDismissNavigateClick(AlertDialog errorDialog, View view) {
        errorDialog.dismiss();
        getParentFragmentManager().popBackStack("MultiAcLinkMgtFragment", 1);
        LinkMgtViewModel.INSTANCE.updateLinkAccounts(null);
    }

    private void onOkNavigateClick(AlertDialog errorDialog, View view) {
        errorDialog.dismiss();
        getParentFragmentManager().popBackStack("MultiAcLinkMgtFragment", 1);
        LinkMgtViewModel.INSTANCE.updateLinkAccounts(null);
    }

    /**
     * Each tick shows the remaining seconds, decrements and reposts itself one second later.
     * Starting from 30, the count shows 30 down to 1, then resend appears 30 seconds in. If the
     * view is gone, nothing is reposted and resendHandler is cleared for a later start.
     */
    private void resendTimerTick() {
        if (!isAdded() || getView() == null) {
            resendHandler = null;
        }
        if (isAdded() && getView() != null) {
            if (resendCountdown > 0) {
                tvResendOtp.setClickable(false);
                tvResendOtp.setEnabled(false);
                tvResendOtp.setVisibility(View.GONE);
                // Counts above 9 use the _00 string as prefix and counts of 9 or below use the
                // _000 string, with the count appended: 12 becomes the _00 text plus "12", and 5
                // becomes the _000 text plus "5".
                if (resendCountdown > 9)
                    tvDontGetOtp.setText(getString(R.string.don_t_get_otp_00) + this.resendCountdown);
                else
                    tvDontGetOtp.setText(getString(R.string.don_t_get_otp_000) + this.resendCountdown);
                resendCountdown--;
                // resendTimerTask was assigned in startResendTimer before the first tick ran, so
                // the same runnable is reposted.
                resendHandler.postDelayed(resendTimerTask, 1000);
            } else {
                tvResendOtp.setClickable(true);
                tvResendOtp.setEnabled(true);
                tvResendOtp.setVisibility(View.VISIBLE);
                tvDontGetOtp.setText(getString(R.string.don_t_get_otp));
                // Nulling the handler lets a later startResendTimer, such as the one after a
                // resend, begin a new countdown.
                resendHandler.removeCallbacks(resendTimerTask);
                resendHandler = null;
            }
        }
    }

    /**
     * Runs only once the SMS Retriever client has started, so the receiver is registered only
     * after that.
     */
    private void onSmsRetrieverSuccess(Void unused) {
        registerSmsReceiver();
    }

    /**
     * requestInterval and requestId are unboxed by putInt, so passing null throws
     * NullPointerException; the keys are read back in onCreate.
     */
    public static FragmentAddAccountOtpFragment newInstance(String requestType, Integer requestInterval, Integer requestId, String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("REQUEST_TYPE_KEY", requestType);
        bundle.putInt("REQUEST_INTERVAL_KEY", requestInterval);
        bundle.putInt("REQUEST_ID_KEY", requestId);
        bundle.putString("PHONE_NUMBER_KEY", phoneNumber);
        FragmentAddAccountOtpFragment fragment = new FragmentAddAccountOtpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registered with SmsRetriever.SEND_PERMISSION, so only broadcasts from a sender holding that
     * permission reach the receiver; the field keeps it so onDestroyView can unregister it.
     */
    private void registerSmsReceiver() {
        if (isAdded() && getView() != null) {
            IntentFilter intentFilter = new IntentFilter();

            receiver = new SmsReceiver();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            getActivity().registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    /**
     * Fields 2 to 4 are cleared first because each setText fires that field's watcher. With them
     * empty, setting fields 1 to 3 yields codes of length 1 to 3, and only setting field 4
     * completes four characters and calls validateOtp once, so field 1 never joins stale digits
     * into an early code.
     */
    private void fillOtpFields(String otp) {
        if (isAdded() && getView() != null) {
            if (otp != null && otp.length() == 4) {
                etOtp2.setText("");
                etOtp3.setText("");
                etOtp4.setText("");
                etOtp1.setText(String.valueOf(otp.charAt(0)));
                etOtp2.setText(String.valueOf(otp.charAt(1)));
                etOtp3.setText(String.valueOf(otp.charAt(2)));
                etOtp4.setText(String.valueOf(otp.charAt(3)));
            }
        }
    }

    /**
     * Assigns resendTimerTask in the same statement that posts it with no delay, so the first tick
     * runs on the next loop pass and can repost that task.
     */
    private void startResendTimer() {
        if (resendHandler == null) {
            resendHandler = new Handler();
            resendHandler.postDelayed(resendTimerTask = () -> resendTimerTick(), 0);
        }
    }

    private void startSmsRetriever() {
        SmsRetriever.getClient(getActivity()).startSmsRetriever().addOnSuccessListener(unused -> onSmsRetrieverSuccess(unused));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_account_otp;
    }

    @Override
    public void showError(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlert(String title, String description) {
        AlertDialog errorDialog;
        View view = getLayoutInflater().inflate(R.layout.dialog_telenor_assoc_load_balance_error, null, false);
        ImageView imgCancel = view.findViewById(R.id.imgDismissDialog);
        TextView tvTitle = view.findViewById(R.id.txtTitle);
        TextView tvDescription = view.findViewById(R.id.txtDescription);
        tvTitle.setText(title);
        tvDescription.setText(description);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(view)
                .setCancelable(true);
        errorDialog = builder.show();
        imgCancel.setOnClickListener(view1 -> onDismissClick(errorDialog, view1));
        view.findViewById(R.id.btnOK).setOnClickListener(view1 -> onOkClick(errorDialog, view1));
    }

    /**
     * The presenter is created and attached before the watchers are added, since any watcher may
     * call validateOtp. The timer starts after view binding, and SMS autofill is tried only at or
     * above the Play services version threshold; otherwise the code must be typed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new AddAccountOtpPresenter(this.dataManager);
        presenter.attachView(this);

        etOtp1.addTextChangedListener(otp1Watcher);
        etOtp2.addTextChangedListener(otp2Watcher);
        etOtp3.addTextChangedListener(otp3Watcher);
        etOtp4.addTextChangedListener(otp4Watcher);

        initOtpScreen();

        if (AppUtils.getPlayServicesVersion(getActivity()) >= 10200000)
            startSmsRetriever();
    }

    /**
     * Runs before onActivityCreated, so the countdown's start value is in place when the timer
     * begins; a missing interval key leaves -1, which makes the first tick show the resend link at
     * once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.requestType = getArguments().getString("REQUEST_TYPE_KEY", "");
            this.requestId = getArguments().getInt("REQUEST_ID_KEY", -1);
            this.resendCountdown = getArguments().getInt("REQUEST_INTERVAL_KEY", -1);
            this.phoneNumber = getArguments().getString("PHONE_NUMBER_KEY", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setFabVisible(true);
        setSubtitle(getString(R.string.label_add_account));
        setButtonEnabled(true);
        setRefreshing(true);
    }

    /**
     * The receiver is unregistered before the view goes and the field is nulled, so a later
     * onDestroyView does not unregister it twice.
     */
    @Override
    public void onDestroyView() {
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Toasts the server message when present, then restarts the countdown at 30; startResendTimer
     * starts it only if the previous countdown has already cleared resendHandler.
     */
    @Override
    public void onBalanceTransferSuccess(BalanceTransfer transfer) {
        if (isAdded() && getView() != null && transfer.getData() != null
                && transfer.getData().getAttribute() != null) {
            if (transfer.getData().getAttribute().getResponse() != null
                    && !TextUtils.isEmpty(transfer.getData().getAttribute().getResponse().getMessage()))
                Toast.makeText(getActivity(), transfer.getData().getAttribute().getResponse().getMessage(), Toast.LENGTH_LONG).show();

            resendCountdown = 30;

            startResendTimer();
        }
    }

    /**
     * Unlike showAlert, both buttons here return to the link-management entry rather than going
     * one step back.
     */
    @Override
    public void onOtpValidated(AddAccountOtpValidationResponse response) {
        AlertDialog errorDialog;
        View view = getLayoutInflater().inflate(R.layout.dialog_telenor_assoc_load_balance_error, null, false);
        ImageView imgCancel = view.findViewById(R.id.imgDismissDialog);
        TextView tvDescription = view.findViewById(R.id.txtDescription);
        TextView tvTitle = view.findViewById(R.id.txtTitle);
        tvTitle.setText(response.getData().getAttribute().getResponse().getTitle());
        tvDescription.setText(response.getData().getAttribute().getResponse().getMessage());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(view)
                .setCancelable(true);
        errorDialog = builder.show();
        imgCancel.setOnClickListener(view1 -> onDismissNavigateClick(errorDialog, view1));

        view.findViewById(R.id.btnOK).setOnClickListener(view1 -> onOkNavigateClick(errorDialog, view1));
    }

    // Fills the OTP fields from a code found in an SMS delivered by the SMS Retriever API.
    public class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns silently when extras or status are missing; any status other than SUCCESS,
            // such as a timeout, is ignored and the code must be typed.
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {

                if (intent.getExtras() == null)
                    return;

                Bundle extras = intent.getExtras();

                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (status == null)
                    return;

                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    if (intent.hasExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                        String smsContent = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        String extractedOtp = extractOtp(smsContent);
                        if (!TextUtils.isEmpty(extractedOtp))
                            fillOtpFields(extractedOtp);
                    }
                }
            }
        }
    }

    /**
     * Non-null only between registerSmsReceiver and onDestroyView.
     */
    SmsReceiver receiver;

    /**
     * Bound by the view binding with click debouncing; it needs a positive request id and a
     * non-empty type, otherwise the tap does nothing.
     */
    @OnClick(R.id.tvResendOtp)
    void tvResendOtpClick() {
        if (requestId > 0 && !requestType.isEmpty())
            presenter.resendOtp(requestId, requestType);
    }
}
