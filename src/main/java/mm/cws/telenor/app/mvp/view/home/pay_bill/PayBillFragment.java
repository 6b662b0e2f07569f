/*
 * Screen for paying a bill with a code. It shows last month's bill amount, which arrives as JSON
 * in the arguments. It groups the typed code with spaces and enables Pay Now only when the code is
 * complete. Pay Now strips the spaces, marks the code qrcode when it matches the "code" argument
 * and vcode otherwise, resets saved data and asks PayBillPresenter to top up. The presenter
 * answers through showError or showTopUp; the callback handed to it only logs. The text watcher is
 * attached only after any passed-in code has been formatted.
 */
package mm.cws.telenor.app.mvp.view.home.pay_bill;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.balance.HomeBalance;
import mm.cws.telenor.app.mvp.model.home.top_up.TopUp;
import mm.cws.telenor.app.mvp.payBill.PayBillPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.AnalyticsTracker;

public class PayBillFragment extends BaseDashboardFragment implements PayBillView {

    @BindView(R.id.llVoucherView)
   LinearLayout llVoucherView;

    @BindView(R.id.llBalanceView)
    LinearLayout llBalanceView;

    @BindView(R.id.llOutStandingBalanceView)
    RelativeLayout llOutStandingBalanceView;

    @BindView(R.id.tvAmountOutStanding)
    TextView tvAmountOutStanding;

    @BindView(R.id.tvAmountUnitOutStanding)
    TextView tvAmountUnitOutStanding;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvAmountUnit)
    TextView tvAmountUnit;

    @BindView(R.id.tvOutstandingBalanceFor)
    TextView tvOutstandingBalanceFor;

    @BindView(R.id.btnPayNow)
    Button btnPayNow;

    @BindView(R.id.llSimBarred)
    RelativeLayout llSimBarred;

    @BindView(R.id.etCode)
    EditText etCode;

    private PayBillPresenter presenter;
    private final String tag = "PayBillFragment";

    /**
     * Length of the code text after the last watcher pass. Comparing against it tells typing (same
     * or longer) from deleting.
     */
    int previousLength = 0;
    /**
     * Parsed from the "homeBalance" argument in loadHomeBalance; null when that argument is
     * absent.
     */
    HomeBalance homeBalance;
    /**
     * Passed with each top-up request; each of its four hooks only writes a tagged log line.
     */
    MyTmSergeantCallBack callback = new MyTmSergeantCallBack() {
        @Override
        public void goForward() {
            AppLogger.logTagged(tag, "goForward");
        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged(tag, "onRemoteFailed");
        }

        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged(tag, "onMaintananceModeOn");
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged(tag, "onMaintananceModeOff");
        }
    };


    /**
     * Logs a Pay_Bill event, adding the cached user id when one exists. It then creates and
     * attaches the presenter before loadHomeBalance fills the screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle params = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            params.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Pay_Bill");

        presenter = new PayBillPresenter(dataManager);
        presenter.attachView(this);
        loadHomeBalance();
    }

    /**
     * Hides the soft keyboard the code field may have opened before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {

        AppUtils.hideKeyboard(getActivity());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getActivity().getResources().getString(R.string.pay_bill));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_pay_bill_postpaid;
    }

    /**
     * Only refreshes the dashboard header.
     */
    @OnClick(R.id.btnPayBill)
    void btnPayBillClick() {
        refreshHeader();
    }

    /**
     * Also only refreshes the dashboard header.
     */
    @OnClick(R.id.btnRetry)
    void btnRetryClick() {
        refreshHeader();
    }

    @OnClick(R.id.btnPayNow)
    void btnPayNowClick() {

        // Taps inside the throttle window are dropped without any feedback.
        if (dataManager != null && !dataManager.isThrottleElapsed()) {

            return;
        }

        if (!etCode.getText().toString().equals("")) {
            String code = etCode.getText().toString().replaceAll(" ", "");
            String type;
            // The code is qrcode only when it equals the "code" argument once the typed spaces are
            // stripped, so a prefilled code sent unchanged is qrcode and any other code is vcode.
            if (getArguments() != null
                    && getArguments().getString("code") != null
                    && getArguments().getString("code").equals(code))
            {
                type = "qrcode";
            } else {
                type = "vcode";
            }
            AppLogger.logTagged("type", type);

            // Saved data in dataManager is reset before the top-up request goes out. The request
            // carries the user's number, the code, its type and the logging callback.
            dataManager.resetAllSavedData();
            presenter.topUp(dataManager.getMsisdn(),code,type , callback);



        } else {
            Toast.makeText(getActivity(), "Code empty !", Toast.LENGTH_SHORT).show();
        }
    }

    // Inserts or removes the separator spaces while the code is typed
    private void addCodeTextWatcher() {

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // When the text grows or keeps its length and reaches 2, 7, 12 or 17 characters, a
                // space is appended and the cursor moved to the end, giving groups of 2-4-4-4-4.
                // For example, two characters become three with a trailing space. setText
                // re-enters this watcher, but the new length is not in that set, so it stops
                // there.
                if (previousLength <= etCode.getText().toString().length()) {
                    if (etCode.getText().toString().length() == 2 ||
                            etCode.getText().toString().length() == 7 ||
                            etCode.getText().toString().length() == 12 ||
                            etCode.getText().toString().length() == 17)
                    {
                        etCode.setText(etCode.getText().toString() + " ");
                        int pos = etCode.getText().length();
                        etCode.setSelection(pos);

                    }
                } else if (previousLength >= etCode.getText().toString().length()) {

                    // When the text shrinks to one of those lengths, the last character is also
                    // removed, so deleting a separator also deletes the character before it.
                    if (etCode.getText().toString().length() == 2 ||
                            etCode.getText().toString().length() == 7 ||
                            etCode.getText().toString().length() == 12 ||
                            etCode.getText().toString().length() == 17) {
                        etCode.setText(etCode.getText().toString().substring(0, etCode.getText().toString().length() - 1));
                        int pos = etCode.getText().length();
                        etCode.setSelection(pos);

                    }
                }

                // Recorded only after any adjustment, including re-entrant passes, so the next
                // pass compares against the final text.
                previousLength = etCode.getText().toString().length();

                // 22 is the full 18-character code plus its four spaces, which enables Pay Now. An
                // 18-character text without all its spaces, such as a pasted code, is regrouped by
                // formatCode. Its setText re-enters this watcher, which then sees length 22.
                if (etCode.getText().length() > 4
                        && etCode.getText().length() == 22) {

                    setPayButtonState(true);
                } else {
                    if (etCode.getText().
                            toString().replaceAll(" " , "").length() == 18) {

                        formatCode( etCode.getText().toString().replaceAll(" " , ""));
                        setPayButtonState(true);
                    } else {
                        setPayButtonState(false);
                    }
                }
            }
        });

    }

    // Groups the code as 2-4-4-4-4 characters separated by spaces
    private void formatCode(String code)
    {
        if(!etCode.getText().equals(""))
        {
            ArrayList newText = new ArrayList<>();
            for(int i = 0; i<code.length(); i++)
            {
                // Spaces go before indices 2, 6, 10 and 14, so an 18-character code becomes 22
                // characters.
                if(i==2 || i==6 || i==10 || i==14)
                {
                    newText.add(" ");
                }
                newText.add(String.valueOf(code.charAt(i)));
            }
            String string = "";
            for(int i=0;i<newText.size();i++)
            {
                string+= newText.get(i);
            }

            etCode.setText(string);

            // The button state is set here too because a prefilled code is formatted before the
            // watcher exists.
            if (etCode.getText().length() > 4
                    && etCode.getText().length() == 22) {

                setPayButtonState(true);
            } else {
                setPayButtonState(false);
            }

        }

    }

    /**
     * Each link in the chain down to lastMonthBill's amount is null-checked because the parsed
     * JSON may lack any part. When the chain is complete, the amount is formatted and shown with
     * its currency.
     */
    private void loadHomeBalance() {

        if (getArguments() != null
                && getArguments().getString("homeBalance") != null) {

            homeBalance =
                    new Gson().
                        fromJson(getArguments().getString("homeBalance"),
                                            HomeBalance.class);

            if (homeBalance != null
                    && homeBalance.getData() != null
                    && homeBalance.getData().getAttribute() != null
                    && homeBalance.getData().getAttribute().getLastMonthBill() != null
                    && homeBalance.getData().getAttribute().getLastMonthBill().getAmount() != null) {


                    tvAmount.
                            setText(AppUtils.formatAmount(homeBalance.getData().getAttribute().getLastMonthBill().getAmount()));
                    tvAmountUnit.setText(homeBalance.getData().getAttribute().getLastMonthBill().getCurrency());

            }

            // A non-empty prefilled code is grouped now. The watcher is attached only afterwards,
            // so this setText does not pass through it.
            if (getArguments().getString("code") != null
                    && !TextUtils.isEmpty(getArguments().getString("code")) ) {
                formatCode(getArguments().getString("code"));
            }
        }

        addCodeTextWatcher();
    }

    /**
     * The bundle may carry a "homeBalance" JSON string and a "code"; loadHomeBalance treats both
     * as optional.
     */
    public static PayBillFragment newInstance(Bundle bundle) {

        PayBillFragment frag = new PayBillFragment();
        frag.setArguments(bundle);

        return frag;
    }

    /**
     * Enabled state, clickability, background and text colour are switched together so the look
     * matches whether Pay Now can be tapped.
     */
    private void setPayButtonState(Boolean active) {

        if (active) {
            btnPayNow.setClickable(true);
            btnPayNow.setEnabled(true);
            btnPayNow.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            btnPayNow.setBackground(getActivity().getResources().
                    getDrawable(R.drawable.button_clicl_ripple_v21));
        } else {
            btnPayNow.setClickable(false);
            btnPayNow.setEnabled(false);
            btnPayNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_bg_grey));
            btnPayNow.setTextColor(getActivity().getResources().getColor(R.color.colorButtonDisable));
        }
    }

    /**
     * A null or empty message falls back to a generic "Failed" toast.
     */
    @Override
    public void showError(String message) {

        if (isAdded() && getView() != null) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            } else Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a top-up response, saved data is reset once more and a success toast is shown, but only
     * while the fragment still has a view.
     */
    @Override
    public void showTopUp(TopUp topUp) {

        if (isAdded() && getView() != null) {

            dataManager.resetAllSavedData();
            Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
        }

    }
}
