/*
 * Runs the balance transfer screen: the user enters or picks a recipient number and an amount,
 * sees the service charge, tax and total, and submits the transfer through
 * BalanceTransferPresenter. onActivityCreated creates the presenter and requests settings.
 * showSettings then replaces the min/max limits and builds quick-amount chips, while showHistory
 * fills the past-transfer list; both arrive as BalanceTransferView callbacks. Two text watchers
 * validate the number and reformat the amount, and updateTransferButton decides whether the
 * receipt panel or the history panel is shown. A background GetContactsTask loads phone contacts
 * after READ_CONTACTS is granted and hands them to the history adapter, and transfer outcomes come
 * back through showTransferSuccess, which shows a result dialog, or showTransferFailure, which
 * opens BalanceTransferOTPFragment.
 */
package mm.cws.telenor.app.mvp.view.home.balance_transfer_view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.BalanceTransferHistoryAdapter;
import mm.cws.telenor.app.mvp.presenter.balance_transfer.BalanceTransferPresenter;
import mm.cws.telenor.app.mvp.model.ContactsList;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.mvp.model.balance_trasnfer_settings.BalanceTrasnferSettings;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.AnalyticsTracker;

/**
 * Presenter callbacks and the contacts task return early unless isAdded() and getView() both hold,
 * because they touch the bound views.
 */
public class BalanceTransferFragment extends BaseDashboardFragment implements BalanceTransferView {
    private final String TAG = "BalanceTransferFragment";
    @BindView(R.id.llOnNumberInputView)
    LinearLayout llOnNumberInputView;
    @BindView(R.id.tvTransferBalance)
    TextView tvTransferBalance;
    @BindView(R.id.llAmountOptions)
    LinearLayout llAmountOptions;
    @BindView(R.id.btnTransferNow)
    Button btnTransferNow;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.tvCommercialTax)
    TextView tvCommercialTax;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.appHomeBalanceReceipt)
    View appHomeBalanceReceipt;
    @BindView(R.id.tvAmountDes)
    TextView tvAmountDes;
    @BindView(R.id.tvAmountValidationMsg)
    TextView tvAmountValidationMsg;
    @BindView(R.id.etUserNumber)
    EditText etUserNumber;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.appBalanceHistory)
    View appBalanceHistory;
    @BindView(R.id.recyclerViewBalanceTransHistory)
    RecyclerView recyclerViewBalanceTransHistory;

    /**
     * Last history passed to showHistory; disableTransfer and GetContactsTask also read it to
     * decide whether the history panel and the adapter can be updated.
     */
    private BalanceTransferHistory history;
    /**
     * Null until showSettings receives data with an attribute; updateCharges hides the receipt
     * while it is null.
     */
    private BalanceTrasnferSettings settings;
    private BalanceTransferPresenter presenter;
    private BalanceTransferHistoryAdapter historyAdapter;
    /**
     * Request code for the READ_CONTACTS request that loads contacts for the history list; it is a
     * constant variable, which lets onRequestPermissionsResult use it as a case label.
     */
    private final int contactsPermissionRequestCode = 3;
    /**
     * Defaults used until showSettings replaces both with the server limits; the amount watcher,
     * updateTransferButton and btnTransferNowClick all read them.
     */
    private Integer maxAmount = 10000;
    private Integer minAmount = 200;
    /**
     * Replaced as a whole by GetContactsTask.onPostExecute, possibly with null when the activity
     * was gone during the load.
     */
    ArrayList<ContactsList> contacts = new ArrayList<>();
    /**
     * Both are written only by updateCharges and passed to the presenter with the transfer, so
     * they reflect the last receipt shown.
     */
    private int transferAmount = 0;
    private double totalCharges = 0;
    /**
     * Last text the amount watcher wrote into etAmount; the watcher compares against it to ignore
     * its own setText calls.
     */
    String formattedAmount = "";

    public BalanceTransferFragment() {

    }


    public static BalanceTransferFragment newInstance() {
        return new BalanceTransferFragment();
    }

    /**
     * initViews reads an optional "msisdn" string from these arguments to prefill the recipient
     * number.
     */
    public static BalanceTransferFragment newInstanceWithBundle(Bundle bundle) {
        BalanceTransferFragment first = new BalanceTransferFragment();
        first.setArguments(bundle);
        return first;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_tranasfer;
    }


    /**
     * Called from showSettings once settings is set. It hides the chip row when the server sends
     * no quick amounts, and otherwise inflates one chip per amount in server order.
     */
    private void setupQuickAmounts() {
        if (settings.getData().getAttribute().getQuickAmount() == null
                || settings.getData().getAttribute().getQuickAmount().length == 0) {
            llAmountOptions.setVisibility(View.GONE);
        } else {
            // add text views
            LayoutInflater inflater = getLayoutInflater();
            ArrayList<TextView> chips = new ArrayList<>();
            for (int i = 0; i < settings.getData().getAttribute().getQuickAmount().length; i++) {
                View chipView = inflater.inflate(R.layout.textview_amount, null, false);
                TextView tvChip = chipView.findViewById(R.id.tvChip);
                // The chip id is its index, which is also the position captured for
                // selectQuickAmount.
                tvChip.setId(i);
                tvChip.setText(AppUtils.formatAmount(settings.getData().getAttribute().getQuickAmount()[i]));
                chips.add(tvChip);

                final int position = i;
                tvChip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectQuickAmount(position, chips);
                    }
                });
                llAmountOptions.addView(chipView);
            }
        }
    }

    /**
     * Writes the chosen chip's text into etAmount, which runs the amount watcher so the value is
     * reparsed, range-checked and reformatted; then marks only the chosen chip as selected and
     * resets the rest.
     */
    private void selectQuickAmount(int index, ArrayList<TextView> chips) {
        for (int j = 0; j < chips.size(); j++) {
            if (j == index) {


                etAmount.setText(chips.get(j).getText().toString().trim());

                chips.get(j).setBackground(getActivity().getResources().getDrawable(R.drawable.bg_chips_voice_data_selected));
                chips.get(j).setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            } else {
                chips.get(j).setBackground(getActivity().getResources().getDrawable(R.drawable.bg_chips_voice_data_normal));
                chips.get(j).setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
            }
        }
    }

    /**
     * Shows the history list only when there is at least one entry. The adapter is built once and
     * refreshed on each call, first without contacts and later with them from GetContactsTask.
     * Showing history hides the receipt panel, and each call also starts the contacts load.
     */
    private void renderHistory() {

        if (history != null
                && history.getData() != null
                && history.getData().getAttribute() != null
                && !history.getData().getAttribute().isEmpty()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerViewBalanceTransHistory.setLayoutManager(linearLayoutManager);
            recyclerViewBalanceTransHistory.setNestedScrollingEnabled(false);
            recyclerViewBalanceTransHistory.setFocusable(false);
            if (historyAdapter == null) {
                historyAdapter = new BalanceTransferHistoryAdapter(getActivity(), new BalanceTransferHistoryAdapter.OnTransferClickListener() {
                    @Override
                    public void onTransferClick(int position) {

                        // set number

                        etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                        etUserNumber.setText(history.getData().getAttribute().get(position).getTransfereeMsisdn());
                        etUserNumber.setSelection(etUserNumber.getText().length());
                        // Only the digits of the past amount are compared with maxAmount, so an
                        // entry above the current limit leaves etAmount unchanged and shows a
                        // toast instead.
                        if (Integer.parseInt(history.getData().getAttribute().get(position).getAmount()
                                .toString().replaceAll("[^0-9]", "")) <= maxAmount) {
                            etAmount.setText(history.getData().getAttribute().get(position).getAmount().toString());
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.max_amount_is) + " " + maxAmount + " Ks", Toast.LENGTH_SHORT).show();
                        }
                        if (isValidNumber(etUserNumber.getText().toString())) {
                            updateTransferButton(true);
                        } else {
                            updateTransferButton(false);
                        }
                    }
                });
                recyclerViewBalanceTransHistory.setAdapter(historyAdapter);

            }
            historyAdapter.setData(history, null);
            if (appBalanceHistory.getVisibility() != View.VISIBLE) {
                appBalanceHistory.setVisibility(View.VISIBLE);
            }
            if (appHomeBalanceReceipt.getVisibility() == View.VISIBLE) {
                appHomeBalanceReceipt.setVisibility(View.GONE);
            }
            // check for permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestContactsPermission();
            } else {
                GetContactsTask contactsListsAsyncTaskList = new GetContactsTask();
                contactsListsAsyncTaskList.execute();
            }
        } else {
            // A missing or empty history hides the history panel.
            appBalanceHistory.setVisibility(View.GONE);
        }
    }


    /**
     * Checks, in order, an empty number, an empty amount, the available balance and the min/max
     * range, and only then sends the transfer; each failed check stops with a toast or a dialog.
     */
    @OnClick(R.id.btnTransferNow)
    void btnTransferNowClick() {
        // Clicks are dropped while dataManager.isThrottleElapsed() returns false; the contact
        // chooser and the dialog buttons use the same check.
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        if (etUserNumber.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_insert_number), Toast.LENGTH_SHORT).show();
        } else if (etAmount.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_insert_amount), Toast.LENGTH_SHORT).show();
        } else {
            String number = etUserNumber.getText().toString().replaceAll("[^0-9]", "");
            // Separators and the " ks" suffix of the formatted field are stripped before parsing.
            Integer amount = Integer.valueOf(etAmount.getText().toString().replaceAll("[^0-9]", ""));
            // Compares the whole-number part of the available balance with the amount alone,
            // without charges, and is skipped when no home balance is cached.
            if (dataManager.getHomeBalance() != null
                    && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance() != null
                    && dataManager.getHomeBalance().getData().getAttribute()
                    .getMainBalance().getAvailableTotalBalance().intValue() < amount) {
                showInfoDialog(getActivity().getResources().getString(R.string.balance_low), getActivity().getResources().getString(R.string.balance_low_transfer_msg));
            } else {
                if (amount < minAmount
                        || amount > maxAmount) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.max_amount_is) + " " + maxAmount + " Ks, " +getActivity().getResources().getString(R.string.min_amount_is)+" "+ minAmount + " Ks", Toast.LENGTH_SHORT).show();
                } else {
                    number = normalizeNumber(number);
                    // The presenter receives the amount times 100, so 1500 is sent as 150000,
                    // along with transferAmount and totalCharges from the last updateCharges run.
                    AppLogger.logTagged("number-amount", number + "-" + amount * 100);
                    presenter.transferBalance(amount * 100, number, transferCallback, transferAmount, totalCharges);
                }
            }
        }
    }


    /**
     * Strips a leading "00", then a single leading "0" or "+", then a leading "95", and returns
     * what remains; empty input or input shorter than four characters gives null. For example
     * "0095978123456" becomes "95978123456" and then "978123456", while "09781234567" becomes
     * "9781234567", which starts with "97" and is kept as is.
     */
    private String normalizeNumber(String number) {
        if (!TextUtils.isEmpty(number) && number.length() >= 4) {
            String baseNumber = null;
            AppLogger.logTagged("baseNumber1", number);
            if (number.substring(0, 2).equals("00")) {
                baseNumber = number.substring(2);
            } else {
                baseNumber = number;
            }

            String zeroString = baseNumber.substring(0, 1);

            if (zeroString.equals("0") || zeroString.equals("+")) {
                baseNumber = baseNumber.substring(1);
            }
            AppLogger.logTagged("baseNumber2", baseNumber);
            String mNumkberBaseFromat = null;
            mNumkberBaseFromat = baseNumber.substring(0, 2);
            AppLogger.logTagged("mNumkberBaseFromat", mNumkberBaseFromat);
            if (mNumkberBaseFromat.equals("95")) {
                baseNumber = baseNumber.substring(2);
                AppLogger.logTagged("baseNumber3", baseNumber);
            } else if (mNumkberBaseFromat.equals("97")) {
            }
            return baseNumber;
        } else {
            return null;
        }
    }

    /**
     * The server message is not shown; every error gives the same short toast.
     */
    @Override
    public void showError(String errorMessage) {
        if (!isAdded() || getView() == null) {
            return;
        }
        Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTransfer(BalanceTransfer transfer) {
    }

    /**
     * A response with data and an attribute counts as success. Anything else logs a failed
     * Balance_Transfer event with the amount still in etAmount. It then shows the server's error
     * title and message when both are non-empty, or a generic failure text.
     */
    @Override
    public void showTransferSuccess(BalanceTransfer transfer, int eventAmount, double eventCommission) {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (transfer != null
                && transfer.getData() != null
                && transfer.getData().getAttribute() != null) {
            onTransferSuccess(transfer);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("status", "failed");
            bundle.putInt("amount", Integer.valueOf(etAmount.getText().toString()
                    .replaceAll("[^0-9]", "")));
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Balance_Transfer");

            if (transfer != null
                    && transfer.getErrors() != null
                    && transfer.getErrors().getMessage() != null
                    && transfer.getErrors().getMessage().getResponse() != null) {

                if (!TextUtils.isEmpty(transfer.getErrors().getMessage().getResponse().getTitle())
                        && !TextUtils.isEmpty(transfer.getErrors().getMessage().getResponse().getMessage())) {
                    showResultDialog(transfer.getErrors().getMessage().getResponse().getTitle(), transfer.getErrors().getMessage().getResponse().getMessage(), false);
                } else {
                    showResultDialog("Transfer Failed", getActivity().getResources().getString(R.string.balance_transfer_failed), false);
                }
            } else {
                showResultDialog("Transfer Failed",getActivity().getResources().getString(R.string.balance_transfer_failed), false);
            }


        }


    }

    /**
     * Opens BalanceTransferOTPFragment on top of this one, passing the whole response as Gson JSON
     * plus the event amount and cost. commitAllowingStateLoss lets the transaction run even after
     * the activity state was saved, at the cost that it may be lost on restore.
     */
    @Override
    public void showTransferFailure(BalanceTransfer transfer, int eventAmount, double eventCommission) {
        if (!isAdded() || getView() == null) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("balanceTransfer", new Gson().toJson(transfer));
        bundle.putInt("eventAmount", eventAmount);
        bundle.putDouble("eventCost", eventCommission);
        BalanceTransferOTPFragment balanceTransferOTPFragment = BalanceTransferOTPFragment.newInstance(bundle);
        transaction.add(R.id.container, balanceTransferOTPFragment, "BalanceTransferOTPFragment");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Drops the cached home balance and logs a success event with the transferred amount and the
     * user id when known. It then shows a dialog that calls clearCache when closed by its buttons,
     * using the server's response message when present and a stock success text otherwise.
     */
    private void onTransferSuccess(BalanceTransfer transfer) {
        this.dataManager.setHomeBalance(null);
        Bundle bundle = new Bundle();
        bundle.putString("status", "success");
        if (transfer.getData().getAttribute().getTransferAmount() != null) {
            bundle.putInt("amount", transfer.getData().getAttribute().getTransferAmount());
        }
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            this.dataManager.setHomeBalance(null);
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Balance_Transfer");
        if (transfer.getData().getAttribute().getResponse() != null) {
            if (transfer.getData().getAttribute().getResponse().getMessage() != null && !TextUtils.isEmpty(transfer.getData().getAttribute().getResponse().getMessage())) {
                showResultDialog("Transfer Success", transfer.getData().getAttribute().getResponse().getMessage(), true);
            } else {
                showResultDialog("Transfer Success", getActivity().getResources().getString(R.string.balance_transfer_success), true);
            }
        } else {
            showResultDialog("Transfer Success", getActivity().getResources().getString(R.string.balance_transfer_success), true);
        }
    }

    /**
     * The history is stored before rendering because the adapter's click listener and the later
     * GetContactsTask read the field, not this argument.
     */
    @Override
    public void showHistory(BalanceTransferHistory history) {
        if (!isAdded() || getView() == null) {
            return;
        }
        this.history = history;
        renderHistory();

    }

    /**
     * Ignored unless data and attribute are present, so the limits and quick amounts keep their
     * previous values. The server's validation message wins over the text built from minAmount and
     * maxAmount.
     */
    @Override
    public void showSettings(BalanceTrasnferSettings settings) {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (settings != null && settings.getData() != null && settings.getData().getAttribute() != null) {
            this.settings = settings;
            maxAmount = settings.getData().getAttribute().getMaximumAmount();
            minAmount = settings.getData().getAttribute().getMinimumAmount();

            String validationMessageToShow = "*"+getActivity().getResources().getString(R.string.min_amount_is) + " " + minAmount + " Ks, " +getActivity().getResources().getString(R.string.max_amount_is)+" "+ maxAmount + " Ks";
            if (!TextUtils.isEmpty(settings.getData().getAttribute().getAmountValidationMessage())) {

                tvAmountValidationMsg.setText(settings.getData().getAttribute().getAmountValidationMessage());


            } else {
                tvAmountValidationMsg.setText(validationMessageToShow);
            }
            setupQuickAmounts();
        }


    }


    /**
     * Calls requestContactPermission, a different method from requestContactsPermission, which is
     * used for the history list.
     */
    @OnClick(R.id.tvChooseContact)
    void tvChooseContact() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        AppLogger.logTagged(TAG, "tvChooseContact Clicked");
        requestContactPermission();
    }


    /**
     * The msisdn argument is set before addTextWatchers runs, so that prefill does not go through
     * validation and the button stays disabled until the user edits a field.
     */
    private void initViews() {
        if (getArguments() != null) {
            if (getArguments().getString("msisdn") != null && !TextUtils.isEmpty(getArguments().getString("msisdn"))) {
                etUserNumber.setText(getArguments().getString("msisdn"));
            }
        }
        btnTransferNow.setClickable(false);
        btnTransferNow.setEnabled(false);
        btnTransferNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_bg_grey));
        addTextWatchers();
    }

    private void addTextWatchers() {
        // Enables the button only for more than four characters that isValidNumber accepts;
        // updateTransferButton then also checks the amount.
        etUserNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 4 && isValidNumber(s.toString())) {
                    updateTransferButton(true);
                } else {
                    updateTransferButton(false);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The setText calls below fire this watcher again; returning when the text equals
                // formattedAmount stops that loop.
                if (s.toString().equals(formattedAmount)) { // if the text changes to formattedString don't do anything
                    return;

                } else {

                    String currentPayment = etAmount.getText().toString().replaceAll("[^0-9]", "");
                    if (!currentPayment.equals("")) {
                        int paymentString = maxAmount + 1;// stays above the maximum if the amount cannot be parsed
                        try {
                            // Digit strings too long for an int throw here, which leaves the value
                            // above maxAmount so the input is rejected below.
                            paymentString = Integer.parseInt(currentPayment);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // In range, the digits are reformatted with a " ks" suffix and the cursor
                        // is placed before that suffix, three characters from the end. For
                        // example, with maxAmount 10000 typing 1500 is accepted, while adding a
                        // sixth digit to 10000 gives 100000 and goes to the else branch.
                        if (paymentString <= maxAmount) {
                            formattedAmount = AppUtils.formatLong(Long.parseLong(currentPayment.trim())) + " ks";
                            etAmount.setText(formattedAmount);
                            etAmount.setSelection(etAmount.getText().length() - 3);
                            updateTransferButton(true);
                        } else {
                            // Above the limit the field reverts to the last accepted text, so the
                            // extra digit is discarded; with no earlier value the raw text stays
                            // and the button state is left unchanged.
                            if (!formattedAmount.equals("")) {
                                etAmount.setText(formattedAmount);
                                etAmount.setSelection(etAmount.getText().length() - 3);
                            }
                        }
                    } else {
                        // Clearing the field also resets formattedAmount, so the next entry is not
                        // mistaken for the watcher's own text.
                        formattedAmount = "";
                        etAmount.getText().clear();
                        updateTransferButton(false);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Requires amount text longer than two characters, a number longer than four characters that
     * isValidNumber accepts, and an amount from minAmount to maxAmount. The flag then chooses
     * between enableTransfer and disableTransfer, and any failed check disables. The number
     * watcher passes false for invalid numbers and the amount watcher passes true for accepted
     * amounts.
     */
    private void updateTransferButton(boolean shouldShowReceipt) {


        AppLogger.logTagged("shouldShowReceipt", shouldShowReceipt + "");
        if (etAmount.getText().toString().length() > 2 && etUserNumber.getText().toString().length() > 4) {
            if (isValidNumber(etUserNumber.getText().toString())) {


                Long enteredAmount = Long.valueOf(etAmount.getText().toString().replaceAll("[^0-9]", ""));

                if (enteredAmount >= minAmount && enteredAmount <= maxAmount) {

                    if (shouldShowReceipt) {

                        enableTransfer();
                    } else {
                        disableTransfer();
                    }


                } else {
                    disableTransfer();
                }
            } else {
                disableTransfer();
            }

        } else {
            disableTransfer();
        }

    }

    /**
     * Spaces are removed, then the number must match an optional prefix of "+95", "0095", "95",
     * "0" or "00", followed by "97", a digit from 4 to 9 and seven more digits; "09781234567" and
     * "+959781234567" both pass.
     */
    private boolean isValidNumber(String number) {
        if (TextUtils.isEmpty(number) || number.length() < 4)
            return false;

        if (number.trim().replaceAll(" ", "").matches("^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}$")) {
            // As a side effect, a valid number caps the field at its current length so no digit
            // can be added, and an invalid one resets the cap to 14; callers that set new text
            // first widen the filter themselves.
            int maxLength = etUserNumber.getText().length();
            etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            return true;
        } else {
            etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        }


        return false;
    }

    /**
     * Greys out the button, hides the receipt and shows the history again when it has entries.
     */
    private void disableTransfer() {
        btnTransferNow.setClickable(false);
        btnTransferNow.setEnabled(false);
        btnTransferNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_bg_grey));
        btnTransferNow.setTextColor(getActivity().getResources().getColor(R.color.colorText_Grey));
        if (appHomeBalanceReceipt.getVisibility() == View.VISIBLE) {
            appHomeBalanceReceipt.setVisibility(View.GONE);
        }
        if (appBalanceHistory.getVisibility() != View.VISIBLE && history != null
                && history.getData() != null
                && history.getData().getAttribute() != null
                && !history.getData().getAttribute().isEmpty()) {
            appBalanceHistory.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Makes the button active and recomputes the receipt, which is where transferAmount and
     * totalCharges get their values.
     */
    private void enableTransfer() {
        btnTransferNow.setClickable(true);
        btnTransferNow.setEnabled(true);
        btnTransferNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_clicl_ripple_v21));
        btnTransferNow.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        updateCharges();
    }

    /**
     * Computes the receipt from formattedAmount and the percentages in settings, and runs only
     * when both the charge percent and the commercial tax are present; otherwise nothing changes,
     * and with no settings the receipt is hidden. Example with a charge of 2 and a tax of 5: an
     * amount of 1000 gives a service charge of 1000 × 0.02 = 20, a tax of 20 × 0.05 = 1 and a
     * total of 1021.
     */
    private void updateCharges() {
        if (settings != null
                && settings.getData() != null
                && settings.getData().getAttribute() != null) {

            if (settings.getData().getAttribute().getTransactionChargeInPercent() != null) {
                AppLogger.logTagged("transactionChargeInPercent", "" + settings.getData().getAttribute().getTransactionChargeInPercent());
                Double transactionChargeInPercent = settings.getData().getAttribute().getTransactionChargeInPercent() / 100.0;
                AppLogger.logTagged("transactionChargeInPercent-cal", transactionChargeInPercent + " ---- ");

                if (settings.getData().getAttribute().getCommercialTax() != null) {
                    Double commercialTax = settings.getData().getAttribute().getCommercialTax() / 100.0;
                    AppLogger.logTagged("commercialTax-cal", commercialTax + " ---- ");

                    if (appBalanceHistory.getVisibility() == View.VISIBLE) {
                        appBalanceHistory.setVisibility(View.GONE);
                    }
                    if (appHomeBalanceReceipt.getVisibility() != View.VISIBLE) {
                        appHomeBalanceReceipt.setVisibility(View.VISIBLE);
                    }

                    tvTransferBalance.setText(formattedAmount);
                    // The digits are read back from the formatted label, so any separators and the
                    // " ks" suffix are dropped.
                    Integer transferBalance = Integer.parseInt(tvTransferBalance.getText().toString().replaceAll("[^0-9]", ""));


                    Double serviceCharges = transferBalance * transactionChargeInPercent;


                    // Tax applies to the service charge only, not to the transferred amount.
                    Double taxOnServiceCharge = serviceCharges * commercialTax;

                    // Each figure uses AppUtils.wholeAmountText when it returns text, otherwise
                    // two decimals, localized through AppUtils.localizeNumber unless the language
                    // is empty or "en".
                    if (AppUtils.wholeAmountText(serviceCharges) != null) {
                        tvServiceCharge.setText(AppUtils.wholeAmountText(serviceCharges) + " Ks");
                    } else {
                        String str = String.format("%.2f", serviceCharges);
                        if (!TextUtils.isEmpty(dataManager.getLanguage()) && !dataManager.getLanguage().toLowerCase().equals("en")) {
                            tvServiceCharge.setText(AppUtils.localizeNumber(str) + " Ks");
                        } else {
                            tvServiceCharge.setText(str + " Ks");
                        }
                    }

                    if (AppUtils.wholeAmountText(taxOnServiceCharge) != null) {
                        tvCommercialTax.setText(AppUtils.wholeAmountText(taxOnServiceCharge) + " Ks");
                    } else {
                        String str = String.format("%.2f", taxOnServiceCharge);
                        if (!TextUtils.isEmpty(dataManager.getLanguage()) && !dataManager.getLanguage().toLowerCase().equals("en")) {
                            tvCommercialTax.setText(AppUtils.localizeNumber(str) + " Ks");
                        } else {
                            tvCommercialTax.setText(str + " Ks");
                        }
                    }

                    Double total = (double) transferBalance + serviceCharges + taxOnServiceCharge;
                    // These two values go to the presenter on the next transfer click.
                    transferAmount = transferBalance;
                    totalCharges = serviceCharges + taxOnServiceCharge;


                    if (AppUtils.wholeAmountText(total) != null) {
                        tvTotal.setText(AppUtils.wholeAmountText(total) + " Ks");
                    } else {
                        String str = String.format("%.2f", total);
                        if (!TextUtils.isEmpty(dataManager.getLanguage()) && !dataManager.getLanguage().toLowerCase().equals("en")) {
                            tvTotal.setText(AppUtils.localizeNumber(str) + " Ks");
                        } else {
                            tvTotal.setText(str + " Ks");
                        }
                    }


                }
            }

        } else {
            appHomeBalanceReceipt.setVisibility(View.GONE);
        }

    }


    /**
     * The presenter is created here, before onResume uses it, and settings are requested at once
     * with transferCallback; initViews then prefills and wires the input fields.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Balance_Transfer_View");
        presenter = new BalanceTransferPresenter<>(dataManager);
        presenter.attachView(this);
        presenter.fetchBalanceTransferSettings(transferCallback);
        initViews();
    }

    /**
     * Passed to each presenter request; goForward requests the settings again, while the other
     * callbacks only log.
     */
    MyTmSergeantCallBack transferCallback = new MyTmSergeantCallBack() {
        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged(TAG, "onMaintananceModeOn");


        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged(TAG, "onMaintananceModeOff");

        }

        @Override
        public void goForward() {
            AppLogger.logTagged(TAG, "goForward");
            presenter.fetchBalanceTransferSettings(transferCallback);
        }


        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged(TAG, "onRemoteFailed");
        }
    };

    /**
     * Both branches ask for READ_CONTACTS with code 3 through this fragment, so the result is
     * delivered to this fragment's onRequestPermissionsResult.
     */
    public void requestContactsPermission() {

        AppLogger.logTagged("askForPhoneBookPermission", "called");

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_CONTACTS)) {
                AppLogger.logTagged("askForPhoneBookPermission", "shouldShowRequestPermissionRationale");
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        contactsPermissionRequestCode);
            } else {
                AppLogger.logTagged("askForPhoneBookPermission", "requestPermissions");
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        contactsPermissionRequestCode);
            }
        } else {
            // With the grant already in place, the contacts load starts without a prompt.
            AppLogger.logTagged("askForPhoneBookPermission", "AsyncTaskGetContacts");
            GetContactsTask contactsListsAsyncTaskList = new GetContactsTask();
            contactsListsAsyncTaskList.execute();
        }
    }

    /**
     * Collects the contacts in a new list, which onPostExecute stores in the contacts field. Only
     * the first phone row, sorted by display name, is taken per contact, and the photo is optional.
     * Returns null if the activity is gone.
     */
    private class GetContactsTask extends AsyncTask<Void, Void, ArrayList<ContactsList>> {

        @Override
        protected ArrayList<ContactsList> doInBackground(Void... voids) {
            if (getActivity() != null && getActivity().getContentResolver() != null) {
                ContentResolver cr = getActivity().getContentResolver();
                ArrayList<ContactsList> result = new ArrayList<>();
                // All contacts are read; those with a phone number get a second query for their
                // phone rows.
                Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                        null, null, null, null);
                try {
                // The finally block closes the main cursor even if reading a row throws.
                if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {

                    do {

                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        // HAS_PHONE_NUMBER is read as a string and parsed; zero skips the contact.
                        if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                            // Only the first returned phone row is used, which gives one entry per
                            // contact.
                            if (pCur != null && pCur.moveToNext()) {
                                String phoneNo = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String name = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                                Bitmap bitmap = null;
                                try {
                                    if (getActivity() != null && getActivity().getContentResolver() != null) {
                                        // The photo is looked up by contact id and the stream is
                                        // closed after decoding; a contact without a photo leaves
                                        // the bitmap null.
                                        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getActivity().getContentResolver(),
                                                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(id)));
                                        if (inputStream != null) {
                                            bitmap = BitmapFactory.decodeStream(inputStream);
                                        }
                                        if (inputStream != null) {
                                            inputStream.close();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                ContactsList list = new ContactsList();
                                list.setName(name);
                                list.setNumber(phoneNo);
                                if (bitmap != null)
                                    list.setPhoto(bitmap);

                                result.add(list);
                            }
                            if (pCur != null) {
                                pCur.close();
                            }
                        }
                    } while (cur.moveToNext());
                }
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
                return result;
            } else {
                return null;
            }
        }

        /**
         * Stores the result even when it is null, but passes contacts to the adapter only when the
         * history and the list are both non-empty and the adapter exists.
         */
        @Override
        protected void onPostExecute(ArrayList<ContactsList> contactsLists) {
            super.onPostExecute(contactsLists);
            if (!isAdded() || getView() == null) {
                return;
            }
            contacts = contactsLists;
            if (history != null
                    && history.getData() != null
                    && history.getData().getAttribute() != null
                    && !history.getData().getAttribute().isEmpty()) {
                if (contacts != null && !contacts.isEmpty()) {
                    if (historyAdapter != null) {
                        historyAdapter.setData(history, contacts);
                    }
                } else {
                    AppLogger.logTagged("contactsLists", "empty");
                }
            }
        }
    }

    /**
     * Request code checked in onActivityResult for a contact picked from the phone book.
     */
    private static final int SELECT_PHONE_NUMBER = 1;

    /**
     * For a picked contact whose HAS_PHONE_NUMBER is 1, takes the first phone row and keeps only
     * its digits. It then widens the length filter, fills etUserNumber and moves focus to the
     * amount. For example "+95 97 8123 4567" becomes "959781234567", which the number watcher then
     * validates.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (SELECT_PHONE_NUMBER):
                if (resultCode != Activity.RESULT_CANCELED)
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && isAdded()
                            && getView() != null) {
                        Uri contactData = data.getData();
                        Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                        if (c != null && c.moveToFirst()) {
                            String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                            String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                            if (Integer.valueOf(hasPhone) == 1) {
                                Cursor phones = getActivity().getContentResolver().query
                                        (ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                                if (phones != null && phones.moveToNext()) {
                                    String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                    number = number.replaceAll("\\D+", "").replaceAll(" ", "");
                                    AppLogger.logTagged("PICK_CONTACT", number);
                                    etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                                    etUserNumber.setText(number);
                                    etUserNumber.setSelection(etUserNumber.getText().length());
                                    etAmount.requestFocus();
                                }
                                if (phones != null) {
                                    phones.close();
                                }
                            }
                        }
                        if (c != null) {
                            c.close();
                        }
                    }
                break;
        }
    }

    /**
     * Resources are released through AppUtils before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        AppUtils.releaseResources(getActivity());
        super.onDestroy();
    }

    /**
     * Code 2 continues to pickContact after a grant, and contactsPermissionRequestCode starts
     * GetContactsTask; both show the same toast on denial, and an empty grantResults counts as
     * denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                } else {
                    Toast.makeText(getActivity(), "No permission for Contacts", Toast.LENGTH_SHORT).show();
                }
                break;
            case contactsPermissionRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    GetContactsTask contactsListsAsyncTaskList = new GetContactsTask();
                    contactsListsAsyncTaskList.execute();
                } else {
                    Toast.makeText(getActivity(), "No permission for Contacts", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs each time the screen returns: it updates the dashboard subtitle, refresh, button and
     * FAB state, and resets the presenter's retry counters. The presenter was created in
     * onActivityCreated, which runs earlier.
     */
    @Override
    public void onResume() {
        super.onResume();


        setSubtitle(getActivity().getResources().getString(R.string.balance_transfer));


        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        presenter.resetRetryCounters();
    }

    /**
     * Builds a cancelable dialog from a custom layout. The close icon and OK both dismiss it and
     * call clearCache when shouldFinish is true, subject to the throttle check. Cancelling it with
     * back runs neither listener, so clearCache is skipped on that path.
     */
    public void showResultDialog(String title, String message, boolean shouldFinish) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_balance_trans_res, null, false);
        ImageView imgDismissDialog = view.findViewById(R.id.imgDismissDialog);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvDescription.setText(message);
        Button btnOK = view.findViewById(R.id.btnOK);
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(view).setCancelable(true).show();
        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
                if (shouldFinish) {
                    clearCache();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
                if (shouldFinish) {
                    clearCache();
                }
            }
        });
    }
}
