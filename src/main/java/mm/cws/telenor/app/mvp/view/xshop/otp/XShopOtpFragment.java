/*
 * Shows a four-field entry screen for a one-time code on a shop order and sends the code for
 * validation through VoucherCheckoutPresenter. Order and item details arrive as fragment arguments
 * and are read in onCreate. The presenter, field watchers, a 30-second resend countdown and, where
 * Play services allows, an SMS retriever are set up in onActivityCreated. Typing or an auto-read
 * SMS fills the fields, and the watchers validate once four characters are present. The presenter
 * answers through showCheckout, showOtpSuccess, showError and showDialog. A non-null resendHandler
 * marks a running countdown, and the timer, the resend link and the error paths all share it.
 */
package mm.cws.telenor.app.mvp.view.xshop.otp;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.xshop.order.GameVoucherOrderCheckout;
import mm.cws.telenor.app.mvp.model.xshop.order.OtpValidationSuccessResponse;
import mm.cws.telenor.app.mvp.presenter.xshop.order.VoucherCheckoutPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.xshop.success.XShopSuccessFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class XShopOtpFragment extends BaseDashboardFragment implements OtpView {

    /**
     * Argument keys written by newInstance and read back in onCreate; the two must stay in step.
     */
    private static final String ITEM_ID_KEY = "ITEM_ID_KEY";
    private static final String REQUEST_ID_KEY = "REQUEST_ID_KEY";
    private static final String ITEM_TYPE_KEY = "ITEM_TYPE_KEY";
    private static final String BANNER_IMAGE_KEY = "BANNER_IMAGE_KEY";
    private static final String ITEM_NAME_KEY = "ITEM_NAME_KEY";

    /**
     * Created in onActivityCreated, so the watchers and the click handler depend on that having
     * run first.
     */
    private VoucherCheckoutPresenter presenter;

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
     * Fires when the first field becomes one character long and moves focus to the second field.
     * If all four fields together give four characters and a positive request id exists, it hides
     * the keyboard and validates. Filling this field last, after fields 2 to 4, still triggers
     * validation here.
     */
    private TextWatcher otp1Watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            if (sequence.length() == 1) {
                etOtp2.requestFocus();
                String otp = readOtpInput();
                if (!TextUtils.isEmpty(otp) && otp.length() == 4) {
                    AppUtils.INSTANCE.hideKeyboard(XShopOtpFragment.this.requireActivity());
                    if (requestId > 0) {
                        presenter.validateOtp(otp, requestId);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same as the first watcher, but it hands focus to the third field.
     */
    private TextWatcher otp2Watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            if (sequence.length() == 1) {
                etOtp3.requestFocus();
                String otp = readOtpInput();
                if (!TextUtils.isEmpty(otp) && otp.length() == 4) {
                    AppUtils.INSTANCE.hideKeyboard(XShopOtpFragment.this.requireActivity());
                    if (requestId > 0) {
                        presenter.validateOtp(otp, requestId);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same pattern, handing focus to the last field.
     */
    private TextWatcher otp3Watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            if (sequence.length() == 1) {
                etOtp4.requestFocus();
                String otp = readOtpInput();
                if (!TextUtils.isEmpty(otp) && otp.length() == 4) {
                    AppUtils.INSTANCE.hideKeyboard(XShopOtpFragment.this.requireActivity());
                    if (requestId > 0) {
                        presenter.validateOtp(otp, requestId);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The last field has no field to focus next, so the keyboard is hidden as soon as a character
     * arrives, whether or not the code is complete.
     */
    private TextWatcher otp4Watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            if (sequence.length() == 1) {
                AppUtils.INSTANCE.hideKeyboard(XShopOtpFragment.this.requireActivity());
                String otp = readOtpInput();
                if (!TextUtils.isEmpty(otp) && otp.length() == 4) {
                    AppUtils.INSTANCE.hideKeyboard(XShopOtpFragment.this.requireActivity());
                    if (requestId > 0) {
                        presenter.validateOtp(otp, requestId);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    // Resend OTP countdown timer
    private Runnable resendRunnable = null;
    /**
     * Non-null only while a countdown is running. showError and showCheckout read it to decide
     * whether the resend link may be re-enabled, and startResendTimer uses it to avoid posting a
     * second tick chain.
     */
    private Handler resendHandler = null;

    /**
     * Seconds left before resend is offered. Each tick shows the value and then decrements it, so
     * 30 gives ticks showing 00:30 down to 00:01, and the link appears on the tick after that.
     */
    private Integer resendCountdown = 30;

    private int itemId = -1;
    /**
     * Order request from the checkout step, or -1 when missing; every validate and resend call is
     * skipped unless it is positive.
     */
    private int requestId = -1;
    private String itemType = "";
    private String bannerImage = "";
    private String itemName = "";

    /**
     * Packs the order details into the arguments bundle so they survive recreation of the
     * fragment. The Integer parameters are unboxed by putInt, so passing null throws
     * NullPointerException.
     */
    public static XShopOtpFragment newInstance(Integer itemId, Integer requestOrderId, String itemType, String bannerImage, String itemName) {
        Bundle args = new Bundle();
        args.putInt(ITEM_ID_KEY, itemId);
        args.putInt(REQUEST_ID_KEY, requestOrderId);
        args.putString(ITEM_TYPE_KEY, itemType);
        args.putString(BANNER_IMAGE_KEY, bannerImage);
        args.putString(ITEM_NAME_KEY, itemName);

        XShopOtpFragment fragment = new XShopOtpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins the four fields in order and skips empty ones, so a gap shortens the result: fields 1,
     * empty, 3, 4 give "134", which fails the length check in the watchers.
     */
    private String readOtpInput() {
        String otp = "";
        if (!TextUtils.isEmpty(etOtp1.getText().toString())) {
            otp = otp + etOtp1.getText().toString();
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

    protected String getLogTag() {
        return "XShopOtpFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x_shop_otp;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dataManager comes from the base fragment; the presenter must exist before the watchers
        // are attached, because a complete code calls it.
        presenter = new VoucherCheckoutPresenter(dataManager);
        presenter.attachView(this);
        etOtp1.addTextChangedListener(otp1Watcher);
        etOtp2.addTextChangedListener(otp2Watcher);
        etOtp3.addTextChangedListener(otp3Watcher);
        etOtp4.addTextChangedListener(otp4Watcher);
        // Starts the first countdown and schedules focus on the first field.
        showOtpSentMessage();
        // The SMS retriever starts only when the reported Play services version code is at least
        // 10200000; otherwise the code must be typed.
        if(AppUtils.getPlayServicesVersionCode(getActivity())>= 10200000){
            startSmsRetriever();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the -1 and empty defaults, which turn off validation, resend and
        // the move to the success screen.
        if (getArguments() != null) {
            itemId = getArguments().getInt(ITEM_ID_KEY, -1);
            requestId = getArguments().getInt(REQUEST_ID_KEY, -1);
            itemType = getArguments().getString(ITEM_TYPE_KEY, "");
            bannerImage = getArguments().getString(BANNER_IMAGE_KEY, "");
            itemName = getArguments().getString(ITEM_NAME_KEY, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks; ticks already due are stopped by the isAdded check in
        // updateResendCountdown.
        if (resendHandler != null) {
            resendHandler.removeCallbacks(resendRunnable);
        }
        unregisterSmsReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        setFabVisible(true);
        // The subtitle is set only when an item name was passed.
        if (!itemName.isEmpty()) {
            setSubtitle(itemName);
        }
        setButtonEnabled(true);
        setRefreshing(true);
    }

    /**
     * The link is made unclickable at once, so repeated taps do not send several checkouts. It
     * becomes clickable again when a countdown reaches zero or the checkout fails.
     */
    @OnClick(R.id.tvResendOtp)
    void tvResendOtpClick() {
        tvResendOtp.setClickable(false);
        tvResendOtp.setClickable(false);

        if (requestId > 0) {
            presenter.checkoutOrder(requestId);
        }
    }

    @Override
    public void showError(String error) {
        // Re-enables resend only when no countdown is running and the view still exists, since
        // tvResendOtp belongs to that view.
        if (resendHandler == null && getView() != null) tvResendOtp.setClickable(true);
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String title, String message) {
        // Reuses a shared error layout; both its close icon and its OK button dismiss the dialog
        // and pop the back stack.
        View alertDialog = getLayoutInflater().inflate(R.layout.dialog_telenor_assoc_load_balance_error, null, false);
        ImageView imgDismissDialog = alertDialog.findViewById(R.id.imgDismissDialog);
        TextView txtDescription = alertDialog.findViewById(R.id.txtDescription);
        TextView txtTitle = alertDialog.findViewById(R.id.txtTitle);

        txtTitle.setText(title);
        txtDescription.setText(message);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(alertDialog)
                .setCancelable(true)
                .show();
        imgDismissDialog.setOnClickListener(v -> onErrorDialogCloseClicked(dialog, v));
        alertDialog.findViewById(R.id.btnOK).setOnClickListener(v -> onErrorDialogOkClicked(dialog, v));
    }

    @Override
    public void showCheckout(GameVoucherOrderCheckout checkoutResponse) {
        // Ignores late responses after the view is gone. A response without data or attributes
        // only makes the resend link clickable again.
        if (!isAdded() || getView() == null) {
            return;
        }
        if (checkoutResponse.getData() == null || checkoutResponse.getData().getAttribute() == null) {
            if (resendHandler == null) tvResendOtp.setClickable(true);
            return;
        }
        // The toast needs a request id in the reply, but the countdown restarts for any reply that
        // has attributes.
        if (checkoutResponse.getData().getAttribute().getRequestId() != null) {
            Toast.makeText(getActivity(), getString(R.string.otp_resend_successfull), Toast.LENGTH_LONG).show();
        }
        // Resetting to 30 also restarts a countdown that is already running, because
        // startResendTimer posts nothing new while the handler exists.
        resendCountdown = 30;
        startResendTimer();
    }

    @Override
    public void showOtpSuccess(OtpValidationSuccessResponse otpValidationSuccessResponse) {
        // Moves on only when every item detail was supplied; otherwise a successful validation
        // leaves this screen as it is.
        if (itemId > 0 && !itemType.isEmpty() && !bannerImage.isEmpty() && !itemName.isEmpty()) {
            final FragmentManager fm = getParentFragmentManager();
            // Pops the top back-stack entry, then adds the success screen in R.id.container with
            // its own back-stack entry.
            fm.popBackStack();
            final FragmentTransaction trans = fm.beginTransaction();
            final XShopSuccessFragment fragment = XShopSuccessFragment.Factory.create(itemId, itemName, itemType, bannerImage, otpValidationSuccessResponse);
            trans.add(R.id.container, fragment, "XShopSuccessFragment");
            trans.addToBackStack(null);
            trans.commit();
        }
    }

    private void showOtpSentMessage() {
        // The phone number line is shown only when the data manager holds a non-empty number;
        // otherwise the layout's own text stays.
        if (dataManager.getMsisdn() != null && !TextUtils.isEmpty(dataManager.getMsisdn())) {
            String msg = "We have sent an OTP to" + "\n" + dataManager.getMsisdn();
            tvOtpSent.setText(msg);
        }
        startResendTimer();
        // Waits one second before focusing the first field and showing the keyboard;
        // focusFirstOtpField returns early if the view is gone by then.
        new Handler().postDelayed(() -> focusFirstOtpField(), 1000);
    }

    private void focusFirstOtpField() {
        if (!isAdded() || getView() == null) {
            return;
        }
        etOtp1.requestFocus();
        AppUtils.INSTANCE.showKeyboard(requireActivity(), etOtp1);
    }

    private void startResendTimer() {
        // Only one tick chain runs at a time: while a countdown is active, a call leaves it
        // running with whatever count is set.
        if (resendHandler == null) {
            resendHandler = new Handler();
            // A delay of 0 runs the first tick on the next pass of the message loop, so 00:30
            // appears at once.
            resendHandler.postDelayed(resendRunnable = () -> updateResendCountdown(), 0);
        }
    }

    private void onErrorDialogCloseClicked(AlertDialog dialog, View v) {
        dialog.dismiss();
        XShopOtpFragment.this.getParentFragmentManager().popBackStack();
    }

    private void onErrorDialogOkClicked(AlertDialog dialog, View v) {
        dialog.dismiss();
        XShopOtpFragment.this.getParentFragmentManager().popBackStack();
    }

    private void updateResendCountdown() {
        // Ticks can still arrive after the view is destroyed, so they stop here without scheduling
        // another.
        if (!isAdded() || getView() == null) {
            return;
        }
        if (resendCountdown > 0) {
            tvResendOtp.setClickable(false);
            tvResendOtp.setEnabled(false);
            tvResendOtp.setVisibility(View.GONE);
            // Pads the seconds to two digits: 12 shows as 00:12 and 5 as 00:05.
            if (resendCountdown > 9) {
                tvDontGetOtp.setText("Don’t get OTP?" + " 00:" + resendCountdown);
            } else {
                tvDontGetOtp.setText("Don’t get OTP?" + " 00:0" + resendCountdown);
            }
            resendCountdown--;
            resendHandler.postDelayed(resendRunnable, 1000);
        } else {
            tvResendOtp.setClickable(true);
            tvResendOtp.setEnabled(true);
            tvResendOtp.setVisibility(View.VISIBLE);
            tvDontGetOtp.setText("Don’t get OTP?");
            // Nulling the handler marks the countdown as finished. This lets the error paths
            // re-enable the link and lets a later checkout start a new chain.
            resendHandler.removeCallbacks(resendRunnable);
            resendHandler = null;
        }
    }

    /**
     * Receiver registered on the activity, or null before the first registration.
     */
    SmsRetrieverReceiver smsReceiver;

    private void startSmsRetriever() {
        // The receiver is registered only after the retriever task succeeds; if the start fails,
        // the code must be typed.
        SmsRetriever.getClient(getActivity()).startSmsRetriever().addOnSuccessListener(this::onSmsRetrieverStarted);
    }

    private void onSmsRetrieverStarted(@NonNull Void aVoid) {
        registerSmsReceiver();
    }

    private void registerSmsReceiver() {
        if (!isAdded() || getView() == null) {
            return;
        }
        final IntentFilter intentFilter = new IntentFilter();
        // Drops any earlier receiver so that at most one is registered at a time.
        unregisterSmsReceiver();
        smsReceiver = new SmsRetrieverReceiver();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Requiring SmsRetriever.SEND_PERMISSION limits delivery to senders that hold that
        // permission.
        getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    private void unregisterSmsReceiver() {
        // Any failure, such as a receiver that is no longer registered or a detached fragment, is
        // logged rather than thrown, so onDestroy completes.
        try {
            if (smsReceiver != null) {
                requireActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
            AppLogger.error(getLogTag(), e.getMessage());
        }
    }

    /**
     * Only an exact four-character code is used. Each setText fires that field's watcher; the
     * later fields are emptied first, so only the fourth call triggers validation.
     */
    private void fillOtpFields(String otp) {
        // Receiver callbacks can arrive after the view is gone, and the fields no longer exist
        // then.
        if (!isAdded() || getView() == null) {
            return;
        }
        if (otp == null) {
            return;
        }
        if (otp.length() == 4) {
            etOtp2.setText("");
            etOtp3.setText("");
            etOtp4.setText("");
            etOtp1.setText(String.valueOf(otp.charAt(0)));
            etOtp2.setText(String.valueOf(otp.charAt(1)));
            etOtp3.setText(String.valueOf(otp.charAt(2)));
            etOtp4.setText(String.valueOf(otp.charAt(3)));
        }
    }

    /**
     * Non-static, so it can reach the fragment's fields through fillOtpFields and extractOtp.
     */
    public class SmsRetrieverReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on a retrieved-SMS broadcast that has a SUCCESS status and a message;
            // other status codes, such as a timeout, fall through the switch.
            String action = intent.getAction();

            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {

                if (intent.getExtras() == null) {
                    return;
                }

                Bundle bundle = intent.getExtras();
                Status smsRetrieverStatus = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);
                if (smsRetrieverStatus == null) {
                    return;
                }
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        if (intent.hasExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                            String receivedMessage = (String) bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                            // A message without four consecutive digits gives null, and nothing is
                            // filled.
                            String extractedOtp = extractOtp(receivedMessage);

                            if (!TextUtils.isEmpty(extractedOtp)) {
                                fillOtpFields(extractedOtp);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns the first four consecutive digits anywhere in the message: "Code 4821 expires" gives
     * "4821", and a longer run such as "123456" gives "1234". Null input or no match returns null.
     */
    private String extractOtp(String receivedMessage) {
        String extractedOtp = null;
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        if (receivedMessage != null) {
            Matcher matcher = pattern.matcher(receivedMessage);
            if (matcher.find()) {
                if (matcher.group().length() > 0 && matcher.group(0) != null) {
                    extractedOtp = matcher.group(0);
                }
            }
        }
        return extractedOtp;
    }
}
