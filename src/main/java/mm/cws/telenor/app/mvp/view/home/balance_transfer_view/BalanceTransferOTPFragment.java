/*
 * Runs the one-time-password step of a balance transfer. The arguments carry the pending transfer
 * as JSON plus amount and cost values. The user types four digits into separate boxes, or an SMS
 * caught through the Play services SMS Retriever fills them; once all four are present, the
 * presenter is asked to confirm the transfer with the stored request id. A Handler-driven
 * countdown hides the resend link until the transfer's resend interval runs out, and a resend
 * reply or an error restarts it. The presenter calls back through the BalanceTransferView methods,
 * and results appear in a dialog that clears saved data.
 */
package mm.cws.telenor.app.mvp.view.home.balance_transfer_view;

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
import mm.cws.telenor.app.mvp.presenter.balance_transfer.BalanceTransferPresenter;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.mvp.model.balance_trasnfer_settings.BalanceTrasnferSettings;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.AnalyticsTracker;

public class BalanceTransferOTPFragment extends BaseDashboardFragment implements BalanceTransferView {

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

    /**
     * Registered only after the SMS Retriever client starts, replaced on each registration, and
     * unregistered in onDestroy.
     */
    BalanceTransferOTPFragment.SmsRetrievedReceiver smsReceiver;
    /**
     * Non-null while a countdown chain is running; startResendCountdown checks it so that only one
     * chain of posted ticks exists at a time.
     */
    Handler resendHandler;
    Runnable countdownTask;
    /**
     * Parsed from the "balanceTransfer" argument. Its request id is sent with every confirmation
     * and is replaced when a resend returns a new one.
     */
    BalanceTransfer balanceTransfer;
    /**
     * Seconds left before resend is allowed; each tick shows the value and then decrements it.
     */
    private Integer resendInterval;
    private BalanceTransferPresenter presenter;
    /**
     * Passed unchanged to the presenter with each confirmation; this and eventCost default to 0
     * when absent from the arguments.
     */
    private int eventAmount;
    private double eventCost;

    /**
     * Each of the first three watchers moves focus to the next box once its own box holds one
     * character. Each submits when the combined code reaches four digits, so the boxes can be
     * filled in any order and whichever digit completes the set triggers confirmation.
     */
    TextWatcher otp1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only a length of exactly one acts, so clearing the box (length 0) neither moves
            // focus nor submits.
            if (charSequence.length() == 1) {
                etOtp2.requestFocus();
                String otp = getOtpCode();

                if (!TextUtils.isEmpty(otp)) {
                    if (otp.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                        // The request id comes from the transfer in the arguments, or from the
                        // latest resend reply if showTransfer replaced it.
                        presenter.confirmBalanceTransferOtp(otp, balanceTransfer.getData().getAttribute().getRequestId(), eventAmount, eventCost);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    TextWatcher otp2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length() == 1) {
                etOtp3.requestFocus();
                String otp = getOtpCode();

                if (!TextUtils.isEmpty(otp)) {
                    if (otp.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                        presenter.confirmBalanceTransferOtp(otp, balanceTransfer.getData().getAttribute().getRequestId(), eventAmount, eventCost);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    TextWatcher otp3Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length() == 1) {
                etOtp4.requestFocus();
                String otp = getOtpCode();

                if (!TextUtils.isEmpty(otp)) {
                    if (otp.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                        presenter.confirmBalanceTransferOtp(otp, balanceTransfer.getData().getAttribute().getRequestId(), eventAmount, eventCost);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The last box hides the keyboard as soon as it gets a digit, even when other boxes are still
     * empty and nothing is submitted.
     */
    TextWatcher otp4Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length() == 1) {
                AppUtils.hideKeyboard(getActivity());

                String otp = getOtpCode();

                if (!TextUtils.isEmpty(otp)) {
                    if (otp.length() == 4) {
                        presenter.confirmBalanceTransferOtp(otp, balanceTransfer.getData().getAttribute().getRequestId(), eventAmount, eventCost);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_transfer_otp;
    }

    @Override
    public void showSettings(BalanceTrasnferSettings settings) {

    }

    /**
     * Receives the reply to a resend request.
     */
    @Override
    public void showTransfer(BalanceTransfer transfer) {

        // Callbacks can arrive after the fragment is detached or its view destroyed; touching
        // views then would fail, so such callbacks are ignored.
        if (!isAdded() || getView() == null) {
            return;
        }

        // A reply without data or attribute restarts the countdown, as an error does.
        if (transfer == null || transfer.getData() == null || transfer.getData().getAttribute() == null) {
            startResendCountdown();
            return;
        }

        // Storing the new request id makes the next confirmation send this id instead of the
        // earlier one.
        if (transfer.getData().getAttribute().getRequestId() != null) {
            balanceTransfer.getData().getAttribute().setRequestId(transfer.getData().getAttribute().getRequestId());
        }

        if (transfer.getData().getAttribute().getResponse() != null) {
            if (!TextUtils.isEmpty(transfer.getData().getAttribute().getResponse().getMessage())) {
                Toast.makeText(getActivity(), transfer.getData().getAttribute().getResponse().getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        startResendCountdown();

    }

    /**
     * Handles the confirmation reply. A reply lacking transfer, data or attribute counts as
     * failure and logs a "failed" analytics event. The dialog then shows the server's error title
     * and message only when errors, message, response and status are all present and the title and
     * message are non-empty; otherwise it shows a generic failure text. Any other reply goes to
     * the private success handler, and quantity and total are not used here.
     */
    @Override
    public void showTransferSuccess(BalanceTransfer transfer, int quantity, double total) {

        if (!isAdded() || getView() == null){
            return;
        }

        boolean showFailureDialog = false;

        if (transfer == null) {
            showFailureDialog = true;
        } else if (transfer.getData() == null) {
            showFailureDialog = true;
        } else if (transfer.getData().getAttribute() == null) {
            showFailureDialog = true;
        }

        if (showFailureDialog) {
            Bundle params = new Bundle();
            params.putString("status", "failed");
            // The user id is added to the analytics bundle only when the data manager has a cached
            // one.
            if (dataManager != null && dataManager.getCachedUserId() != null){
                params.putInt("user_id", dataManager.getCachedUserId());
            }
            AnalyticsTracker.logEvent(getFacebookEventLogger(),getFirebaseAnalytics(), params, "Balance_Transfer_otp");
            if (transfer != null) {
                if (transfer.getErrors() != null) {
                    if (transfer.getErrors().getMessage() != null) {
                        if (transfer.getErrors().getMessage().getResponse() != null) {
                            if (transfer.getStatus() != null) {
                                if (!TextUtils.isEmpty(transfer.getErrors().getMessage().getResponse().getTitle()) && !TextUtils.isEmpty(transfer.getErrors().getMessage().getResponse().getMessage())) {
                                    AppLogger.logTagged("response", "1");
                                    showResultDialog(transfer.getErrors().getMessage().getResponse().getTitle(), transfer.getErrors().getMessage().getResponse().getMessage(), false);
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
                    } else {
                        AppLogger.logTagged("response", "3");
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
        } else {
            showTransferSuccess(transfer);
        }

    }

    /**
     * Clears the cached home balance and logs a "success" analytics event. It then shows the
     * server's success message when present and non-empty, or the default success string
     * otherwise.
     */
    private void showTransferSuccess(BalanceTransfer transfer) {

        dataManager.setHomeBalance(null);
        Bundle params = new Bundle();
        params.putString("status", "success");
        if (dataManager != null && dataManager.getCachedUserId() != null){
            dataManager.setHomeBalance(null);
            params.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(),getFirebaseAnalytics(), params, "Balance_Transfer_otp");
        if (transfer.getData().getAttribute().getResponse() != null) {
            if (transfer.getData().getAttribute().getResponse().getMessage() != null && !TextUtils.isEmpty(transfer.getData().getAttribute().getResponse().getMessage())) {
                AppLogger.logTagged("response", "4");
                showResultDialog("Transfer Success", transfer.getData().getAttribute().getResponse().getMessage(), true);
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
    public void showTransferFailure(BalanceTransfer balanceTransfer, int amount, double total) {
        return;
    }

    /**
     * Any presenter error restarts the countdown, or only resets its remaining time if a countdown
     * is already running. It then shows the error text, or a generic retry message when the text
     * is empty.
     */
    @Override
    public void showError(String error) {

        if (!isAdded() || getView() == null) {
            return;
        }

        startResendCountdown();

        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Failed. Please try again", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showHistory(BalanceTransferHistory history) {

    }

    /**
     * Concatenates the non-empty boxes in order and skips empty ones, so the result's length is
     * the number of filled boxes rather than a positional code. For boxes "1", "", "3", "4" it
     * returns "134", which has length 3 and is not submitted.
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The presenter is created and attached before any watcher is registered, since the
        // watchers call it.
        presenter = new BalanceTransferPresenter<>(dataManager);
        presenter.attachView(this);

        setFabVisible(true);
        setSubtitle(getString(R.string.balance_transfer));
        setButtonEnabled(true);
        setRefreshing(true);

        // Without this argument balanceTransfer stays null, and startResendCountdown returns
        // without starting a countdown.
        if (getArguments() != null) {
            if (getArguments().getString("balanceTransfer") != null) {
                balanceTransfer = new Gson().fromJson(getArguments().getString("balanceTransfer"), BalanceTransfer.class);
            }
        }

        if (getArguments() != null) {
            eventAmount = getArguments().getInt("eventAmount", 0);
            eventCost = getArguments().getDouble("eventCost", 0);
        }

        // Watchers are attached after the arguments are read, so a submission can use
        // balanceTransfer and the event values.
        etOtp1.addTextChangedListener(otp1Watcher);
        etOtp2.addTextChangedListener(otp2Watcher);
        etOtp3.addTextChangedListener(otp3Watcher);
        etOtp4.addTextChangedListener(otp4Watcher);

        showOtpSentState();

        // The SMS Retriever is used only when the installed Play services version reaches this
        // threshold; otherwise the code must be typed.
        if (AppUtils.getPlayServicesVersion(getActivity()) >= 10200000){
            startSmsRetrieverClient();
        }

    }

    /**
     * Shows the phone number the code went to and starts the resend countdown. After a one-second
     * delay it focuses the first box and opens the keyboard, skipping that step if the fragment
     * has left by then.
     */
    private void showOtpSentState() {

        if (dataManager.getMsisdn() != null) {
            if (!TextUtils.isEmpty(dataManager.getMsisdn())) {
                tvOtpSent.setText("We have sent an OTP to\n" + dataManager.getMsisdn());
            }
        }

        startResendCountdown();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || getView() == null) {
                    return;
                }

                etOtp1.requestFocus();
                AppUtils.showKeyboard(getActivity(), etOtp1);
            }
        }, 1000);

    }

    /**
     * Restarting while a countdown already runs only resets resendInterval. The existing chain
     * keeps ticking from the new value, and no second chain starts.
     */
    private void startResendCountdown() {

        if (balanceTransfer == null) {
            return;
        }

        if (balanceTransfer.getData().getAttribute().getResendInterval() == null) {
            return;
        }

        resendInterval = balanceTransfer.getData().getAttribute().getResendInterval();

        if (resendHandler == null) {
            resendHandler = new Handler();
            countdownTask = () -> updateResendCountdown();
            // The first tick is posted with no delay, so the label updates at once.
            resendHandler.postDelayed(countdownTask, 0);
        }

    }

    /**
     * One tick of the countdown, re-posted every 1000 ms while time remains. For an interval of 12
     * it shows "00:12", then "00:11", down to "00:09" with zero padding for single digits. At 0 it
     * shows the resend link and clears resendHandler, so a later startResendCountdown can begin a
     * new chain.
     */
    private void updateResendCountdown() {

        // Dropping resendHandler here ends the chain when the view is gone and lets a later start
        // create a new one.
        if (!isAdded() || getView() == null) {
            resendHandler = null;
            return;
        }

        if (resendInterval > 0) {

            tvResendOtp.setClickable(false);
            tvResendOtp.setEnabled(false);
            tvResendOtp.setVisibility(View.GONE);

            if (resendInterval > 9) {
                tvDontGetOtp.setText("Don’t get OTP? 00:" + resendInterval);
            } else {
                tvDontGetOtp.setText("Don’t get OTP? 00:0" + resendInterval);
            }
            resendInterval--;
            resendHandler.postDelayed(countdownTask, 1000);

        } else {

            tvResendOtp.setClickable(true);
            tvResendOtp.setEnabled(true);
            tvResendOtp.setVisibility(View.VISIBLE);
            tvDontGetOtp.setText("Don’t get OTP?");
            resendHandler.removeCallbacks(countdownTask);
            resendHandler = null;

        }

    }

    /**
     * Stops pending ticks and the SMS receiver so that neither runs against a destroyed fragment.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        if (resendHandler != null) {
            resendHandler.removeCallbacks(countdownTask);
        }

        unregisterSmsReceiver();

    }

    /**
     * Disables the link before asking the presenter for a new code. The reply arrives in
     * showTransfer or showError, and both restart the countdown.
     */
    @OnClick(R.id.tvResendOtp)
    void tvResendOtpClick() {
        tvResendOtp.setClickable(false);
        tvResendOtp.setClickable(false);
        presenter.resendBalanceTransferOtp(balanceTransfer);
    }

    /**
     * Registering the receiver waits for the retriever to start successfully; on failure no
     * receiver is registered and the code must be typed.
     */
    private void startSmsRetrieverClient() {

        SmsRetriever.getClient(getActivity())
                .startSmsRetriever()
                .addOnSuccessListener(v -> onSmsRetrieverStarted(v));

    }

    private void onSmsRetrieverStarted(Void v) {

        registerSmsReceiver();

    }

    private void registerSmsReceiver() {

        if (!isAdded() || getView() == null) {
            return;
        }

        // Dropping any previous receiver first keeps at most one registered. The SEND_PERMISSION
        // argument limits accepted broadcasts to senders holding that permission.
        unregisterSmsReceiver();
        IntentFilter intentFilter = new IntentFilter();
        smsReceiver = new BalanceTransferOTPFragment.SmsRetrievedReceiver();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);

    }

    /**
     * Boxes 2 to 4 are emptied first, so as each box is set in order the watchers see one, two,
     * three and then four digits, and only the write to box 4 submits. Leaving older digits in
     * place could let the code reach four digits while box 1 is being set, mixing old and new
     * digits. Codes of any length other than four are ignored.
     */
    private void fillOtpFields(String otp) {

        if (!isAdded() || getView() == null) {
            return;
        }

        if (otp != null) {

            if (otp.length() == 4) {

                char c1 = otp.charAt(0);
                char c2 = otp.charAt(1);
                char c3 = otp.charAt(2);
                char c4 = otp.charAt(3);

                etOtp2.setText("");
                etOtp3.setText("");
                etOtp4.setText("");
                etOtp1.setText(String.valueOf(c1));
                etOtp2.setText(String.valueOf(c2));
                etOtp3.setText(String.valueOf(c3));
                etOtp4.setText(String.valueOf(c4));

            }

        }

    }

    /**
     * Acts only on SMS Retriever broadcasts with a success status and a message; other status
     * codes are ignored, which leaves manual entry.
     */
    public class SmsRetrievedReceiver extends BroadcastReceiver {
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

                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        if (!intent.hasExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                            return;
                        }
                        String message = (String) bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        String otp = extractOtpFromSms(message);
                        if (!TextUtils.isEmpty(otp)) {
                            fillOtpFields(otp);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns the first run of four consecutive digits anywhere in the message, or null when there
     * is none or the message is null. For "Your code 4821 expires" it returns "4821"; for "12345"
     * it returns "1234".
     */
    private String extractOtpFromSms(String message) {

        Pattern p = Pattern.compile("(|^)\\d{4}");
        String code = "";
        if (message != null) {
            Matcher m = p.matcher(message);
            if (m.find()) {
                if (m.group().length() > 0) {
                    if (m.group(0) != null) {
                        code = m.group(0);
                        return code;
                    }
                }
            }
            return null;
        }
        return null;

    }

    /**
     * Any exception from unregistering, such as for a receiver never registered with this
     * activity, is swallowed so teardown continues.
     */
    private void unregisterSmsReceiver() {

        try {
            if (smsReceiver != null) {
                getActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {

        }

    }

    /**
     * The bundle keys read later are "balanceTransfer" holding the transfer JSON, "eventAmount"
     * and "eventCost".
     */
    public static BalanceTransferOTPFragment newInstance(Bundle b) {
        BalanceTransferOTPFragment balanceTransferOTPFragment = new BalanceTransferOTPFragment();
        balanceTransferOTPFragment.setArguments(b);
        return balanceTransferOTPFragment;
    }

    /**
     * Resets all saved data in the data manager before the dialog appears. The close icon, the OK
     * button and cancelling all dismiss the dialog. The dismiss listener then hides the progress
     * dialog after success, or clears the cache after failure.
     */
    public void showResultDialog(String title, String desc, boolean isTransferSuccess) {

        View view = getLayoutInflater().inflate(R.layout.dialog_layout_balance_trans_res, null, false);
        ImageView imgDismissDialog = view.findViewById(R.id.imgDismissDialog);

        TextView tvDescription = view.findViewById(R.id.tvDescription);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvDescription.setText(desc);

        if (dataManager != null) {
            dataManager.resetAllSavedData();
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(view)
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        if (isTransferSuccess) {
                            hideProgressDialog();
                        } else {
                            clearCache();
                        }

                    }
                })
                .show();

        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
