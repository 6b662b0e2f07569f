/*
 * Runs a screen for sending a data or voice allowance to another mobile number. The type comes
 * from the "type" argument. The presenter loads transfer settings, history and fee results and
 * reports them back through the view callbacks here. Settings build requestModel and replace the
 * default min/max limits. History fills a list whose rows can prefill the form. Two text watchers
 * reformat the amount and re-check the number on every edit, and they enable the transfer button
 * and show the charge receipt. Tapping transfer submits the request, and a fee result opens the
 * OTP fragment.
 */
package mm.cws.telenor.app.mvp.view.home.suboo_share;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.SubooShareHistoryAdapter;
import mm.cws.telenor.app.mvp.model.ContactsList;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.balance_transfer.SubooShareWrapperModel;
import mm.cws.telenor.app.mvp.model.balance_transfer_history.BalanceTransferHistory;
import mm.cws.telenor.app.mvp.model.balance_trasnfer_settings.BalanceTrasnferSettings;
import mm.cws.telenor.app.mvp.presenter.balancetransfer.BalanceTransferPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class SubooShareFragment extends BaseDashboardFragment implements BalanceTransferView {
    private final String tag = "BalanceTransferFragment";
    @BindView(R.id.btnTransferNow)
    Button btnTransferNow;
    @BindView(R.id.tvTransferUnit)
    TextView tvTransferUnit;
    @BindView(R.id.tvTransferBalance)
    TextView tvTransferBalance;
    @BindView(R.id.tvAmountValidationMsg)
    TextView tvAmountValidationMsg;
    @BindView(R.id.tvIncludingTax)
    TextView tvIncludingTax;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvAmountDes)
    TextView tvAmountDes;
    @BindView(R.id.etUserNumber)
    EditText etUserNumber;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.appHomeBalanceReceipt)
    View appHomeBalanceReceipt;
    @BindView(R.id.appBalanceHistory)
    View appBalanceHistory;
    @BindView(R.id.recyclerViewBalanceTransHistory)
    RecyclerView recyclerViewBalanceTransHistory;
    @BindView(R.id.llAmountOptions)
    LinearLayout llAmountOptions;
    @BindView(R.id.llOnNumberInputView)
    LinearLayout llOnNumberInputView;
    private BalanceTransferPresenter balancePresenter;
    /**
     * Compared case-insensitively with transferType to choose the data or voice branch throughout
     * the fragment.
     */
    private final String voiceType = "voice";
    private final String dataType = "data";
    private final int contactsPermissionRequestCode = 3;
    private BalanceTrasnferSettings balanceSettings;
    /**
     * Defaults used for validation until onSettingsLoaded replaces them with the limits for the
     * chosen transfer type.
     */
    private Integer maxAmount = 10000, minAmount = 200;
    /**
     * Replaced by the FetchContactsTask result once it finishes, and passed to the history adapter
     * so history rows can be matched to contacts.
     */
    ArrayList<ContactsList> contacts = new ArrayList<>();
    private BalanceTransferHistory balanceHistory;
    private SubooShareHistoryAdapter historyAdapter;
    private final int initialEventAmount = 0;
    private final double initialEventCost = 0.0;
    /**
     * Read from the "remainingAmount" argument in onActivityCreated, where a missing argument
     * gives -1. A submitted amount larger than this is refused before any request is sent.
     */
    private Integer remainingAmount = -1;
    private String transferType = "";
    /**
     * Last amount text the amount watcher accepted. It also stops the watcher from reacting to its
     * own setText call.
     */
    String formattedAmount = "";
    /**
     * Null until settings arrive, so every reader null-checks it before use.
     */
    private SubooShareWrapperModel requestModel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suboo_share;
    }

    /**
     * Inflates one chip per quick amount from the settings and appends it to llAmountOptions. The
     * strip is hidden when the list is null or empty.
     */
    private void addQuickAmountChips() {

        // Runs only after buildRequestModel has set a non-empty data type, that is, after settings
        // have loaded.
        if (requestModel != null && !requestModel.getDataType().isEmpty()) {

            if (requestModel.getQuickAmounts() == null || requestModel.getQuickAmounts().size() == 0) {
                llAmountOptions.setVisibility(View.GONE);
                return;
            }

            // The listeners share this list, so a tap can restyle every chip from the same batch.
            final ArrayList<TextView> chips = new ArrayList<>();

            List<Integer> quickAmounts = requestModel.getQuickAmounts();
            if (quickAmounts != null) {
                for (int i = 0; i < quickAmounts.size(); i++) {
                    View appAmountButton = getLayoutInflater().inflate(R.layout.textview_amount, null, false);
                    TextView tvCharAmount = appAmountButton.findViewById(R.id.tvChip);
                    // The view id is the chip's index, matching the position passed to
                    // selectQuickAmount.
                    tvCharAmount.setId(i);
                    tvCharAmount.setText(AppUtils.formatAmount(quickAmounts.get(i)));
                    chips.add(tvCharAmount);
                    // Captured as final so each anonymous listener keeps its own index rather than
                    // the loop variable.
                    final int position = i;
                    tvCharAmount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectQuickAmount(position, chips);
                        }
                    });
                    llAmountOptions.addView(appAmountButton);
                }
            }
        }
    }

    /**
     * Shows the history list when the loaded history has at least one entry and hides it
     * otherwise. A non-empty history also starts loading contacts, either after the runtime
     * permission check on Android M and later, or directly on older versions.
     */
    private void showBalanceHistory() {
        if (balanceHistory != null && balanceHistory.getData() != null && balanceHistory.getData().getAttribute() != null
                && !balanceHistory.getData().getAttribute().isEmpty()) {

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerViewBalanceTransHistory.setLayoutManager(mLayoutManager);
            recyclerViewBalanceTransHistory.setNestedScrollingEnabled(false);
            recyclerViewBalanceTransHistory.setFocusable(false);

            // The adapter and its click listener are built only once. The listener reads
            // balanceHistory when a row is tapped, so a later history load is still seen.
            if (historyAdapter == null) {
                historyAdapter = new SubooShareHistoryAdapter(getActivity(), new SubooShareHistoryAdapter.OnTransferActionListener() {
                    @Override
                    public void onTransferClick(int position) {
                        // Resets the length limit to 14 before filling in a history number,
                        // because isValidMsisdn may have locked it to a shorter earlier entry.
                        etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                        etUserNumber.setText(balanceHistory.getData().getAttribute().get(position).getTransfereeMsisdn());
                        etUserNumber.setSelection(etUserNumber.getText().length());

                        // Only the digits of the stored amount are compared with the limit. For
                        // example, "500 MB" becomes 500, which is filled in when maxAmount is
                        // 10000 and refused with a toast when the limit is 300.
                        int amount = Integer.parseInt(balanceHistory.getData().getAttribute().get(position).getAmount().toString().replaceAll("[^0-9]", ""));
                        if (amount <= maxAmount) {
                            etAmount.setText(balanceHistory.getData().getAttribute().get(position).getAmount().toString());
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.max_amount_is) + " " + maxAmount + " MB", Toast.LENGTH_SHORT).show();
                        }
                        // Setting the texts has already run both watchers. This call re-checks the
                        // button against the final number and amount.
                        updateTransferButton(isValidMsisdn(etUserNumber.getText().toString()));
                    }
                });
                recyclerViewBalanceTransHistory.setAdapter(historyAdapter);
            }

            // At first the adapter gets no contacts; FetchContactsTask supplies them later through
            // the same setter.
            if (requestModel != null && requestModel.getDataType() != null) {
                historyAdapter.setTransferHistory(balanceHistory, null, requestModel.getDataType());
            }
            // The history list and the receipt take turns on screen, so showing one hides the
            // other.
            if (appBalanceHistory.getVisibility() != View.VISIBLE) {
                appBalanceHistory.setVisibility(View.VISIBLE);
            }
            if (appHomeBalanceReceipt.getVisibility() == View.VISIBLE) {
                appHomeBalanceReceipt.setVisibility(View.GONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestContactsPermission();
            } else {
                new FetchContactsTask().execute();
            }

        } else {
            appBalanceHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the chip's text into the amount field, which makes the amount watcher reformat and
     * validate it. It then highlights the chip at chipId and resets the style of all the others.
     */
    private void selectQuickAmount(int chipId, ArrayList<TextView> chips) {
        for (int i = 0; i < chips.size(); i++) {

            if (i == chipId) {
                etAmount.setText(chips.get(i).getText().toString().trim());
                chips.get(i).setBackground(this.getActivity().getResources().getDrawable(R.drawable.bg_chips_voice_data_selected));
                chips.get(i).setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            } else {
                chips.get(i).setBackground(this.getActivity().getResources().getDrawable(R.drawable.bg_chips_voice_data_normal));
                chips.get(i).setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
            }
        }
    }

    /**
     * Installs the two watchers that drive validation. They are added after any msisdn argument is
     * filled in, so that prefill does not fire them.
     */
    private void addInputWatchers() {

        etUserNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length check skips validation for very short input. Inputs longer than four
                // characters go through isValidMsisdn, which may also change the field's length
                // filter.
                updateTransferButton(s.length() > 4 && isValidMsisdn(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this watcher again. When the new text equals formattedAmount
                // the call returns without doing anything, which prevents an endless loop.
                if (!s.toString().equals(formattedAmount)) {
                    String cleanString = etAmount.getText().toString().replaceAll("[^0-9]", "");
                    if (!cleanString.equals("")) {
                        // Starting above the limit means digits that overflow int, such as
                        // "99999999999", throw, keep this value and are handled like any amount
                        // over the limit.
                        int parsed = maxAmount + 1;
                        try {
                            parsed = Integer.parseInt(cleanString);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (parsed <= maxAmount) {
                            // The digits are formatted by AppUtils.formatNumber and the unit is
                            // added, " MB" for data or " sec" for voice. The result becomes both
                            // the field text and the new accepted value.
                            formattedAmount = AppUtils.formatNumber(Long.parseLong(cleanString.trim())) + ((requestModel != null && requestModel.getUnit() != null) ? requestModel.getUnit() : "");
                            etAmount.setText(formattedAmount);
                            // With the three-character " MB" suffix, this puts the cursor just
                            // before the unit so typing keeps adding digits to the number.
                            int iterator = formattedAmount.length() - 3;
                            if (iterator >= 0) {
                                etAmount.setSelection(iterator);
                            }
                            // A number within the limit counts as ready for the receipt.
                            // updateTransferButton still checks the minimum and the phone number.
                            updateTransferButton(true);
                        } else if (!formattedAmount.equals("")) {
                            etAmount.setText(formattedAmount);
                            etAmount.setSelection(etAmount.getText().length() - 3);
                        }
                    } else {
                        // Input with no digits clears the field and the stored amount, and
                        // disables the button.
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

    // Accepts 97[4-9] mobile numbers with an optional 0, 00, 95, +95 or 0095 prefix;
    // a valid number locks the input length to its current length.
    private boolean isValidMsisdn(String msisdn) {
        // Input that is empty or shorter than four characters returns false and leaves the length
        // filter unchanged.
        boolean isMyNumber = false;
        if (!TextUtils.isEmpty(msisdn) && msisdn.length() >= 4) {
            msisdn = msisdn.trim();
            msisdn = msisdn.replaceAll(" ", "");
            String regex = "^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}$";
            if (msisdn.matches(regex)) {
                isMyNumber = true;
                etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etUserNumber.getText().length())});
            } else {
                etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            }
        }
        return isMyNumber;
    }

    /**
     * Loads every contact that has a phone number, taking its first number, display name and any
     * photo, for use by the history list. Results are collected in a new list, which onPostExecute
     * stores in the fragment's contacts field. Returns null when the activity is gone.
     */
    private class FetchContactsTask extends AsyncTask<Void, Void, ArrayList<ContactsList>> {
        @Override
        protected ArrayList<ContactsList> doInBackground(Void... params) {
            // Returning null makes onPostExecute set contacts to null. It then logs "empty" when
            // history entries exist and does not touch the adapter.
            if (getActivity() == null || getActivity().getContentResolver() == null)
                return null;

            ContentResolver contentResolver = getActivity().getContentResolver();
            ArrayList<ContactsList> result = new ArrayList<>();
            // Every contact is queried. Contacts with no phone number are skipped below, and each
            // of the rest needs a second query for its phone rows.
            Cursor cursorID = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null,
                    null);
            if (cursorID != null && cursorID.getCount() > 0) {
                if (cursorID.moveToFirst()) {
                    do {
                        String contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
                        // HAS_PHONE_NUMBER is read as a string and parsed. Only values above zero
                        // go on to the phone query.
                        if (Integer.parseInt(cursorID.getString(cursorID.getColumnIndex(
                                ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                            Cursor cursorPhone = contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactID},
                                    ContactsContract.Contacts.DISPLAY_NAME + " ASC");

                            // Only the first phone row is used, so a contact with several numbers
                            // adds one entry.
                            if (cursorPhone != null && cursorPhone.moveToNext()) {
                                Bitmap photo = null;

                                String phoneNumber = cursorPhone.getString(cursorPhone.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String contactName = cursorPhone.getString(cursorPhone.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                                // A missing photo stream leaves photo null, and the contact is
                                // still added without a picture.
                                try {
                                    if (getActivity() != null && getActivity().getContentResolver() != null) {
                                        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                                                getActivity().getContentResolver(),
                                                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                                        Long.valueOf(contactID)));
                                        if (inputStream != null) {
                                            photo = BitmapFactory.decodeStream(inputStream);
                                        }
                                        if (inputStream != null) {
                                            inputStream.close();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                ContactsList contactsModel = new ContactsList();
                                contactsModel.setName(contactName);
                                contactsModel.setNumber(phoneNumber);
                                if (photo != null) {
                                    contactsModel.setPhoto(photo);
                                }
                                result.add(contactsModel);
                            }
                            // Each per-contact phone cursor is closed inside the loop, so cursors
                            // do not pile up over a large address book.
                            if (cursorPhone != null) {
                                cursorPhone.close();
                            }
                        }
                    } while (cursorID.moveToNext());
                }
            }

            if (cursorID != null)
                cursorID.close();

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<ContactsList> contactsList) {
            super.onPostExecute(contactsList);
            // The task can finish after the fragment is detached, and then the result is dropped.
            if (isAdded() && getView() != null) {
                contacts = contactsList;
                if (balanceHistory != null && balanceHistory.getData() != null && balanceHistory.getData().getAttribute() != null
                        && !balanceHistory.getData().getAttribute().isEmpty()) {
                    // The adapter is refreshed only when there are both history entries and at
                    // least one contact, using transferType as the data type.
                    if (contacts != null && !contacts.isEmpty()) {
                        if (historyAdapter != null) {
                            historyAdapter.setTransferHistory(balanceHistory, contacts, transferType);
                        }
                    } else {
                        AppLogger.logTagged("contactsLists", "empty");
                    }
                }
            }
        }
    }

    /**
     * Fills the receipt with the accepted amount, the transfer label and the service charge, and
     * swaps it in for the history list. It does nothing until a transfer type is known, and hides
     * the receipt while settings are missing.
     */
    private void showReceipt() {

        if (transferType.isEmpty())
            return;

        if (requestModel == null) {
            appHomeBalanceReceipt.setVisibility(View.GONE);
            return;
        }
        if (appBalanceHistory.getVisibility() == View.VISIBLE) {
            appBalanceHistory.setVisibility(View.GONE);
        }

        if (appHomeBalanceReceipt.getVisibility() != View.VISIBLE) {
            appHomeBalanceReceipt.setVisibility(View.VISIBLE);
        }
        tvTransferBalance.setText(formattedAmount);

        if (transferType.equalsIgnoreCase(dataType)) {
            tvTransferUnit.setText(R.string.transfer_data);
        } else if (transferType.equalsIgnoreCase(voiceType)) {
            tvTransferUnit.setText(R.string.transfer_voice);
        }

        // When AppUtils.toWholeNumber returns a value, that value is shown. Otherwise the charge
        // is printed with two decimals, so 12.5 appears as "12.50 Ks". The total shown is the
        // service charge alone.
        Double serviceCharge = requestModel.getServiceCharge();
        Integer finalCharge = AppUtils.toWholeNumber(serviceCharge);
        if (serviceCharge != null) {
            if (finalCharge != null) {
                tvTotal.setText(finalCharge + " Ks");
                tvServiceCharge.setText(finalCharge + " Ks");
            } else {
                String amount = String.format("%.2f", serviceCharge);
                tvServiceCharge.setText(amount + " Ks");
                tvTotal.setText(amount + " Ks");
            }
        }
    }

    /**
     * Prefills the number from the "msisdn" argument, starts with the button disabled and grey,
     * and then attaches the input watchers.
     */
    private void initArgumentsAndListeners() {
        if (getArguments() != null && getArguments().getString("msisdn") != null && !TextUtils.isEmpty(getArguments().getString("msisdn"))) {
            etUserNumber.setText(getArguments().getString("msisdn"));
        }
        btnTransferNow.setClickable(false);
        btnTransferNow.setEnabled(false);
        btnTransferNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_bg_grey));
        addInputWatchers();
    }

    /**
     * Turns the button grey and inactive, hides the receipt, and shows the history list again when
     * entries exist. This undoes what enableTransferButton and showReceipt do.
     */
    private void disableTransferButton() {
        btnTransferNow.setClickable(false);
        btnTransferNow.setEnabled(false);
        btnTransferNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_bg_grey));
        btnTransferNow.setTextColor(getActivity().getResources().getColor(R.color.colorText_Grey));
        if (appHomeBalanceReceipt.getVisibility() == View.VISIBLE) {
            appHomeBalanceReceipt.setVisibility(View.GONE);
        }
        if (appBalanceHistory.getVisibility() != View.VISIBLE) {
            if (balanceHistory != null && balanceHistory.getData() != null && balanceHistory.getData().getAttribute() != null
                    && !balanceHistory.getData().getAttribute().isEmpty()) {
                appBalanceHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The bundle can carry "type", "msisdn" and "remainingAmount". onCreate expects a bundle to be
     * set.
     */
    public static SubooShareFragment newInstance(Bundle bundle) {
        SubooShareFragment fragment = new SubooShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Repeated taps inside the data manager's throttle window are ignored. Otherwise it asks for
     * the contacts permission that leads to the contact picker.
     */
    @OnClick(R.id.tvChooseContact)
    void tvChooseContact() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        AppLogger.logTagged("BalanceTransferFragment", "tvChooseContact Clicked");
        requestContactPermission();
    }

    /**
     * Shows one fixed "Failed!" toast and ignores the error text. It does nothing once the
     * fragment is detached.
     */
    @Override
    public void showError(String error) {
        if (!isAdded() || getView() == null) {
            return;
        }
        Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOtpRequested(BalanceTransfer transfer) {

    }

    /**
     * Copies the settings fields for the current type (maximum, minimum, transfer count, charge,
     * quick amounts, messages) into a new requestModel, along with a request type and unit. When
     * transferType is neither "data" nor "voice", only the data type is set.
     */
    private void buildRequestModel(BalanceTrasnferSettings settings) {

        requestModel = new SubooShareWrapperModel();
        requestModel.setDataType(transferType);

        if (transferType.equalsIgnoreCase(dataType)) {
            requestModel.setRequestType("data_suboo_transfer");
            requestModel.setMaximumAmount(settings.getData().getAttribute().getDataSubooMaximumAmount());
            requestModel.setMinimumAmount(settings.getData().getAttribute().getDataSubooMinimumAmount());
            requestModel.setMaxNumberOfTransfer(settings.getData().getAttribute().getDataSubooMaxNoOfTransfer());
            requestModel.setServiceCharge(settings.getData().getAttribute().getDataSubooServiceCharge());
            requestModel.setQuickAmounts(settings.getData().getAttribute().getDataSubooQuickAmount());
            requestModel.setAmountValidationMessage(settings.getData().getAttribute().getDataSubooAmountValidationMessage());
            requestModel.setTaxText(settings.getData().getAttribute().getDataSubooTaxText());
            requestModel.setUnit(" MB");
        } else if (transferType.equalsIgnoreCase(voiceType)) {
            requestModel.setRequestType("voice_suboo_transfer");
            requestModel.setMaximumAmount(settings.getData().getAttribute().getVoiceSubooMaximumAmount());
            requestModel.setMinimumAmount(settings.getData().getAttribute().getVoiceSubooMinimumAmount());
            requestModel.setMaxNumberOfTransfer(settings.getData().getAttribute().getVoiceSubooMaxNoOfTransfer());
            requestModel.setServiceCharge(settings.getData().getAttribute().getVoiceSubooServiceCharge());
            requestModel.setQuickAmounts(settings.getData().getAttribute().getVoiceSubooQuickAmount());
            requestModel.setAmountValidationMessage(settings.getData().getAttribute().getVoiceSubooAmountValidationMessage());
            requestModel.setTaxText(settings.getData().getAttribute().getVoiceSubooTaxText());
            requestModel.setUnit(" sec");
        }
    }

    /**
     * Enables the button only when the amount text is longer than two characters, the number is
     * valid, and the amount's digits fall within minAmount..maxAmount. Even then the flag has to
     * be true. For example, "150 MB" with minAmount 200 disables the button.
     */
    private void updateTransferButton(boolean shouldShowReceipt) {
        AppLogger.logTagged("shouldShowReceipt", shouldShowReceipt + "");
        // isValidMsisdn is evaluated here too, so this check can also change the number field's
        // length filter.
        if (etAmount.getText().toString().length() > 2 && etUserNumber.getText().toString().length() > 4 && isValidMsisdn(etUserNumber.getText().toString())) {
            Long amount = Long.valueOf(etAmount.getText().toString().replaceAll("[^0-9]", ""));
            if (amount >= minAmount && amount <= maxAmount) {
                if (shouldShowReceipt) {
                    enableTransferButton();
                } else {
                    disableTransferButton();
                }
            } else {
                disableTransferButton();
            }
        } else {
            disableTransferButton();
        }
    }

    /**
     * Enabling the button also shows the receipt, so every valid input state shows the charge
     * breakdown.
     */
    private void enableTransferButton() {
        btnTransferNow.setClickable(true);
        btnTransferNow.setEnabled(true);
        btnTransferNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_clicl_ripple_v21));
        btnTransferNow.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        showReceipt();
    }

    /**
     * Ignored after detach. Otherwise it keeps the settings, builds requestModel, takes its
     * limits, fills the validation and tax texts (server text first, local fallback second) and
     * adds the quick-amount chips.
     */
    @Override
    public void onSettingsLoaded(BalanceTrasnferSettings settings) {
        if (!isAdded() || getView() == null) {
            return;
        }
        balanceSettings = settings;
        buildRequestModel(settings);
        maxAmount = requestModel.getMaximumAmount();
        minAmount = requestModel.getMinimumAmount();

        // Fallback text built from the new limits; with limits 200 and 10000 it lists both numbers
        // followed by "per day".
        String mDes = "*" + getActivity().getResources().getString(R.string.min_amount_is) + " " + minAmount + ", " + getActivity().getResources().getString(R.string.max_amount_is) + " " + maxAmount + " per day";
        if (!TextUtils.isEmpty(requestModel.getAmountValidationMessage())) {
            tvAmountValidationMsg.setText(requestModel.getAmountValidationMessage());
        } else {
            tvAmountValidationMsg.setText(mDes);
        }

        if (!TextUtils.isEmpty(requestModel.getTaxText())) {
            tvIncludingTax.setText(requestModel.getTaxText());
        } else {
            tvIncludingTax.setText(getString(R.string.including_tax));
        }
        addQuickAmountChips();
    }

    /**
     * A response with no data attribute counts as failure. It logs a "failed" analytics event and
     * shows the server's error title and message when both are present, or a generic failure
     * dialog otherwise.
     */
    @Override
    public void onTransferResult(BalanceTransfer transfer, int eventAmount, double eventCost) {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (transfer == null || transfer.getData() == null || transfer.getData().getAttribute() == null) {

            Bundle response = new Bundle();
            response.putString("status", "failed");
            // Only the amount's digits are recorded, and the amount is left out when the field has
            // none.
            String amountDigits = etAmount.getText().toString().replaceAll("[^0-9]", "");
            if (!amountDigits.isEmpty()) {
                response.putInt("amount", Integer.valueOf(amountDigits));
            }
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                response.putInt("user_id", dataManager.getCachedUserId());
            }
            AnalyticsTracker.trackEvent(getFacebookEventLogger(), getFirebaseAnalytics(), response, "Balance_Transfer");

            if (transfer != null && transfer.getErrors() != null && transfer.getErrors().getMessage() != null && transfer.getErrors().getMessage().getResponse() != null) {
                if (!TextUtils.isEmpty(transfer.getErrors().getMessage().getResponse().getTitle()) && !TextUtils.isEmpty(transfer.getErrors().getMessage().getResponse().getMessage())) {
                    showResultDialog(transfer.getErrors().getMessage().getResponse().getTitle(), transfer.getErrors().getMessage().getResponse().getMessage(), false);
                } else {
                    showResultDialog("Transfer Failed", getActivity().getResources().getString(R.string.balance_transfer_failed), false);
                }
            } else {
                showResultDialog("Transfer Failed", getActivity().getResources().getString(R.string.balance_transfer_failed), false);
            }
        } else {
            // Any response that has a data attribute goes to the success path.
            onTransferSucceeded(transfer);
        }
    }

    /**
     * Clears the cached home balance, logs a "success" analytics event with the transferred amount
     * and user id, and shows a success dialog. Closing that dialog clears the cache through
     * clearCache.
     */
    private void onTransferSucceeded(BalanceTransfer response) {
        dataManager.setHomeBalance(null);
        Bundle bundleReport = new Bundle();
        bundleReport.putString("status", "success");
        if (response.getData().getAttribute().getTransferAmount() != null) {
            bundleReport.putInt("amount", response.getData().getAttribute().getTransferAmount());
        }
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            dataManager.setHomeBalance(null);
            bundleReport.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.trackEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundleReport, "Balance_Transfer");

        // The server message is used when it is present and non-empty. Otherwise a local success
        // string is shown.
        if (response.getData().getAttribute().getResponse() != null) {
            if (response.getData().getAttribute().getResponse().getMessage() != null && !TextUtils.isEmpty(response.getData().getAttribute().getResponse().getMessage())) {
                showResultDialog("Transfer Success", response.getData().getAttribute().getResponse().getMessage(), true);
            } else {
                showResultDialog("Transfer Success", getActivity().getResources().getString(R.string.balance_transfer_success), true);
            }
        } else {
            showResultDialog("Transfer Success", getActivity().getResources().getString(R.string.balance_transfer_success), true);
        }
    }

    /**
     * Passed with every presenter request. When goForward is invoked, the settings load is run
     * again for the same type. The other callbacks only log.
     */
    MyTmSergeantCallBack transferCallback = new MyTmSergeantCallBack() {
        @Override
        public void goForward() {
            AppLogger.logTagged(tag, "goForward");
            if (!transferType.isEmpty()) {
                balancePresenter.loadTransferSettings(transferType, transferCallback);
            }
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged(tag, "onMaintananceModeOff");
        }

        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged(tag, "onMaintananceModeOn");
        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged(tag, "onRemoteFailed");
        }
    };

    /**
     * Builds a custom dialog with a title and description. The dismiss icon and the OK button
     * behave the same way: both respect the throttle window, close the dialog, and call clearCache
     * when shouldFinishFragmentWhenClose is true.
     */
    public void showResultDialog(String title, String description, boolean shouldFinishFragmentWhenClose) {
        View alertLayout = getLayoutInflater().inflate(R.layout.dialog_layout_balance_trans_res, null, false);
        ImageView imgDismiss = alertLayout.findViewById(R.id.imgDismissDialog);
        TextView tvDescription = alertLayout.findViewById(R.id.tvDescription);
        TextView tvTitle = alertLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvDescription.setText(description);

        // setCancelable(true) lets back or an outside tap close the dialog without going through
        // the listeners, so clearCache is not called that way.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(alertLayout)
                .setCancelable(true)
                .show();

        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During the throttle window the tap is ignored and the dialog stays open.
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                alertDialog.dismiss();
                if (shouldFinishFragmentWhenClose) {
                    clearCache();
                }
            }
        });

        alertLayout.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                alertDialog.dismiss();
                if (shouldFinishFragmentWhenClose) {
                    clearCache();
                }
            }
        });
    }

    /**
     * Opens the OTP step. The fee response goes in as Gson JSON, with the event amount, event cost
     * and type, and the fragment is added on top of this one with a back-stack entry so back
     * returns here.
     */
    @Override
    public void onTransferFeeLoaded(BalanceTransfer response, int eventAmount, double eventCost) {
        if (!isAdded() || getView() == null) {
            return;
        }
        FragmentTransaction fragmentManager = getParentFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("balanceTransfer", new Gson().toJson(response));
        bundle.putInt("eventAmount", eventAmount);
        bundle.putDouble("eventCost", eventCost);
        bundle.putString("type", transferType);
        fragmentManager.add(R.id.container, SubooShareOTPFragment.newInstance(bundle), "SubooShareOTPFragment");
        fragmentManager.addToBackStack(null);
        // Allowing state loss lets the transaction go ahead when the callback arrives after the
        // activity has saved its state.
        fragmentManager.commitAllowingStateLoss();
        // Logs the OTP event for data or voice; any other type logs nothing.
        if (dataType.equalsIgnoreCase(transferType)) {
            logEvent("Data_Transfer_otp");
        } else if (voiceType.equalsIgnoreCase(transferType)) {
            logEvent("Voice_Transfer_otp");
        }
    }

    /**
     * Stores the history and redraws it. It does nothing after detach.
     */
    @Override
    public void onHistoryLoaded(BalanceTransferHistory balanceTransHistory) {
        if (!isAdded() || getView() == null) {
            return;
        }
        balanceHistory = balanceTransHistory;
        showBalanceHistory();
    }


    /**
     * Checks run in order: throttle, known type, main balance against the service charge, empty
     * fields, remaining allowance, then min/max range. Only when all pass is the number normalized
     * and the transfer submitted.
     */
    @OnClick(R.id.btnTransferNow)
    void btnTransferNowClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        if (transferType.isEmpty()) {
            return;
        }
        // The low-balance dialog appears only when settings, the service charge, the cached home
        // balance and its main balance value are all present and the balance is below the charge.
        // When any of them is missing, this check is skipped.
        if (balanceSettings != null && balanceSettings.getData() != null && balanceSettings.getData().getAttribute() != null
                && requestModel != null && requestModel.getServiceCharge() != null && dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getValue() != null
                && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getValue() < requestModel.getServiceCharge()) {
            showInfoDialog(getActivity().getResources().getString(R.string.balance_low), getActivity().getResources().getString(R.string.balance_low_suboo_share_msg));
            return;
        }

        if (etUserNumber.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_insert_number), Toast.LENGTH_SHORT).show();
        } else if (etAmount.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_insert_amount), Toast.LENGTH_SHORT).show();
        } else {
            String cleanNumber = etUserNumber.getText().toString().replaceAll("[^0-9]", "");
            // Only the digits of the formatted field are parsed, so "1,500 MB" becomes 1500,
            // assuming the formatter uses a comma separator.
            Integer amount = Integer.valueOf(etAmount.getText().toString().replaceAll("[^0-9]", ""));

            // Compared against the "remainingAmount" argument. For example, 1500 against 1000
            // shows the insufficient-balance dialog and sends nothing.
            if (remainingAmount != null && amount > remainingAmount) {
                showInfoDialog(getActivity().getResources().getString(R.string.balance_low), getActivity().getResources().getString(R.string.insufficient_data_balance));
                return;
            }
            if (amount >= minAmount && amount <= maxAmount) {
                String number = normalizeMsisdn(cleanNumber);
                AppLogger.logTagged("number-amount", number + "-" + amount);
                balancePresenter.submitTransfer(transferType, amount, number, transferCallback, initialEventAmount, initialEventCost);
            } else {
                // The range toast always uses the "MB" unit text, for voice transfers as well.
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.max_amount_is) + " " + maxAmount + " MB, " + getActivity().getResources().getString(R.string.min_amount_is) + " " + minAmount + " MB", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Strips a leading "00", then "0" or "+", then the "95" country code, leaving the local number.
    private String normalizeMsisdn(String msisdn) {

        // Null is returned for input shorter than four digits. The caller already passes digits
        // only, so a leading "+" has been removed before this point.
        if (TextUtils.isEmpty(msisdn) || msisdn.length() < 4)
            return null;

        String mNumberBase = msisdn;

        AppLogger.logTagged("baseNumber1", mNumberBase);

        // Examples: "0095979123456" loses "00" and then "95", giving "979123456". "09791234567"
        // loses only the "0", giving "9791234567".
        String mNumkberBaseFromat = mNumberBase.substring(0, 2);

        if (mNumkberBaseFromat.equals("00")) {
            mNumberBase = mNumberBase.substring(2);
        }

        String mNumkberBaseFromat2 = mNumberBase.substring(0, 1);

        if (mNumkberBaseFromat2.equals("0") || mNumkberBaseFromat2.equals("+")) {
            mNumberBase = mNumberBase.substring(1);
        }

        AppLogger.logTagged("baseNumber2", mNumberBase);

        // The country code is checked only after the prefixes have been removed, so "95" is
        // stripped just once and only from the front.
        String mNumkberBaseFromat3 = mNumberBase.substring(0, 2);

        AppLogger.logTagged("mNumkberBaseFromat", mNumkberBaseFromat3);

        if (mNumkberBaseFromat3.equals("95")) {
            mNumberBase = mNumberBase.substring(2);
            AppLogger.logTagged("baseNumber3", mNumberBase);
        } else if (mNumkberBaseFromat3.equals("97")) {

        }
        return mNumberBase;
    }

    /**
     * The presenter has to be created and attached here, before onResume uses it. The settings
     * load uses the transferType read in onCreate. Then the remaining allowance is read and the
     * inputs are set up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle response = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            response.putInt("user_id", dataManager.getCachedUserId());
        }
        balancePresenter = new BalanceTransferPresenter(dataManager);
        balancePresenter.attachView(this);
        if (!transferType.isEmpty()) {
            balancePresenter.loadTransferSettings(transferType, transferCallback);
        }

        if (getArguments() != null) {
            remainingAmount = getArguments().getInt("remainingAmount", -1);
            AppLogger.logTagged("remainingAmount", "" + remainingAmount);
        }
        initArgumentsAndListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Zero is Activity.RESULT_CANCELED, so a cancelled pick returns at once.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            // Request code 1 is handled as a contact pick. The picked contact's first phone number
            // is put into the number field with its non-digits removed.
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {

                    if (!isAdded() || getView() == null) {
                        return;
                    }
                    Uri contactData = data.getData();

                    Cursor cur = getActivity().getContentResolver().query(contactData, null, null, null, null);
                    ContentResolver contect_resolver = getActivity().getContentResolver();

                    if (cur != null && cur.moveToFirst()) {

                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        // Contacts without a phone number are ignored, and the field stays as it
                        // was.
                        if (Integer.valueOf(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) == 1) {
                            Cursor pCur = contect_resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                            if (pCur != null && pCur.moveToNext()) {
                                int phoneIdx = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA);
                                String num = pCur.getString(phoneIdx).replaceAll("\\D+", "");
                                num = num.replaceAll(" ", "");
                                AppLogger.logTagged("PICK_CONTACT", num);
                                // Resets the length limit to 14 before writing the picked number,
                                // in case an earlier valid number locked it shorter.
                                etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                                etUserNumber.setText(num);
                                etUserNumber.setSelection(etUserNumber.getText().length());
                                // Moves focus to the amount once the number is filled in.
                                etAmount.requestFocus();
                            }
                            if (pCur != null) {
                                pCur.close();
                            }
                        }
                    }
                    if (cur != null) {
                        cur.close();
                    }
                }
                break;
        }
    }

    /**
     * Reads the transfer type before any view or presenter work, so later lifecycle steps can
     * branch on it. The fragment must be created with arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transferType = getArguments().getString("type", "");
    }

    /**
     * Hides the soft keyboard while the activity is still reachable, before the base teardown
     * runs.
     */
    @Override
    public void onDestroy() {
        AppUtils.hideKeyboard(getActivity());
        super.onDestroy();
    }

    /**
     * Code 2 is the request that leads to the contact picker, and code 3
     * (contactsPermissionRequestCode) is the one for loading contacts for history. A denial of
     * either shows the same toast.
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
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new FetchContactsTask().execute();
                } else {
                    Toast.makeText(getActivity(), "No permission for Contacts", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sets the subtitle for data or voice and restores the dashboard controls. It also resets the
     * presenter's request counters each time the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (transferType.equalsIgnoreCase(dataType)) {
            setSubtitle(getActivity().getResources().getString(R.string.suboo_share));
        } else if (transferType.equalsIgnoreCase(voiceType)) {
            setSubtitle(getActivity().getResources().getString(R.string.voice_share));
        }
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);

        balancePresenter.resetRequestCounters();
    }

    /**
     * Sets the hint, button label and description for the transfer type and logs a screen event.
     * For voice, the amount field cannot be focused or clicked, so its value comes only from chips
     * or history rows.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!transferType.isEmpty()) {
            if (transferType.equalsIgnoreCase(dataType)) {
                etAmount.setHint(R.string.suboo_share_hint);
                etAmount.setFocusable(true);
                etAmount.setClickable(true);
                btnTransferNow.setAllCaps(true);
                btnTransferNow.setText(R.string.transfer_data);
                tvAmountDes.setText(R.string.enter_or_select_data_amount);
                logEvent("Data_Transfer");
            } else if (transferType.equalsIgnoreCase(voiceType)) {
                etAmount.setHint(R.string.voice_suboo_share_hint);
                etAmount.setFocusable(false);
                etAmount.setClickable(false);
                btnTransferNow.setText(R.string.transfer_voice);
                btnTransferNow.setAllCaps(false);
                tvAmountDes.setText(R.string.enter_or_select_voice_amount);
                logEvent("Voice_Transfer");
            }
        }
    }

    /**
     * Starts FetchContactsTask at once when READ_CONTACTS is already granted. Otherwise it
     * requests the permission with code 3, and onRequestPermissionsResult starts the task if it is
     * granted. Both rationale branches make the same request.
     */
    public void requestContactsPermission() {
        AppLogger.logTagged("askForPhoneBookPermission", "called");
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_CONTACTS)) {

                AppLogger.logTagged("askForPhoneBookPermission", "shouldShowRequestPermissionRationale");

                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS},
                        contactsPermissionRequestCode);
            } else {
                AppLogger.logTagged("askForPhoneBookPermission", "requestPermissions");
                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS},
                        contactsPermissionRequestCode);
            }
        } else {
            AppLogger.logTagged("askForPhoneBookPermission", "AsyncTaskGetContacts");
            new FetchContactsTask().execute();
        }
    }

}
