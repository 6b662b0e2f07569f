/*
 * Runs the call-me-back screen: the user types or picks a phone number, and a valid number enables
 * a button that asks the presenter to send a call-me-back request. On activity creation the
 * fragment builds a CallMeBackPresenter, attaches itself as the view and requests the history. The
 * presenter answers through the CallMeBackView methods, and onHistoryLoaded fills the history
 * list. Device contacts are then read, behind the READ_CONTACTS permission on API 23 and later,
 * and merged into that list. Every presenter request carries the shared callBack, whose goForward
 * repeats the history request; validation changes the number field's length cap, so code that sets
 * the text resets the cap to 14 first.
 */
package mm.cws.telenor.app.mvp.view.menu.call_me_back;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.CallMeBackHistoryAdapter;
import mm.cws.telenor.app.mvp.callmeback.CallMeBackPresenter;
import mm.cws.telenor.app.mvp.model.ContactsList;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.call_me_back.CallMeBackRequest;
import mm.cws.telenor.app.mvp.model.call_me_back.history.CallMeBackHistory;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class CallMebackFragment extends BaseDashboardFragment implements CallMeBackView {

    /**
     * Log tag used by the presenter callback's messages.
     */
    private final String tag = "CallMebackFragment";

    @BindView(R.id.etUserNumber)
    EditText etUserNumber;

    @BindView(R.id.tvAmountDes)
    TextView tvAmountDes;

    @BindView(R.id.btnTransferNow)
    Button btnTransferNow;

    @BindView(R.id.appBalanceHistory)
    View appBalanceHistory;

    @BindView(R.id.recyclerViewBalanceTransHistory)
    RecyclerView recyclerViewBalanceTransHistory;

    @BindView(R.id.appHomeBalanceReceipt)
    View appHomeBalanceReceipt;

    @BindView(R.id.tvTransferBalance)
    TextView tvTransferBalance;

    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;

    @BindView(R.id.tvCommercialTax)
    TextView tvCommercialTax;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    /**
     * Built once, on the first non-empty history; later loads only swap its data through setData.
     */
    private CallMeBackHistoryAdapter historyAdapter;
    /**
     * Latest history from the presenter. setupHistoryList, history item clicks and the contacts
     * task all read it, and a click indexes its attribute list by adapter position.
     */
    private CallMeBackHistory callMeBackHistory;

    /**
     * Request code for the READ_CONTACTS prompt sent by requestContactsPermission;
     * onRequestPermissionsResult matches it as a case label, so it must stay a constant
     * expression.
     */
    private final int contactsPermissionRequestCode = 3;

    private CallMeBackPresenter presenter;

    /**
     * Contacts read by LoadContactsTask; each finished load replaces the whole list rather than
     * appending to it.
     */
    ArrayList<ContactsList> contactsList = new ArrayList<>();

    /**
     * Passed with every presenter request. Only goForward acts: it asks for the history again with
     * this same callback, so presenter must already be set. The maintenance and remote-failure
     * hooks only log.
     */
    MyTmSergeantCallBack callBack = new MyTmSergeantCallBack() {
        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged(tag, "onMaintananceModeOn");
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged(tag, "onMaintananceModeOff");
        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged(tag, "onRemoteFailed");
        }

        @Override
        public void goForward() {
            AppLogger.logTagged(tag, "goForward");
            presenter.getCallMeBackHistory(callBack);
        }
    };

    /**
     * Shows the history panel when the history holds at least one entry, otherwise hides it;
     * contacts are loaded only in the non-empty case.
     */
    private void setupHistoryList() {
        if (callMeBackHistory != null && callMeBackHistory.getData() != null && callMeBackHistory.getData().getAttribute() != null &&
                !callMeBackHistory.getData().getAttribute().isEmpty()) {
            LinearLayoutManager paymentLinearLayoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerViewBalanceTransHistory.setLayoutManager(paymentLinearLayoutManager);
            // Nested scrolling is turned off so the list scrolls with its parent instead of on its
            // own.
            recyclerViewBalanceTransHistory.setNestedScrollingEnabled(false);
            recyclerViewBalanceTransHistory.setFocusable(false);

            // The adapter and its click listener are made only once; the listener reads
            // callMeBackHistory at click time, so it sees entries from later loads.
            if (historyAdapter == null) {
                historyAdapter = new CallMeBackHistoryAdapter(getActivity(), new CallMeBackHistoryAdapter.CallMeBackListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The cap goes back to 14 before setText, because isValidNumber may have
                        // shrunk it to the previous number's length and the new number would be
                        // cut short.
                        etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                        etUserNumber.setText(callMeBackHistory.getData().getAttribute().get(position).getToMsisdn());
                        etUserNumber.setSelection(etUserNumber.getText().length());

                        // The button state is set here directly as well, so it matches the chosen
                        // number.
                        if (isValidNumber(etUserNumber.getText().toString())) {
                            setTransferEnabled(true);
                        } else {
                            setTransferEnabled(false);
                        }
                    }
                });
                recyclerViewBalanceTransHistory.setAdapter(historyAdapter);
            }

            // The first bind passes no contacts; LoadContactsTask binds the same history again
            // with contacts once they are read.
            historyAdapter.setData(callMeBackHistory.getData().getAttribute(), null);

            // The history panel and the receipt panel are never shown together: showing history
            // hides the receipt.
            if (appBalanceHistory.getVisibility() != View.VISIBLE) {
                appBalanceHistory.setVisibility(View.VISIBLE);
            }

            if (appHomeBalanceReceipt.getVisibility() == View.VISIBLE) {
                appHomeBalanceReceipt.setVisibility(View.GONE);
            }

            // Runtime permission checks exist only from API 23; below that the install-time grant
            // lets the task read contacts straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestContactsPermission();
            } else {
                new LoadContactsTask().execute();
            }
        } else {
            // A missing or empty history hides the panel and starts no contact load.
            appBalanceHistory.setVisibility(View.GONE);
        }

    }

    /**
     * Reads on a background thread into a new list, which onPostExecute stores in contactsList.
     * Returns null when the fragment has no activity.
     */
    private class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<ContactsList>> {

        @Override
        protected ArrayList<ContactsList> doInBackground(Void... voids) {
            if (getActivity() != null && getActivity().getContentResolver() != null) {
                ContentResolver contentResolver = getActivity().getContentResolver();
                ArrayList<ContactsList> loaded = new ArrayList<>();
                Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                // A null or empty cursor yields an empty list, not null, so onPostExecute still
                // replaces contactsList.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        // HAS_PHONE_NUMBER is read as a string and parsed; contacts whose value is
                        // 0 are skipped without a second query.
                        if (Integer.parseInt(cursor.getString(
                                cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                            Cursor pCur = contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, "display_name ASC");
                            // Only the first phone row of each contact is used, so a contact with
                            // several numbers adds a single entry.
                            if (pCur != null && pCur.moveToNext()) {
                                String phoneNo = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String name = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                ContactsList contacts = new ContactsList();
                                contacts.setName(name);
                                contacts.setNumber(phoneNo);
                                loaded.add(contacts);
                                pCur.close();
                            }
                        }
                    }
                }
                if (cursor != null) cursor.close();
                return loaded;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<ContactsList> contactsLists) {
            super.onPostExecute(contactsLists);
            // The task can finish after the fragment has lost its view; the result is then dropped
            // and contactsList is left as it was.
            if (!isAdded() || getView() == null) return;

            if (contactsLists == null) {
                return;
            } else {
                contactsList = contactsLists;

                // Contacts reach the adapter only when a non-empty history is shown and at least
                // one contact was read; an empty result is only logged.
                if (callMeBackHistory != null && callMeBackHistory.getData() != null && callMeBackHistory.getData().getAttribute() != null
                        && !callMeBackHistory.getData().getAttribute().isEmpty()) {
                    if (contactsList != null && !contactsList.isEmpty()) {
                        if (historyAdapter != null) {
                            historyAdapter.setData(callMeBackHistory.getData().getAttribute(), contactsList);
                        }
                    } else {
                        AppLogger.logTagged("contactsLists", "empty");
                    }
                }
            }
        }
    }

    /**
     * Re-checks the number on every edit and sets the transfer button to match. Text set in code,
     * from a history click or a contact pick, also passes through here.
     */
    private void watchNumberInput() {
        etUserNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text of four characters or fewer disables the button without running the
                // pattern.
                if (s.length() > 4) {
                    if (isValidNumber(s.toString())) {
                        setTransferEnabled(true);
                        return;
                    }
                }
                setTransferEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Tests a number against the mobile-number pattern and, as a side effect, changes
     * etUserNumber's length cap.
     */
    private boolean isValidNumber(String number) {
        if (!TextUtils.isEmpty(number) && number.length() >= 4) {
            // Only spaces are removed, and only in the local copy; the field text stays as typed.
            number = number.trim().replaceAll(" ", "");
            // Accepts an optional prefix of 95, +95, 0095, 0 or 00, then 97, one digit from 4 to
            // 9, and seven more digits. For example, 09781234567 matches through the prefix 0 and
            // +959781234567 through +95, while 09731234567 fails because the digit after 97 is 3.
            Pattern pattern = Pattern.compile("^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}$");
            if (pattern.matcher(number).matches()) {
                // A match caps the field at its present length, so more typing is refused. For
                // example, 09781234567 locks the field at 11 characters until a deletion makes the
                // text fail again and the cap returns to 14.
                etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etUserNumber.getText().length())});
                return true;
            } else {
                etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            }
        }
        return false;
    }

    /**
     * Strips prefixes down to the number sent with the request, and returns null for empty input
     * or input under four characters. Traces: 00959781234567 loses 00, then 95, giving 9781234567;
     * 09781234567 loses 0, giving 9781234567; 959781234567 loses 95.
     */
    @Nullable
    private String normalizeNumber(String inputNum) {
        if (!TextUtils.isEmpty(inputNum) && inputNum.length() >= 4) {
            // 1. Remove a leading 00.
            String baseNumber = inputNum;
            AppLogger.logTagged("baseNumber1", baseNumber);
            if (baseNumber.substring(0, 2).equals("00")) {
                baseNumber = baseNumber.substring(2);
            }

            // 2. Remove a leading + or 0.
            String numberFormat = baseNumber.substring(0, 1);
            // Runs after the 00 check, so for 009597... only one leading character is looked at
            // here, and it is 9, which stays.
            if (numberFormat.equals("0") || numberFormat.equals("+")) {
                baseNumber = baseNumber.substring(1);
            }
            AppLogger.logTagged("baseNumber2", baseNumber);

            // Taken from what is left after steps 1 and 2; a number that now starts with 97 is
            // returned as it stands.
            String mNumkberBaseFromat = baseNumber.substring(0, 2);
            AppLogger.logTagged("mNumkberBaseFromat", mNumkberBaseFromat);

            // 3. Remove the 95 country code.
            if (mNumkberBaseFromat.equals("95")) {
                baseNumber = baseNumber.substring(2);
                AppLogger.logTagged("baseNumber3", baseNumber);
            } else if (mNumkberBaseFromat.equals("97")) {
            }

            return baseNumber;
        }
        return null;
    }

    /**
     * The button starts disabled and grey; only the text watcher attached here can enable it.
     */
    private void initTransferButton() {
        btnTransferNow.setClickable(false);
        btnTransferNow.setEnabled(false);
        btnTransferNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_bg_grey));

        watchNumberInput();
    }

    /**
     * The disabled state also greys the text colour, and enableTransferButton turns it white
     * again.
     */
    private void disableTransferButton() {
        btnTransferNow.setClickable(false);
        btnTransferNow.setEnabled(false);
        btnTransferNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_bg_grey));
        btnTransferNow.setTextColor(getActivity().getResources().getColor(R.color.colorText_Grey));
    }

    public static CallMebackFragment newInstance() {
        return new CallMebackFragment();
    }

    private void setTransferEnabled(boolean enabled) {
        if (enabled) {
            enableTransferButton();
        } else {
            disableTransferButton();
        }
    }

    private void enableTransferButton() {
        btnTransferNow.setClickable(true);
        btnTransferNow.setEnabled(true);
        btnTransferNow.setBackground(getActivity().getResources().
                getDrawable(R.drawable.button_clicl_ripple_v21));
        btnTransferNow.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void onHistoryLoaded(CallMeBackHistory callMeBackHistory) {
        // Results that arrive after the fragment is detached or has lost its view are dropped,
        // because setupHistoryList touches the bound views.
        if (!isAdded() || getView() == null) return;
        // Stored first, because setupHistoryList reads the field rather than taking a parameter.
        this.callMeBackHistory = callMeBackHistory;
        setupHistoryList();
    }

    @Override
    public void onTransferFailed() {
        if (!isAdded() || getView() == null) return;
        // Only logs a failed Send_Free_Sms event; nothing is shown to the user, and any exception
        // from the analytics call is ignored.
        try {
            Bundle bundle = new Bundle();
            // "user_id" carries getCachedUserId() and is left out when that is null.
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            bundle.putString("status", "failed");
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Send_Free_Sms");
        } catch (Exception ex) {

        }
    }

    /**
     * Asks for READ_CONTACTS when it is not granted yet, and otherwise loads contacts at once; an
     * answered request reaches onRequestPermissionsResult, which starts the same task.
     */
    public void requestContactsPermission() {
        AppLogger.logTagged("askForPhoneBookPermission", "called");
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // Both branches send the same request; the rationale check only changes what is
            // logged.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                AppLogger.logTagged("askForPhoneBookPermission", "shouldShowRequestPermissionRationale");
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, contactsPermissionRequestCode);
            } else {
                AppLogger.logTagged("askForPhoneBookPermission", "requestPermissions");
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, contactsPermissionRequestCode);
            }
        } else {
            AppLogger.logTagged("askForPhoneBookPermission", "AsyncTaskGetContacts");
            new LoadContactsTask().execute();
        }
    }

    @Override
    public void showError(String msg) {
        if (!isAdded() || getView() == null) return;
        Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs a successful Send_Free_Sms event, then shows a cancelable dialog with the given title
     * and text; clearCache runs on every dismissal, whether from a tap or a cancel.
     */
    public void showResultDialog(String title, String description, boolean isSuccess) {
        try {
            Bundle bundle = new Bundle();
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            bundle.putString("status", "success");
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Send_Free_Sms");
        } catch (Exception ex) {

        }

        // The view is inflated without a parent because the dialog takes it through setView.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_balance_trans_res,
                null, false);
        ImageView imgDismissDialog = dialogView.findViewById(R.id.imgDismissDialog);
        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvDescription.setText(description);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        clearCache();
                    }
                })
                .setCancelable(true).show();

        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close taps inside the throttle window are ignored and the dialog stays open; the
                // OK button below follows the same rule.
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }

                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }

                dialog.dismiss();
            }
        });

    }

    /**
     * Sends the request after four gates in order: the throttle, an empty-field check, digits-only
     * normalization, and a refusal of the user's own number.
     */
    @OnClick(R.id.btnTransferNow)
    void btnTransferNowClick() {

        // Repeat taps inside the throttle window do nothing.
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }

        if (etUserNumber.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_insert_number), Toast.LENGTH_SHORT).show();
            return;
        }

        // Every non-digit is dropped, so +95 9781 234567 becomes 959781234567, which
        // normalizeNumber then turns into 9781234567.
        String userNumber = etUserNumber.getText().toString().replaceAll("[^0-9]", "");
        String number = normalizeNumber(userNumber);
        // The own-number check is a substring test: a stored MSISDN of 959781234567 contains
        // 9781234567, so that request is refused with a toast.
        if (!TextUtils.isEmpty(dataManager.getMsisdn()) && dataManager.getMsisdn().contains(number)) {
            Toast.makeText(getActivity(), "Can't send this request to your own number!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The shared callBack goes with the request, as with the history call.
        presenter.requestCallMeBack(number, callBack);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Logs the Call_Me_Back_View event; user_id is left out when no cached id exists.
        Bundle bundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Call_Me_Back_View");

        // presenter must exist before the history request just below, before any goForward, and
        // before onResume calls resetAttempts.
        presenter = new CallMeBackPresenter(dataManager);
        presenter.attachView(this);

        presenter.getCallMeBackHistory(callBack);

        // Disables the button and attaches the text watcher each time the activity is created.
        initTransferButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call_me_back;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // Reads the picked contact's first phone number, when it has one, into the number
            // field.
            case pickContactRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) return;
                    Uri contactData = data.getData();
                    // The returned URI points at the chosen contact, so moveToFirst lands on that
                    // one row.
                    Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String phoneNumber;
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Only a HAS_PHONE_NUMBER value of exactly 1 is handled; any other value
                        // leaves the field unchanged.
                        if (Integer.valueOf(hasPhone) == 1) {
                            Cursor phones = getActivity().getContentResolver()
                                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                            new String[]{id},
                                            null);
                            if (phones != null && phones.moveToNext()) {
                                phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // Non-digits are stripped, so +95 9-781 234 567 becomes
                                // 959781234567.
                                String mPhoneNumber = phoneNumber.replaceAll("\\D+", "").replaceAll(" ", "");
                                AppLogger.logTagged("PICK_CONTACT", mPhoneNumber);
                                // The cap goes back to 14 before setText so that a cap left by the
                                // previous valid number cannot cut this one; the watcher then
                                // validates the new text.
                                etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                                etUserNumber.setText(mPhoneNumber);
                                etUserNumber.setSelection(etUserNumber.getText().length());

                                phones.close();
                            }
                        }
                    }
                    if (cursor != null) cursor.close();
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        AppUtils.cleanUp(getActivity());
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Two request codes are handled: contactsPermissionRequestCode loads contacts for the
        // history list, and contactPermissionRequestCode is answered by pickContact. An empty
        // grantResults, as for an interrupted request, counts as a denial.
        switch (requestCode) {
            case contactsPermissionRequestCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new LoadContactsTask().execute();
                } else {
                    Toast.makeText(getActivity(), "No permission for Contacts", Toast.LENGTH_SHORT).show();
                }
                break;
            case contactPermissionRequestCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                } else {
                    Toast.makeText(getActivity(), "No permission for Contacts", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setSubtitle(getActivity().getResources().getString(R.string.call_me_back));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        // Relies on presenter from onActivityCreated, which runs before onResume; attempts are
        // reset each time the screen comes back.
        presenter.resetAttempts();
    }

    /**
     * The annotation carries no id; the view binding wires this handler to R.id.tvChooseContact.
     */
    @OnClick
    void tvChooseContact() {
        // Taps inside the throttle window are ignored.
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }

        AppLogger.logTagged("BalanceTransferFragment", "tvChooseContact Clicked");
        requestContactPermission();
    }

    @Override
    public void onTransferResponse(CallMeBackRequest request) {
        if (!isAdded() || getView() == null) return;
        // The dialog opens only when the title and the message are both non-empty; any other
        // response shows nothing.
        if (request != null
                && request.getData() != null
                && request.getData().getAttribute() != null
                && !TextUtils.isEmpty(request.getData().getAttribute().getTitle())
                && !TextUtils.isEmpty(request.getData().getAttribute().getMessage())) {
            showResultDialog(request.getData().getAttribute().getTitle(),
                    request.getData().getAttribute().getMessage(),
                    true);
        }
    }
}
