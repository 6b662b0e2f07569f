/*
 * Runs a four-box one-time-code screen. The fragment reads a request id and type from its
 * arguments, shows a 30-second countdown before the resend link appears, and hands complete codes
 * and resend requests to OtpPresenter, which answers through the FnfOtpResultView callbacks. Each
 * box's text watcher moves focus forward. Once the boxes together hold four characters and the
 * request id is positive, the watcher hides the keyboard and submits the code. When Play services
 * is recent enough, an SMS retriever is started, and its receiver types the first four-digit run
 * of the message into the boxes, which feeds the same submission path. The countdown handler, task
 * and remaining seconds are shared by the timer, the resend reply and the error handler, and
 * onDestroy tears them down together with the receiver.
 */
package mm.cws.telenor.app.mvp.view.fnf;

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
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.fnf.presenter.OtpPresenter;
import mm.cws.telenor.app.mvp.model.fnf.ResendOtpResponse;
import mm.cws.telenor.app.mvp.model.fnf.ValidateOtpResponse;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class FragmentFnfPlanShareOtp extends BaseDashboardFragment implements FnfOtpResultView {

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

    private OtpPresenter presenter;

    /**
     * Watchers also fire on programmatic setText. Only a change that leaves exactly one character
     * moves focus, so deleting a digit leaves focus where it is. Every box checks for a complete
     * code because the boxes can be filled in any order.
     */
    private TextWatcher otp1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                // Move to next textbox
                etOtp2.requestFocus();

                String otp1 = getEnteredOtp();
                // Example: boxes "1", "2", "", "" give "12" and nothing is sent; filling the last
                // two gives "1234" and validation runs.
                if (!TextUtils.isEmpty(otp1) && otp1.length() == 4) {
                    // submit
                    AppUtils.hideKeyboard(requireActivity());
                    // A request id of zero or less, including the -1 default when no argument was
                    // supplied, never reaches the presenter.
                    if (requestId > 0)
                        presenter.validateOtp(otp1, requestId);

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher otp2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                // Move to next
                etOtp3.requestFocus();

                String otp2 = getEnteredOtp();
                if (!TextUtils.isEmpty(otp2) && otp2.length() == 4) {
                    // submit
                    AppUtils.hideKeyboard(requireActivity());
                    if (requestId > 0)
                        presenter.validateOtp(otp2, requestId);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher otp3Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                // Move to next
                etOtp4.requestFocus();

                String otp3 = getEnteredOtp();
                if (!TextUtils.isEmpty(otp3) && otp3.length() == 4) {
                    // submit
                    AppUtils.hideKeyboard(requireActivity());
                    if (requestId > 0)
                        presenter.validateOtp(otp3, requestId);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher otp4Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                // The last box has no next field to focus, so the keyboard is hidden as soon as it
                // gets a digit, even if earlier boxes are still empty.
                AppUtils.hideKeyboard(requireActivity()); // hide the keyboard

                String otp4 = getEnteredOtp();
                if (!TextUtils.isEmpty(otp4) && otp4.length() == 4) {
                    // submit
                    AppUtils.hideKeyboard(requireActivity());
                    if (requestId > 0)
                        presenter.validateOtp(otp4, requestId);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The handler is non-null only while a countdown runs. showError and showResendOtpResult use
     * that to decide whether the resend link may be re-enabled, and resendCountdown holds the
     * seconds still to display.
     */
    private Runnable resendTimerTask = null;
    private Handler resendTimerHandler = null;
    private Integer resendCountdown = 30;

    /**
     * -1 and the empty string are the defaults when arguments are absent; tvResendOtpClick does
     * nothing while they hold.
     */
    private int requestId = -1;
    private String requestType = "";

    SmsRetrieverReceiver smsReceiver;

    /**
     * The keys written here are the ones onCreate reads back, so the two places must change
     * together.
     */
    public static FragmentFnfPlanShareOtp newInstance(Integer requestId, String requestType) {
        Bundle args = new Bundle();
        args.putInt("REQUEST_ID_KEY", requestId);
        args.putString("REQUEST_TYPE_KEY", requestType);
        FragmentFnfPlanShareOtp fragment = new FragmentFnfPlanShareOtp();
        fragment.setArguments(args);
        return fragment;
    }

    protected String getLogTag() {
        return FragmentFnfPlanShareOtp.class.getSimpleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fnf_plan_share_otp;
    }

    public class SmsRetrieverReceiver extends BroadcastReceiver {

        private String extractOtp(String smsMessage) {
            // The empty alternative lets a match start anywhere, so find returns the first run of
            // four consecutive digits. For example, "Code 5821 expires" yields "5821", and a
            // message with no such run yields null.
            Pattern p = Pattern.compile("(|^)\\d{4}");
            if (smsMessage != null) {
                Matcher matcher = p.matcher(smsMessage);
                if (matcher.find()) {
                    if (matcher.group().length() > 0 && matcher.group(0) != null) return matcher.group(0);
                }
            }
            return null;
        }

        private void fillOtpFields(String otp) {
            if (!isAdded() || getView() == null) return;
            if (otp != null && otp.length() == 4) {
                // Boxes 2 to 4 are cleared first because each setText fires that box's watcher. If
                // stale digits stayed, setting box 1 would already make four characters and submit
                // a mixed code. After clearing, the combined code grows to 1, 2, 3 and then 4
                // characters, so validation runs once, from the fourth box.
                etOtp2.setText("");
                etOtp3.setText("");
                etOtp4.setText("");
                etOtp1.setText(String.valueOf(otp.charAt(0)));
                etOtp2.setText(String.valueOf(otp.charAt(1)));
                etOtp3.setText(String.valueOf(otp.charAt(2)));
                etOtp4.setText(String.valueOf(otp.charAt(3)));
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the retriever broadcast that carries a success status and a message extra is
            // handled; anything else is ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                if (intent.getExtras() == null) return;

                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (status == null) return;

                if (status.getStatusCode() == CommonStatusCodes.SUCCESS
                        && intent.hasExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                    // Get the SMS message.
                    String smsMessage = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    String otp = extractOtp(smsMessage);
                    if (otp != null && !TextUtils.isEmpty(otp))
                        fillOtpFields(otp);
                }
            }
        }
    }

    /**
     * Any earlier receiver is unregistered first, so repeated successful retriever starts do not
     * stack receivers. Registering with the retriever's send permission limits delivery to
     * broadcasts from holders of that permission.
     */
    private void registerSmsReceiver() {
        if (!isAdded() || getView() == null) return;
        IntentFilter intentFilter = new IntentFilter();
        unregisterSmsReceiver();
        smsReceiver = new SmsRetrieverReceiver();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Failures while unregistering, such as a receiver that was already removed, are logged and
     * not rethrown, so both registration and onDestroy can call this.
     */
    private void unregisterSmsReceiver() {
        try {
            if (smsReceiver != null) requireActivity().unregisterReceiver(smsReceiver);
        }
        catch (Exception e) {
            AppLogger.logTagged(getLogTag(), e.getMessage());
        }
    }

    @Override
    public void showValidateOtpResult(ValidateOtpResponse response) {
        // A reply that arrives after the view is gone, or that lacks data or attribute, shows
        // nothing.
        if (!isAdded() || getView() == null || response.getData() == null ||
                response.getData().getAttribute() == null) return;

        View dialogContentView = getLayoutInflater().inflate(R.layout.dialog_telenor_assoc_load_balance_error, null, false);
        ImageView dismissDialog = dialogContentView.findViewById(R.id.imgDismissDialog);
        TextView dialogContent = dialogContentView.findViewById(R.id.txtDescription);
        TextView txtTitle = dialogContentView.findViewById(R.id.txtTitle);

        txtTitle.setText(response.getData().getAttribute().getResponse().getTitle());
        dialogContent.setText(response.getData().getAttribute().getResponse().getMessage());
        AlertDialog show = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogContentView)
                .setCancelable(true).show();

        // Both the close icon and OK dismiss the dialog and call navigateBack(1), whereas the
        // dialog from showMessage pops the back stack.
        dismissDialog.setOnClickListener(v -> dismissDialogAndNavigate(show, v));
        dialogContentView.findViewById(R.id.btnOK).setOnClickListener(v -> dismissDialogAndNavigateOk(show, v));
    }

    @Override
    public void showResendOtpResult(ResendOtpResponse response) {
        if (!isAdded() || getView() == null) return;
        // A reply without data or attribute only makes the resend link clickable again.
        if (response.getData() == null || response.getData().getAttribute() == null) {
            // While a countdown is running the link stays disabled; the timer re-enables it when
            // it reaches zero.
            if (resendTimerHandler == null) tvResendOtp.setClickable(true);
            return;
        }

        if (response.getData().getAttribute().getRequestId() != null) {
            Toast.makeText(getActivity(), getString(R.string.otp_resend_successfull), Toast.LENGTH_LONG).show();
        }

        // If a countdown is still running, startResendTimer does nothing, and the running timer
        // simply continues from the reset value of 30.
        resendCountdown = 30;
        startResendTimer();
    }

    @Override
    public void showError(String message) {
        if (!isAdded() || getView() == null) return;
        // Re-enabling is skipped while the countdown runs, so a failed request cannot reopen the
        // link early. A null or empty message falls back to a generic text.
        if (resendTimerHandler == null) tvResendOtp.setClickable(true);

        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireContext(), "Failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // Builds the same dialog layout as showValidateOtpResult, but closing it by either control
        // pops this fragment off the parent back stack.
        View dialogContentView = getLayoutInflater().inflate(R.layout.dialog_telenor_assoc_load_balance_error, null, false);
        ImageView dismissDialog = dialogContentView.findViewById(R.id.imgDismissDialog);
        TextView dialogContent = dialogContentView.findViewById(R.id.txtDescription);
        TextView txtTitle = dialogContentView.findViewById(R.id.txtTitle);

        txtTitle.setText(title);
        dialogContent.setText(message);
        AlertDialog show = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogContentView)
                .setCancelable(true).show();

        dismissDialog.setOnClickListener(v -> dismissDialogAndGoBack(show, v));
        dialogContentView.findViewById(R.id.btnOK).setOnClickListener(v -> dismissDialogAndGoBackOk(show, v));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestId = getArguments().getInt("REQUEST_ID_KEY", -1);
            requestType = getArguments().getString("REQUEST_TYPE_KEY", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending tick is removed so it cannot run after destruction, and the SMS receiver is
        // released at the same time.
        if (resendTimerHandler != null)resendTimerHandler.removeCallbacks(resendTimerTask);
        unregisterSmsReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        setFabVisible(true);
        setSubtitle(getString(R.string.label_transfer));
        setButtonEnabled(true);
        setRefreshing(true);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The presenter is attached before the watchers are added, so any submission they trigger
        // has a presenter to call.
        presenter = new OtpPresenter<>(dataManager);
        presenter.attachView(this);

        etOtp1.addTextChangedListener(otp1Watcher);
        etOtp2.addTextChangedListener(otp2Watcher);
        etOtp3.addTextChangedListener(otp3Watcher);
        etOtp4.addTextChangedListener(otp4Watcher);

        prepareOtpEntry();

        // The retriever starts only at or above a minimum Play services version; below it, the
        // code must be typed by hand.
        boolean canUseSmsRetriever = AppUtils.getPlayServicesVersion(getActivity()) >= 102_00_000;
        if (canUseSmsRetriever) startSmsRetriever();
    }

    private void startSmsRetriever() {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());

        // The matching SMS message will be sent via a Broadcast Intent with
        // action SmsRetriever#SMS_RETRIEVED_ACTION.
        Task<Void> task = client.startSmsRetriever();

        // Register the receiver once the start Task succeeds.
        task.addOnSuccessListener(this::onSmsRetrieved);
    }

    /**
     * Called only when the retriever start task succeeds; a failed start leaves no receiver
     * registered.
     */
    private void onSmsRetrieved(Void aVoid) {
        registerSmsReceiver();
    }

    /**
     * Concatenates the non-empty boxes in order and skips empty ones, so the length counts filled
     * characters rather than positions.
     */
    private String getEnteredOtp() {
        String otp = "";

        if (!TextUtils.isEmpty(etOtp1.getText().toString()))
            otp = etOtp1.getText().toString();
        if (!TextUtils.isEmpty(etOtp2.getText().toString()))
            otp += etOtp2.getText().toString();
        if (!TextUtils.isEmpty(etOtp3.getText().toString()))
            otp += etOtp3.getText().toString();
        if (!TextUtils.isEmpty(etOtp4.getText().toString()))
            otp += etOtp4.getText().toString();

        return otp;
    }

    @OnClick(R.id.tvResendOtp)
    void tvResendOtpClick() {
        // Acts only with a non-empty type and a non-negative id. The link is made unclickable
        // before the request, and the countdown or showError decides when it becomes usable again.
        if (!requestType.isEmpty() && requestId > -1) {
            tvResendOtp.setClickable(false);
            tvResendOtp.setClickable(false);
            if (requestId > 0)
                presenter.resendOtp(requestId, requestType);
        }
    }

    private void dismissDialogAndGoBack(AlertDialog show, View v) {
        show.dismiss();
        getParentFragmentManager().popBackStack();
    }

    private void dismissDialogAndGoBackOk(AlertDialog show, View v) {
        show.dismiss();
        getParentFragmentManager().popBackStack();
    }

    private void dismissDialogAndNavigate(AlertDialog show, View v) {
        show.dismiss();
        navigateBack(1);
    }

    private void dismissDialogAndNavigateOk(AlertDialog show, View v) {
        show.dismiss();
        navigateBack(1);
    }

    /**
     * Runs 1000 ms after prepareOtpEntry through a Handler that onDestroy does not cancel, so the
     * fragment may be gone by then.
     */
    private void focusOtpInput() {
        if (!isAdded() || getView() == null) return;
        etOtp1.requestFocus();
        AppUtils.showKeyboard(requireActivity(), etOtp1);
    }

    private void prepareOtpEntry() {

        // The sent-to line is replaced only when an MSISDN is known; otherwise the layout's own
        // text stays.
        if (dataManager.getMsisdn() != null && !TextUtils.isEmpty(dataManager.getMsisdn())) {
            tvOtpSent.setText("We have sent an OTP to\n+" + dataManager.getMsisdn());
        }

        startResendTimer();

        new Handler().postDelayed(this::focusOtpInput, 1000);
    }

    private void startResendTimer() {
        // The null check stops a second call during a countdown from posting a second chain of
        // ticks. The first tick is posted immediately, so the starting value shows at once.
        if (resendTimerHandler == null) {
            resendTimerHandler = new Handler();
            resendTimerTask = this::onResendTimerTick;
            resendTimerHandler.postDelayed(resendTimerTask, 0);
        }
    }

    private void onResendTimerTick() {
        // Ticks can fire after the view is destroyed, and bound views are not touched then. The
        // handler is cleared so a later startResendTimer begins a fresh countdown.
        if (!isAdded() || getView() == null) {
            resendTimerHandler = null;
            return;
        }
        // Starting from 30, the ticks show 00:30 down to 00:01, one per second, and the 31st tick,
        // at zero, reveals the link about 30 seconds after the start.
        if (resendCountdown > 0) {
            // Not yet time to show resend button. Show countdown
            tvResendOtp.setClickable(false);
            tvResendOtp.setEnabled(false);
            tvResendOtp.setVisibility(View.GONE);

            // Values below 10 get a leading zero, so 7 shows as 00:07.
            if (resendCountdown > 9) {
                tvDontGetOtp.setText("Don\u2019t get OTP? 00:" + resendCountdown);
            } else {
                tvDontGetOtp.setText("Don\u2019t get OTP? 00:0" + resendCountdown);
            }

            resendCountdown--;
            resendTimerHandler.postDelayed(resendTimerTask, 1000);
        } else {
            // Stop trigger next in timer and show resend button
            tvResendOtp.setClickable(true);
            tvResendOtp.setEnabled(true);
            tvResendOtp.setVisibility(View.VISIBLE);

            tvDontGetOtp.setText("Don\u2019t get OTP?");

            // Clearing the handler marks the countdown as finished for showError,
            // showResendOtpResult and the next startResendTimer.
            resendTimerHandler.removeCallbacks(resendTimerTask);
            resendTimerHandler = null;
        }
    }
}
