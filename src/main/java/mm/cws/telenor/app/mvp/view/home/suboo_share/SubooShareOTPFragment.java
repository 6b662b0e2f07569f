/*
 * Runs the four-box OTP step of a balance transfer. It reads the pending transfer, amount, cost
 * and type from its arguments, shows the number the OTP went to and starts a resend countdown.
 * Each box's watcher moves focus on, and once the boxes join to four characters it asks the
 * presenter to confirm with the held request id. The presenter answers through the
 * BalanceTransferView callbacks: an OTP reply updates the request id and restarts the countdown,
 * and a transfer reply opens a result dialog. When the Play services check passes, an SMS
 * retriever receiver fills the boxes from an incoming message, which triggers the same watchers.
 */
package mm.cws.telenor.app.mvp.view.home.suboo_share;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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

import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.mvp.model.balance_trasnfer_settings.BalanceTrasnferSettings;
import mm.cws.telenor.app.mvp.presenter.balancetransfer.BalanceTransferPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class SubooShareOTPFragment extends BaseDashboardFragment implements BalanceTransferView {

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
    private BalanceTransferPresenter presenter;
    /**
     * Pending transfer parsed from the arguments. Each OTP reply overwrites its request id, and
     * its resend interval seeds the countdown. The watchers read its data and attribute without
     * null checks, so both must be present once the boxes fill.
     */
    BalanceTransfer balanceTransfer;
    /**
     * Taken from the arguments, defaulting to 0, and passed unchanged to every confirmTransferOtp
     * call.
     */
    private int eventAmount;
    private double eventCost;
    /**
     * Seconds left before a resend is offered. It is set only in startResendCountdown, before the
     * first tick is posted.
     */
    private Integer resendCountdown;
    /**
     * Non-null while a countdown loop is scheduled. startResendCountdown posts a new loop only
     * when this is null, so a restart during a running countdown just resets resendCountdown and
     * the running loop continues from the new value.
     */
    Handler timerHandler;
    Runnable countdownRunnable;
    /**
     * Read in onCreate and passed to both confirmTransferOtp and resendOtp.
     */
    private String type = "";
    SmsReceiver smsReceiver;

    /**
     * This screen takes no action on fee or history results.
     */
    @Override
    public void onTransferFeeLoaded(BalanceTransfer settings, int amount, double cost) {

    }

    @Override
    public void onHistoryLoaded(BalanceTransferHistory settings) {

    }

    /**
     * Handles the reply to a resend. Only the request id is copied into the held transfer, so the
     * next confirm sends the new id; a null id in the reply keeps the previous one.
     */
    @Override
    public void onOtpRequested(BalanceTransfer balanceTransfer) {
        // The reply can arrive after the fragment is detached or its view destroyed; these checks
        // keep view and toast calls off a gone screen.
        if (isAdded()) {
            if (getView() != null) {
                if (balanceTransfer != null) {
                    if (balanceTransfer.getData() != null && balanceTransfer.getData().getAttribute() != null) {
                        if (balanceTransfer.getData().getAttribute().getRequestId() != null) {
                            this.balanceTransfer.getData().getAttribute().setRequestId(balanceTransfer.getData().getAttribute().getRequestId());
                        }
                        if (balanceTransfer.getData().getAttribute().getResponse() != null &&
                                !TextUtils.isEmpty(balanceTransfer.getData().getAttribute().getResponse().getMessage())) {
                            Toast.makeText(getActivity(), balanceTransfer.getData().getAttribute().getResponse().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                // Restarts the countdown from the interval in the held balanceTransfer, not from
                // this response, also when the response has no data, as an error does.
                startResendCountdown();
            }

        }
    }

    /**
     * A reply with both data and attribute counts as success. Any other reply, null included, logs
     * a failed analytics event and shows a failure dialog.
     */
    @Override
    public void onTransferResult(BalanceTransfer balanceTransfer, int amount, double cost) {
        if (isAdded()) {
            if (getView() != null) {
                if (balanceTransfer != null && balanceTransfer.getData() != null &&
                        balanceTransfer.getData().getAttribute() != null) {
                    handleTransferSuccess(balanceTransfer);
                } else {
                    Bundle params = new Bundle();
                    params.putString("status", "failed");
                    // The user id is added to the event only when one is cached.
                    if (dataManager != null && dataManager.getCachedUserId() != null) {
                        params.putInt("user_id",dataManager.getCachedUserId());
                    }
                    AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Balance_Transfer_otp");
                    // The server's error title and message are shown only when the error chain, a
                    // status, and a non-empty title and message are all present. Every other case
                    // falls back to the generic failure string.
                    if (balanceTransfer != null && balanceTransfer.getErrors() != null
                            && balanceTransfer.getErrors().getMessage() != null &&
                            balanceTransfer.getErrors().getMessage().getResponse() != null) {
                        if (balanceTransfer.getStatus() != null) {
                            if (!TextUtils.isEmpty(balanceTransfer.getErrors().getMessage().getResponse().getTitle()) && !TextUtils.isEmpty(balanceTransfer.getErrors().getMessage().getResponse().getMessage())) {
                                // The logged tags 1 to 6 record which branch chose the dialog
                                // text. Tag 3 is logged by two different branches.
                                AppLogger.logTagged("response", "1");
                                showResultDialog(balanceTransfer.getErrors().getMessage().getResponse().getTitle(), balanceTransfer.getErrors().getMessage().getResponse().getMessage(), false);
                            } else {
                                AppLogger.logTagged("response", "2");
                                showResultDialog("Transfer Failed", getActivity().getResources().getString(R.string.balance_transfer_failed), false);
                            }
                        } else {
                            AppLogger.logTagged("response", "3");
                            showResultDialog("Transfer Failed", getActivity().getResources().getString(R.string.balance_transfer_failed), false);
                        }
                    } else {
                        AppLogger.logTagged("response", "3");
                        showResultDialog("Transfer Failed", getActivity().getResources().getString(R.string.balance_transfer_failed), false);
                    }
                }
            }
        }
    }

    /**
     * Nulls the cached home balance, logs a success event, then shows the success dialog. The
     * dialog uses the server message when it is non-empty, and the success string otherwise.
     */
    private void handleTransferSuccess(BalanceTransfer balanceTransfer) {
        dataManager.setHomeBalance(null);
        Bundle params = new Bundle();
        params.putString("status", "success");
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            dataManager.setHomeBalance(null);
            params.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Balance_Transfer_otp");
        if (balanceTransfer.getData().getAttribute().getResponse() != null) {
            if (balanceTransfer.getData().getAttribute().getResponse().getMessage() != null &&
                    !TextUtils.isEmpty(balanceTransfer.getData().getAttribute().getResponse().getMessage())) {
                AppLogger.logTagged("response", "4");
                showResultDialog("Transfer Success", balanceTransfer.getData().getAttribute().getResponse().getMessage(), true);
            } else {
                AppLogger.logTagged("response", "5");
                showResultDialog("Transfer Success", getActivity().getResources().getString(R.string.balance_transfer_success), true);
            }
        } else {
            AppLogger.logTagged("response", "6");
            showResultDialog("Transfer Success", getActivity().getResources().getString(R.string.balance_transfer_success), true);
        }
    }

    @Override
    public void onSettingsLoaded(BalanceTrasnferSettings settings) {

    }

    /**
     * Fills the result layout's title and description and shows a cancelable dialog. The close
     * icon and the OK button both only dismiss it, so closing by either, or by a back press, goes
     * through the dismiss listener.
     */
    public void showResultDialog(String heading, String res, boolean isSuccess) {

        View view = this.getLayoutInflater().inflate(R.layout.dialog_layout_balance_trans_res, null, false);

        ImageView imgDismissDialog = view.findViewById(R.id.imgDismissDialog);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        tvTitle.setText(heading);
        tvDescription.setText(res);

        // Saved data is reset here on both success and failure, when the dialog opens rather than
        // when it closes.
        if (dataManager != null) {
            dataManager.resetAllSavedData();
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(view)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // On success the user goes to the main dashboard; on failure clearCache is
                        // called instead.
                        if (isSuccess) {
                            openDashboardMain();
                        } else {
                            clearCache();
                        }
                    }
                })
                .show();

        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Restarts the resend countdown so the link can come back after a failed request, then toasts
     * the message, or a fallback when it is null or empty.
     */
    @Override
    public void showError(String message) {
        if (isAdded()) {
            if (getView() != null) {
                startResendCountdown();
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Failed. Please try again", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * The order matters. The presenter is attached before the watchers can call it, and the
     * transfer is parsed before showOtpSent, whose countdown reads it. Without a "balanceTransfer"
     * argument, no countdown starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new BalanceTransferPresenter<>(dataManager);
        presenter.attachView(this);
        setFabVisible(true);
        setSubtitle(getString(R.string.transfer));

        setButtonEnabled(true);
        setRefreshing(true);

        if (getArguments() != null && getArguments().getString("balanceTransfer") != null) {
            balanceTransfer = new Gson().fromJson(getArguments().getString("balanceTransfer"), BalanceTransfer.class);
        }

        if (getArguments() != null) {
            // Missing keys leave the amount and cost at 0.
            eventAmount = getArguments().getInt("eventAmount", 0);
            eventCost = getArguments().getDouble("eventCost", 0);
        }

        etOtp1.addTextChangedListener(otp1Watcher);
        etOtp2.addTextChangedListener(otp2Watcher);
        etOtp3.addTextChangedListener(otp3Watcher);
        etOtp4.addTextChangedListener(otp4Watcher);
        showOtpSent();

        // The SMS retriever is started only when the installed Play services version passes this
        // check; otherwise the code is typed by hand.
        if (AppUtils.getPlayServicesVersion(getActivity()) >= 10200000) {
            requestSmsRetriever();
        }

    }

    /**
     * Acts only when box 1 holds exactly one character, so deleting its digit moves no focus. If
     * the user retypes box 1 while the other three are filled, the joined code has length 4 and
     * this watcher sends the confirm.
     */
    TextWatcher otp1Watcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if (s.length() == 1) {
                etOtp2.requestFocus();
                String enteredOTP = getEnteredOtp();
                if (!TextUtils.isEmpty(enteredOTP)) {
                    if (enteredOTP.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                        // hideKeyboard runs before the request, so the keyboard is already closed
                        // when the reply's dialog or toast appears.
                        presenter.confirmTransferOtp(type, enteredOTP, balanceTransfer.getData().getAttribute().getRequestId(), eventAmount, eventCost);
                    }
                }
            }
        }
    };

    /**
     * Same rule as box 1, moving focus to box 3.
     */
    TextWatcher otp2Watcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if (s.length() == 1) {
                etOtp3.requestFocus();
                String enteredOTP = getEnteredOtp();
                if (!TextUtils.isEmpty(enteredOTP)) {
                    if (enteredOTP.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                        presenter.confirmTransferOtp(type, enteredOTP, balanceTransfer.getData().getAttribute().getRequestId(), eventAmount, eventCost);
                    }
                }
            }
        }
    };
    /**
     * Same rule as box 1, moving focus to box 4.
     */
    TextWatcher otp3Watcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if (s.length() == 1) {
                etOtp4.requestFocus();
                String enteredOtp = getEnteredOtp();
                if (!TextUtils.isEmpty(enteredOtp)) {
                    if (enteredOtp.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                        presenter.confirmTransferOtp(type, enteredOtp, balanceTransfer.getData().getAttribute().getRequestId(), eventAmount, eventCost);
                    }
                }
            }
        }
    };
    /**
     * The last box has no box to move focus to. It hides the keyboard on any single character,
     * even when the code is still incomplete.
     */
    TextWatcher otp4Watcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            if (s.length() == 1) {
                AppUtils.hideKeyboard(getActivity());

                String enteredOtp = getEnteredOtp();
                if (!TextUtils.isEmpty(enteredOtp)) {
                    if (enteredOtp.length() == 4) {
                        presenter.confirmTransferOtp(type, enteredOtp, balanceTransfer.getData().getAttribute().getRequestId(), eventAmount, eventCost);
                    }
                }
            }
        }
    };

    /**
     * Joins the non-empty boxes in order, skipping gaps. For example, boxes "5", "", "7", "1" give
     * "571", length 3, so no watcher confirms until box 2 is filled.
     */
    private String getEnteredOtp() {
        String otpToValidate = "";
        if (!TextUtils.isEmpty(etOtp1.getText().toString())) {
            otpToValidate = otpToValidate + etOtp1.getText().toString();
        }
        if (!TextUtils.isEmpty(etOtp2.getText().toString())) {
            otpToValidate = otpToValidate + etOtp2.getText().toString();
        }
        if (!TextUtils.isEmpty(etOtp3.getText().toString())) {
            otpToValidate = otpToValidate + etOtp3.getText().toString();
        }
        if (!TextUtils.isEmpty(etOtp4.getText().toString())) {
            otpToValidate = otpToValidate + etOtp4.getText().toString();
        }
        return otpToValidate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is expected to be non-null here, as newInstance always sets it. The type
        // defaults to an empty string.
        type = getArguments().getString("type", "");


    }

    /**
     * Removes any pending countdown tick and unregisters the SMS receiver, so neither runs against
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            timerHandler.removeCallbacks(countdownRunnable);
        }
        unregisterSmsReceiver();
    }

    // Takes the first four-digit code found in the SMS text.
    private String extractOtp(String message) {
        // find() returns the first four consecutive digits, so a longer run yields its first four;
        // for example "123456" gives "1234".
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        if (message != null) {
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                if (matcher.group().length() > 0 && matcher.group(0) != null) {
                    return matcher.group(0);
                }
            }
        }
        // Returns null for a null message or one with no four-digit run, and the receiver then
        // fills nothing.
        return null;
    }

    /**
     * The link is made unclickable so repeated taps send no extra requests. It comes back only
     * when a countdown restarted by onOtpRequested or showError reaches zero.
     */
    @OnClick(R.id.tvResendOtp)
    void tvResendOtpClick() {
        tvResendOtp.setClickable(false);
        tvResendOtp.setClickable(false);
        presenter.resendOtp(balanceTransfer, type);
    }

    /**
     * Expects the arguments "balanceTransfer" (JSON), "eventAmount", "eventCost" and "type".
     */
    public static SubooShareOTPFragment newInstance(Bundle args) {
        SubooShareOTPFragment fragment = new SubooShareOTPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showOtpSent() {
        // The "sent to" text is changed only when an MSISDN is cached; otherwise the layout's text
        // stays.
        if (dataManager.getMsisdn() != null && !TextUtils.isEmpty(dataManager.getMsisdn())) {
            tvOtpSent.setText("We have sent an OTP to\n" + dataManager.getMsisdn());
        }
        startResendCountdown();
        // The delayed focus re-checks isAdded and the view, since the fragment may be gone a
        // second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (getView() != null) {
                        etOtp1.requestFocus();
                        AppUtils.showKeyboard(getActivity(), etOtp1);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Resets the counter from the held transfer's resend interval. A null transfer or a null
     * interval returns early, leaving the resend link as it is. The transfer's data and attribute
     * must be non-null here.
     */
    private void startResendCountdown() {
        if (balanceTransfer != null) {
            if (balanceTransfer.getData().getAttribute().getResendInterval() != null) {
                resendCountdown = balanceTransfer.getData().getAttribute().getResendInterval();
            } else {
                return;
            }
        } else {
            return;
        }
        if (timerHandler == null) {
            timerHandler = new Handler();
            // The first tick is posted with no delay, so the countdown text appears at once.
            countdownRunnable = () -> updateResendCountdown();
            timerHandler.postDelayed(countdownRunnable, 0);
        }
    }

    // Ticks once a second; the resend link comes back when the countdown reaches zero.
    private void updateResendCountdown() {
        // When the fragment is detached or its view is gone, the handler is dropped and nothing is
        // reposted, which ends the loop; a later start can then post a fresh one.
        if (!isAdded() || getView() == null) {
            timerHandler = null;
        }
        if (isAdded()) {
            if (getView() != null) {
                // With an interval of 12, the text shows "00:12", then "00:11", down to "00:01",
                // one per second. The next tick finds 0 and brings the link back. An interval of 0
                // shows the link on the first tick.
                if (resendCountdown > 0) {
                    tvResendOtp.setClickable(false);
                    tvResendOtp.setEnabled(false);
                    tvResendOtp.setVisibility(View.GONE);
                    // Values of 9 or less get a leading zero, so 5 shows as "00:05".
                    if (resendCountdown > 9) {
                        tvDontGetOtp.setText("Don’t get OTP? 00:" + resendCountdown);
                    } else {
                        tvDontGetOtp.setText("Don’t get OTP? 00:0" + resendCountdown);
                    }
                    resendCountdown--;
                    timerHandler.postDelayed(countdownRunnable, 1000);
                } else {
                    tvResendOtp.setClickable(true);
                    tvResendOtp.setEnabled(true);
                    tvResendOtp.setVisibility(View.VISIBLE);
                    tvDontGetOtp.setText("Don’t get OTP?");
                    timerHandler.removeCallbacks(countdownRunnable);
                    timerHandler = null;
                }
            }

        }
    }

    /**
     * The receiver is registered only after the retriever starts successfully. If it fails to
     * start, nothing autofills.
     */
    private void requestSmsRetriever() {
        SmsRetriever.getClient(getActivity())
                .startSmsRetriever()
                .addOnSuccessListener(this::onSmsRetrieverStarted);
    }

    private void onSmsRetrieverStarted(Void aVoid) {
        registerSmsReceiver();
    }

    /**
     * The receiver is registered with the Play services send permission as the broadcast
     * permission, so only a sender holding that permission can deliver to it.
     */
    private void registerSmsReceiver() {
        if (isAdded()) {
            if (getView() != null) {
                IntentFilter filter = new IntentFilter();
                smsReceiver = new SmsReceiver();
                filter.addAction(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION);
                getActivity().registerReceiver(smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
            }

        }
    }

    private void unregisterSmsReceiver() {
        // Any exception is swallowed, for example when there is no activity left during destroy or
        // the receiver was never registered.
        try {
            if (smsReceiver != null) {
                getActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception ignored) {
        }
    }

    private void fillOtp(String otp) {
        if (isAdded()) {
            if (getView() != null) {
                if (otp != null) {
                    // Messages whose code is not exactly four characters are ignored.
                    if (otp.length() == 4) {
                        // Boxes 2 to 4 are cleared first, so setting box 1 cannot join with old
                        // digits into a four-character code. The confirm then fires once, from box
                        // 4's watcher, when the last digit is set.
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
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_transfer_otp;
    }

    /**
     * Inner class, so it can call extractOtp and fillOtp on this fragment.
     */
    public class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {

                if (intent.getExtras() == null)
                    return;

                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS);

                if (smsRetrieverStatus == null)
                    return;

                // Only a successful retrieval is handled; any other status code, such as a
                // timeout, does nothing.
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        if (intent.hasExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE)) {
                            String message = (String) extras.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE);
                            String code = extractOtp(message);
                            if (!TextUtils.isEmpty(code)) {
                                fillOtp(code);
                            }
                        }

                        break;
                }
            }
        }
    }
}
