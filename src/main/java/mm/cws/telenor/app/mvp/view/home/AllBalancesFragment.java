/*
 * Runs the all-balances screen: a main balance card, a postpaid share-value row, and a grouped
 * list of packs, plus entry points to top-up, bill payment, QR scanning, usage history and the
 * pack shop. The balance comes either as a serialized argument from newInstance or from
 * presenter.loadAllBalance. onActivityCreated always asks for rate-cutter data as well. The
 * presenter answers through the AllBalancesView methods: showBalanceSummary caches the pie data
 * and showRateCutter caches the rate cutter, and both rebuild the list from those two cached
 * fields, so results can arrive in either order. Navigation adds fragments to R.id.container on
 * the back stack, or starts the QR scanner for a result that onActivityResult turns into a
 * TopUpFragment.
 */
package mm.cws.telenor.app.mvp.view.home;

import com.google.gson.Gson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.AllBalancesPacksAdapter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.UserType;
import mm.cws.telenor.app.mvp.model.account.switchPlan.SwitchPlan;
import mm.cws.telenor.app.mvp.model.balance.HomeBalance;
import mm.cws.telenor.app.mvp.model.balance.HomebalancePacksPieDataPacksPieData;
import mm.cws.telenor.app.mvp.model.balance.HomebalancePacksPieDataPacksPieDataData;
import mm.cws.telenor.app.mvp.model.balance.PacksPieList;
import mm.cws.telenor.app.mvp.model.home.rate_cutter.RateCutter;
import mm.cws.telenor.app.mvp.presenter.home.AllBalancesPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.QrCodeScannerActivity;
import mm.cws.telenor.app.mvp.view.home.pay_bill.PayBillFragment;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment;
import mm.cws.telenor.app.mvp.view.menu.usage_history.UsageHistoryFragment;
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabsFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class AllBalancesFragment extends BaseDashboardFragment implements AllBalancesView {

    private final String TAG = "AllBalancesFragment";
    /**
     * Request code passed to startActivityForResult in openQrScanner and matched in
     * onActivityResult, so a scan result is only handled when it comes back with this value.
     */
    private final int qrRequestCode = 4;
    @BindView(R.id.llAllBalancesMain)
    LinearLayout llAllBalancesMain;
    @BindView(R.id.llBalanceView)
    LinearLayout llBalanceView;
    @BindView(R.id.llBalanceViewShareValue)
    LinearLayout llBalanceViewShareValue;
    @BindView(R.id.btnTopUp)
    Button btnTopUp;
    @BindView(R.id.tvBalanceAmount)
    TextView tvBalanceAmount;
    @BindView(R.id.tvCurrency)
    TextView tvCurrency;
    @BindView(R.id.tvBalanceText)
    TextView tvBalanceText;
    @BindView(R.id.tvBalanceAmountShareValue)
    TextView tvBalanceAmountShareValue;
    @BindView(R.id.tvCurrencyShareValue)
    TextView tvCurrencyShareValue;
    @BindView(R.id.recyclerViewPackList)
    RecyclerView recyclerViewPackList;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.appAllBalanceNoPacks)
    View appAllBalanceNoPacks;

    @BindView(R.id.viewDividerCreditLimit)
    View viewDividerCreditLimit;
    /**
     * Created on the first showPacksList call and then reused, so later rebuilds only hand new
     * data to the same adapter.
     */
    AllBalancesPacksAdapter packsAdapter;
    private AllBalancesPresenter presenter;
    private int tabPosition = 0;
    /**
     * Last pie data taken from showBalanceSummary; buildPacksList reads it together with
     * rateCutter, so neither result has to wait for the other.
     */
    private HomebalancePacksPieDataPacksPieData packsPieData;
    /**
     * Last rate-cutter result stored by applyRateCutter; it stays null until the first non-null
     * result reaches showRateCutter.
     */
    private RateCutter rateCutter;
    /**
     * Every presenter load in this class gets this same callback; goForward reloads all balances
     * and passes the callback on again, while the three maintenance and failure hooks only log
     * under TAG.
     */
    MyTmSergeantCallBack callback = new MyTmSergeantCallBack() {
        @Override
        public void goForward() {
            presenter.loadAllBalance(AllBalancesFragment.this.callback);
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged(TAG, "onMaintananceModeOff");
        }

        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged(TAG, "onMaintananceModeOn");

        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged(TAG, "onRemoteFailed");

        }
    };

    /**
     * A non-null balance is stored as a Serializable under HOME_BALANCE_KEY; with null no
     * arguments are set, and onActivityCreated then fetches the balance through the presenter.
     */
    public static AllBalancesFragment newInstance(@Nullable HomeBalance homeBalance) {
        AllBalancesFragment fragment = new AllBalancesFragment();
        if (homeBalance != null) {
            Bundle data = new Bundle();
            data.putSerializable("HOME_BALANCE_KEY", homeBalance);
            fragment.setArguments(data);
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_balances;
    }

    /**
     * Passes the group title, lower-cased with the English locale, under "view" through
     * sendArguments; for example the "Special Rate" group sends "special rate".
     */
    private void openPackDetail(PacksPieList packItem, String title) {
        Bundle data = new Bundle();
        data.putString("view", title.toLowerCase(Locale.ENGLISH));
        sendArguments(data);

    }

    /**
     * The added-and-has-view guard drops results that arrive after the fragment has left the
     * screen. isBalanceLow picks red or blue styling, and a null flag leaves the styling as it is.
     * Prepaid users and postpaid users without a share value get a fully rounded card; a share
     * value selects the top-corner variant so the share-value row can sit below it.
     */
    private void bindMainBalance(HomeBalance homeBalance) {
        if (!isAdded() || getView() == null) {
            return;
        }
        tvBalanceText.setText(getActivity().getResources().getString(R.string.your_balance));
        if (homeBalance.getData().getAttribute().getMainBalance().getIsBalanceLow() != null) {
            // get current padding of balance layout in code level
            int currentPadding = llBalanceView.getPaddingBottom();
            // check if balance is low or not
            if (homeBalance.getData().getAttribute().getMainBalance().getIsBalanceLow()) {
                // set backgrounds for prepaid and postpaid users respectively
                if (UserType.PREPAID.toString().equals(dataManager.getUserType())) {
                    llBalanceView.setBackground(getResources().getDrawable(R.drawable.bg_home_balance_low));
                } else if (homeBalance.getData() != null && homeBalance.getData().getAttribute() != null && homeBalance.getData().getAttribute().getPacksPieData() != null && homeBalance.getData().getAttribute().getPacksPieData().getShareValue() != null) {
                    llBalanceView.setBackground(getResources().getDrawable(R.drawable.bg_light_red_corner_top_6dp_all_shadow));
                } else {
                    llBalanceView.setBackground(getResources().getDrawable(R.drawable.bg_home_balance_low));
                }
                tvBalanceAmount.setTextColor(getResources().getColor(R.color.colorText_Red));
                tvCurrency.setTextColor(getResources().getColor(R.color.colorText_Red));
                // The bottom padding read before the background change is applied to all four
                // sides, so the card keeps the same even padding after setBackground.
                llBalanceView.setPadding(currentPadding, currentPadding, currentPadding, currentPadding);
                btnTopUp.setBackground(getResources().getDrawable(R.drawable.all_borders_red_fill_white));
                btnTopUp.setTextColor(getResources().getColor(R.color.colorText_Red));
            } else {
                // set backgrounds for prepaid and postpaid users respectively
                if (UserType.PREPAID.toString().equals(dataManager.getUserType())) {
                    llBalanceView.setBackground(getResources().getDrawable(R.drawable.bg_light_blue_corner_6dp_all_shadow));
                } else if (homeBalance.getData() != null && homeBalance.getData().getAttribute() != null && homeBalance.getData().getAttribute().getPacksPieData() != null && homeBalance.getData().getAttribute().getPacksPieData().getShareValue() != null) {
                    llBalanceView.setBackground(getResources().getDrawable(R.drawable.bg_light_blue_corner_top_6dp_all_shadow));
                } else {
                    llBalanceView.setBackground(getResources().getDrawable(R.drawable.bg_light_blue_corner_6dp_all_shadow));
                }
                btnTopUp.setBackground(getResources().getDrawable(R.drawable.all_borders_blue_fill_white));
                btnTopUp.setTextColor(getResources().getColor(R.color.colorText_Black));
                tvBalanceAmount.setTextColor(getResources().getColor(R.color.colorText_Black));
                tvCurrency.setTextColor(getResources().getColor(R.color.colorText_Black));
                llBalanceView.setPadding(currentPadding, currentPadding, currentPadding, currentPadding);
            }
        }
        // A null value shows the "...." placeholder. The currency text is only replaced when it is
        // non-empty; otherwise the earlier text stays.
        if (homeBalance.getData().getAttribute().getMainBalance().getValue() != null) {
            tvBalanceAmount.setText(AppUtils.formatAmount(homeBalance.getData().getAttribute().getMainBalance().getValue()));

            if (!TextUtils.isEmpty(homeBalance.getData().getAttribute().getMainBalance().getCurrency())) {
                tvCurrency.setText(homeBalance.getData().getAttribute().getMainBalance().getCurrency());
            }
        } else {
            tvBalanceAmount.setText("....");
        }

        // The share-value row and its divider are visible only for postpaid users whose pie data
        // carries a share value. Every other case hides both, so a refresh clears a row left over
        // from earlier data.
        if (dataManager.getUserType() != null && dataManager.getUserType().equals(UserType.POSTPAID.toString())) {
            if (homeBalance.getData() != null && homeBalance.getData().getAttribute() != null && homeBalance.getData().getAttribute().getPacksPieData() != null && homeBalance.getData().getAttribute().getPacksPieData().getShareValue() != null) {
                showShareValue(homeBalance.getData().getAttribute().getPacksPieData().getShareValue());
            } else {
                llBalanceViewShareValue.setVisibility(View.GONE);
                viewDividerCreditLimit.setVisibility(View.GONE);
            }
        } else {
            llBalanceViewShareValue.setVisibility(View.GONE);
            viewDividerCreditLimit.setVisibility(View.GONE);
        }
    }

    /**
     * The layout manager and adapter are set up once. Nested scrolling is turned off because the
     * list sits inside the NestedScrollView. The adapter listener sends buy-again taps to
     * openPackDetail and unsubscribe taps to showUnsubscribeDialog, each with its group title.
     */
    private void showPacksList(Map<String, ArrayList<PacksPieList>> packsHashMap, ArrayList<String> titles) {
        if (packsAdapter == null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerViewPackList.setLayoutManager(layoutManager);
            recyclerViewPackList.setNestedScrollingEnabled(false);
            packsAdapter = new AllBalancesPacksAdapter(getActivity(), dataManager, new AllBalancesPacksAdapter.PacksActionListener() {
                @Override
                public void onBuyAgainClick(PacksPieList packItem, String title) {
                    openPackDetail(packItem, title);
                }

                @Override
                public void onUnsubscribeClick(PacksPieList packItem, String title) {
                    showUnsubscribeDialog(packItem, title);
                }
            });

            recyclerViewPackList.setAdapter(packsAdapter);
            recyclerViewPackList.setFocusable(false);
        }
        // Runs on every call, first or not, so each rebuild replaces the groups the adapter shows.
        packsAdapter.setPacks(packsHashMap, titles);
    }

    /**
     * Builds the groups in a fixed order: Data, Voice, Ett, Special Rate, Sms, VAS. A group is
     * added only when its list is non-null and non-empty. The title is both the map key and the
     * value that showUnsubscribeDialog switches on. For example, pie data with only a voice list
     * and a rate cutter with one VAS item gives the titles [Voice, VAS].
     */
    private void buildPacksList() {
        AppLogger.logTagged(TAG, "initPacksListItem called");
        if (!isAdded() || getView() == null) {
            return;
        }
        Map<String, ArrayList<PacksPieList>> packsHashMap = new HashMap<>();
        ArrayList<String> titles = new ArrayList<>();
        if (packsPieData != null) {
            if (packsPieData.getData() != null) {
                boolean showDataPacks = packsPieData.getData() != null && packsPieData.getData().getPacksList() != null && !packsPieData.getData().getPacksList().isEmpty();
                if (showDataPacks) {
                    titles.add("Data");
                    packsHashMap.put("Data", packsPieData.getData().getPacksList());
                }
            }
            if (packsPieData.getVoice() != null) {
                boolean showVoicePacks = packsPieData.getVoice() != null && packsPieData.getVoice().getPacksList() != null && !packsPieData.getVoice().getPacksList().isEmpty();
                if (showVoicePacks) {
                    titles.add("Voice");
                    packsHashMap.put("Voice", packsPieData.getVoice().getPacksList());
                }
            }
            if (packsPieData.getEtt() != null) {
                boolean showEttPacks = packsPieData.getEtt() != null && packsPieData.getEtt().getPacksList() != null && !packsPieData.getEtt().getPacksList().isEmpty();
                if (showEttPacks) {
                    titles.add("Ett");
                    packsHashMap.put("Ett", packsPieData.getEtt().getPacksList());
                }
            }
            // Special Rate is placed between Ett and Sms, so this block must stay here for that
            // display order to hold.
            if (rateCutter != null) {
                if (rateCutter.getData().getAttribute() != null) {
                    boolean showRateCutterPacks = rateCutter != null && rateCutter.getData().getAttribute() != null && !rateCutter.getData().getAttribute().isEmpty();
                    if (showRateCutterPacks) {
                        titles.add("Special Rate");
                        packsHashMap.put("Special Rate", rateCutter.getData().getAttribute());
                    }
                }
            }

            if (packsPieData.getSms() != null) {
                boolean showSmsPacks = packsPieData.getSms() != null && packsPieData.getSms().getPacksList() != null && !packsPieData.getSms().getPacksList().isEmpty();
                if (showSmsPacks) {
                    titles.add("Sms");
                    packsHashMap.put("Sms", packsPieData.getSms().getPacksList());
                }
            }
            if (rateCutter != null) {
                if (rateCutter.getData().getmVas() != null) {
                    boolean showRateVasPacks = rateCutter != null && rateCutter.getData().getmVas() != null && !rateCutter.getData().getmVas().isEmpty();
                    if (showRateVasPacks) {
                        titles.add("VAS");
                        packsHashMap.put("VAS", rateCutter.getData().getmVas());
                    }
                }
            }
        } else {
            if (rateCutter != null) {
                if (rateCutter.getData().getAttribute() != null) {
                    boolean showRateCutterPacks = rateCutter != null && rateCutter.getData().getAttribute() != null && !rateCutter.getData().getAttribute().isEmpty();
                    if (showRateCutterPacks) {
                        titles.add("Special Rate");
                        packsHashMap.put("Special Rate", rateCutter.getData().getAttribute());
                    }
                }
            }
            if (rateCutter != null) {
                if (rateCutter.getData().getmVas() != null) {
                    boolean showRateVasPacks = rateCutter != null && rateCutter.getData().getmVas() != null && !rateCutter.getData().getmVas().isEmpty();
                    if (showRateVasPacks) {
                        titles.add("VAS");
                        packsHashMap.put("VAS", rateCutter.getData().getmVas());
                    }
                }
            }
        }
        // The no-packs view is shown exactly when no group qualified. The adapter still receives
        // the empty map and list.
        appAllBalanceNoPacks.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        showPacksList(packsHashMap, titles);
    }


    /**
     * The field must be set before buildPacksList runs, because the list is built from the cached
     * fields rather than from the argument.
     */
    private void applyRateCutter(RateCutter rateCutter) {
        this.rateCutter = rateCutter;
        AppLogger.logTagged(TAG, "Rate Cutter");
        buildPacksList();
    }

    /**
     * Makes the row and divider visible first. When AppUtils.toIntegerIfWhole returns a value, the
     * remaining amount is shown through formatInteger; when it returns null, the double goes
     * through formatDecimal. A null remaining leaves the old amount and unit texts in the
     * now-visible row.
     */
    private void showShareValue(HomebalancePacksPieDataPacksPieDataData shareValue) {
        llBalanceViewShareValue.setVisibility(View.VISIBLE);
        viewDividerCreditLimit.setVisibility(View.VISIBLE);
        if (shareValue.getRemaining() != null) {
            Integer valueAsInt = AppUtils.toIntegerIfWhole(shareValue.getRemainingDouble());
            if (valueAsInt != null) {
                tvBalanceAmountShareValue.setText(AppUtils.formatInteger(valueAsInt));
            } else {
                tvBalanceAmountShareValue.setText(AppUtils.formatDecimal(shareValue.getRemainingDouble()));
            }
            if (!TextUtils.isEmpty(shareValue.getUnit())) {
                tvCurrencyShareValue.setText(shareValue.getUnit());
            }
        }
    }

    /**
     * Returns early while dataManager.isThrottleElapsed() reports false. Postpaid users go to
     * checkPostpaidBill with the cached balance, which opens the bill dialog or requests a reload;
     * everyone else goes straight to TopUpFragment.
     */
    @OnClick(R.id.btnTopUp)
    @Optional
    void btnTopUp() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        if (dataManager != null && UserType.POSTPAID.toString().equals(dataManager.getUserType())) {
            checkPostpaidBill(dataManager.getHomeBalance());
            return;
        }
        openTopUpFragment();
    }

    /**
     * Reads the bill from dataManager's cached balance, not from the balance checkPostpaidBill
     * received. If the current-month bill or its amount is missing, top-up opens instead of a
     * dialog.
     */
    public void showPayBillDialog() {
        if (dataManager.getHomeBalance().getData().getAttribute().getCurrentMonthBill() == null || dataManager.getHomeBalance().getData().getAttribute().getCurrentMonthBill().getAmount() == null) {
            openTopUpFragment();
        } else {
            View view = getLayoutInflater().inflate(R.layout.dialog_layout_pay_bill_postpaid, null, false);
            ImageView imgDismissDialog = view.findViewById(R.id.imgDismissDialog);
            TextView tvDescription = view.findViewById(R.id.tvDescription);
            Button btnPayWithTPay = view.findViewById(R.id.btnPayWithTPay);
            // The TPay button is made visible only when the app setting getTpayPostpaidFeature
            // equals 1; otherwise its visibility is left as the layout sets it.
            if (dataManager.getHomeBalance() != null && dataManager.getAppSettings() != null && dataManager.getAppSettings().getData().getAppSettings() != null
                    && dataManager.getAppSettings().getData().getAppSettings().getTpayPostpaidFeature() != null
                    && dataManager.getAppSettings().getData().getAppSettings().getTpayPostpaidFeature() == 1) {
                btnPayWithTPay.setVisibility(View.VISIBLE);
            }
            // Text reads as the make_payment_for string, the formatted bill amount, the currency
            // and a closing period, each separated by a space.
            tvDescription.setText(getActivity().getResources().getString(R.string.make_payment_for) + " " + AppUtils.formatAmount(
                    dataManager.getHomeBalance().getData().getAttribute().getCurrentMonthBill().getAmount()) + " " + dataManager.getHomeBalance().getData()
                    .getAttribute().getCurrentMonthBill().getCurrency() + ".");
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(view).setCancelable(true).show();
            imgDismissDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // QR payment closes the dialog and opens the scanner prefilled with the bill amount
            // and currency. openQrScanner drops both if the currency is empty.
            view.findViewById(R.id.btnPayWithQr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataManager != null && !dataManager.isThrottleElapsed()) {
                        return;
                    }
                    dialog.dismiss();
                    openQrScanner(dataManager.getHomeBalance().getData().getAttribute().getCurrentMonthBill().getAmount(),
                            dataManager.getHomeBalance().getData().getAttribute().getCurrentMonthBill().getCurrency());
                }
            });
            // The voucher path sends PayBillFragment the whole cached HomeBalance, serialized to
            // JSON with Gson under "homeBalance".
            view.findViewById(R.id.btnPayWithVoucher).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataManager != null && !dataManager.isThrottleElapsed()) {
                        return;
                    }
                    dialog.dismiss();
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("homeBalance", gson.toJson(dataManager.getHomeBalance()));
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.container, PayBillFragment.newInstance(bundle), "PayBillFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
            // The TPay path sends only the bill amount, as a string, under the "homeBalance" key
            // to TopUpFragment.newInstanceWithArgs.
            view.findViewById(R.id.btnPayWithTPay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataManager != null && !dataManager.isThrottleElapsed()) {
                        return;
                    }
                    // TPay pays the current month's bill, the amount the dialog text states.
                    // If that amount is missing, the tap is ignored and the dialog stays open.
                    HomeBalance homeBalance = dataManager.getHomeBalance();
                    if (homeBalance == null || homeBalance.getData() == null || homeBalance.getData().getAttribute() == null
                            || homeBalance.getData().getAttribute().getCurrentMonthBill() == null || homeBalance.getData().getAttribute().getCurrentMonthBill().getAmount() == null) {
                        return;
                    }
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("homeBalance", homeBalance.getData().getAttribute().getCurrentMonthBill().getAmount().toString());
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.container, TopUpFragment.newInstanceWithArgs(bundle), "TopUpFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
        }
    }

    /**
     * With no cached balance, this tap only asks the presenter for a lightweight balance tagged
     * "qr" and returns without opening the scanner.
     */
    @OnClick(R.id.imgQrScan)
    @Optional
    void imgQrScan() {
        if (dataManager == null) {
            return;
        }
        if (!dataManager.isThrottleElapsed()) {
            return;
        }
        if (dataManager.getHomeBalance() == null) {
            presenter.loadLightweightBalance("qr");
            return;
        }
        HomeBalance homeBalance = dataManager.getHomeBalance();
        // The scanner is prefilled only when the cached bill has both an amount and a currency; in
        // every other case it opens blank.
        if (homeBalance == null || homeBalance.getData() == null || homeBalance.getData().getAttribute().getCurrentMonthBill() == null || homeBalance.getData()
                .getAttribute().getCurrentMonthBill().getAmount() == null) {
            openQrScanner(null, null);
            return;
        }
        if (homeBalance.getData().getAttribute().getCurrentMonthBill().getCurrency() != null) {
            openQrScanner(homeBalance.getData().getAttribute().getCurrentMonthBill().getAmount(),
                    homeBalance.getData().getAttribute().getCurrentMonthBill().getCurrency());
        } else {
            openQrScanner(null, null);
        }
    }

    /**
     * The presenter must be created and attached before any load, because the callback and the
     * view methods use it. A balance passed in the arguments is drawn without loading; otherwise
     * loadAllBalance runs. The rate cutter is requested in both cases, and buildPacksList merges
     * whichever results have arrived.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new AllBalancesPresenter<>(dataManager);
        presenter.attachView(this);

        Bundle trackingData = new Bundle();
        // user_id is added to the tracking bundle only when a cached id exists; the screen event
        // is logged either way.
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            trackingData.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.trackScreen(getFacebookEventLogger(), getFirebaseAnalytics(), trackingData, "All_Balances_View");

        if (getArguments() != null && getArguments().getSerializable("HOME_BALANCE_KEY") != null) {
            final HomeBalance homeBalance = (HomeBalance) getArguments().getSerializable("HOME_BALANCE_KEY");
            if (homeBalance != null) {
                showBalanceSummary(homeBalance);
            }
        } else {
            presenter.loadAllBalance(callback);
        }
        presenter.loadRateCutter(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logTagged("HomeFragment", "onActivityResult");
        // Proceeds only for qrRequestCode, RESULT_OK and a non-null QR_CODE extra, so a cancelled
        // scan does nothing.
        if (requestCode == qrRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("QR_CODE") != null) {
            AppLogger.logTagged("QR_CODE", data.getExtras().getString("QR_CODE"));
            String code = data.getExtras().getString("QR_CODE");
            // Strips every non-digit character before the code goes to TopUpFragment as "code";
            // for example "12-34 56" becomes "123456".
            code = code.replaceAll("[^0-9]", "");
            Bundle args = new Bundle();
            args.putString("code", code);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, TopUpFragment.newInstanceWithArgs(args), "TopUpFragment");
            transaction.addToBackStack(null);
            transaction.commit();

        }
    }

    /**
     * onActivityCreated runs before onResume, so the presenter exists here. Its retry counters are
     * reset each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getActivity().getResources().getString(R.string.all_balance));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        presenter.resetRetryCounters();
    }

    /**
     * The "amount" and "unit" extras are added together or not at all: only when the amount is
     * non-null and the currency is non-empty. The amount goes through String.valueOf, so 15000.0
     * becomes "15000.0".
     */
    private void openQrScanner(@Nullable Double amount, @Nullable String currency) {
        Intent intent = new Intent(getActivity(), QrCodeScannerActivity.class);
        if (amount != null && !TextUtils.isEmpty(currency)) {
            intent.putExtra("amount", String.valueOf(amount));
            intent.putExtra("unit", currency);
        }
        startActivityForResult(intent, qrRequestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Adds the fragment on top of this one, and the back-stack entry lets Back return here.
     */
    private void openTopUpFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, TopUpFragment.newInstance(), "TopUpFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Resets retry counters, then picks the reload from the position: a value above 1 reloads the
     * whole balance, 0 or 1 reloads only the rate cutter. For example, pos 2 calls loadAllBalance
     * and pos 1 calls loadRateCutter.
     */
    private void refreshBalance(final int position) {
        presenter.resetRetryCounters();

        if (position > 1) {
            presenter.loadAllBalance(callback);
        } else {
            presenter.loadRateCutter(callback);
        }
    }

    /**
     * The group title from buildPacksList picks the call: "Special Rate" goes to
     * unsubscribeRateCutter with the offer id, "VAS" to unsubscribeVas, and any other group (Data,
     * Voice, Ett, Sms) to unsubscribePack. Renaming a title in buildPacksList needs a matching
     * change here.
     */
    private void showUnsubscribeDialog(final PacksPieList packInfo, final String title) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_rate_cutter_unsubscribe, null, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        if (!TextUtils.isEmpty(packInfo.getTitle())) {
            tvDescription.setText(getString(R.string.unsubscribe_rate_cutter_confirm) + " " + packInfo.getTitle());
        } else {
            tvDescription.setText(getString(R.string.unsubscribe_rate_cutter_confirm));
        }

        tvTitle.setText(getString(R.string.unsubscribe));

        // The dialog can be cancelled, and the dismiss icon closes it without unsubscribing
        // anything.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(view).setCancelable(true).show();
        view.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (title) {
                    case "Special Rate":
                        presenter.unsubscribeRateCutter(packInfo.getOfferId(), true);
                        break;
                    case "VAS":
                        presenter.unsubscribeVas(packInfo.getOfferId(), packInfo);
                        break;
                    default:
                        presenter.unsubscribePack(packInfo);
                        break;
                }
            }
        });


    }


    /**
     * Fed by the balance request. A null balance triggers a lightweight reload tagged "dialog".
     * The pay-bill dialog opens only when a current-month bill exists; otherwise top-up opens.
     */
    @Override
    public void showPrepaidBalance(HomeBalance homeBalance) {
        if (!isAdded() || getView() == null) {
            return;
        }
        checkPostpaidBill(homeBalance);
    }

    /**
     * A null balance requests a lightweight reload tagged "dialog". A balance with data opens
     * showPayBillDialog. A balance whose data is null does nothing.
     */
    private void checkPostpaidBill(HomeBalance homeBalance) {
        if (homeBalance == null) {
            presenter.loadLightweightBalance("dialog");
            return;
        }
        if (homeBalance.getData() != null) {
            showPayBillDialog();
        }
    }

    @OnClick(R.id.tvViewBalanceHistory)
    @Optional
    void tvViewBalanceHistory() {
        // Same guard as the other buttons, then usage history is added on the back stack.
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, UsageHistoryFragment.newInstance(), "UsageHistoryFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Uses the balance the presenter delivers and applies the same rules as imgQrScan: the scanner
     * is prefilled only when the bill has both an amount and a currency, and opens blank
     * otherwise.
     */
    @Override
    public void showPostpaidBalance(HomeBalance homeBalance) {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (homeBalance == null || homeBalance.getData() == null || homeBalance.getData().getAttribute()
                .getCurrentMonthBill() == null || homeBalance.getData().getAttribute().getCurrentMonthBill().getAmount() == null) {
            openQrScanner(null, null);
            return;
        }
        if (homeBalance.getData().getAttribute().getCurrentMonthBill().getCurrency() != null) {
            openQrScanner(homeBalance.getData().getAttribute().getCurrentMonthBill().getAmount(),
                    homeBalance.getData().getAttribute().getCurrentMonthBill().getCurrency());
        } else {
            openQrScanner(null, null);
        }
    }

    @Override
    public void showRateCutter(RateCutter rateCutter) {
        // A null result returns early, so the previously cached rate cutter and the current list
        // stay as they are.
        if (!isAdded() || getView() == null || rateCutter == null) {
            return;
        }
        applyRateCutter(rateCutter);
    }

    /**
     * A false success does nothing here. On success, a title and message from the server show a
     * dialog that refreshes once closed; without them, a short toast appears and refreshBalance
     * runs at once with the same pos.
     */
    @Override
    public void showPacks(final boolean success, @Nullable final SwitchPlan switchPacks, final int pos, final PacksPieList packInfo) {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (success) {
            if (switchPacks != null && switchPacks.getData() != null && switchPacks.getData().getAttribute() != null
                    && !TextUtils.isEmpty(switchPacks.getData().getAttribute().getTitle()) && !TextUtils
                    .isEmpty(switchPacks.getData().getAttribute().getMessage())) {
                showCommonDialog(pos, switchPacks.getData().getAttribute().getTitle(), switchPacks.getData().getAttribute().getMessage());
            } else {
                Toast.makeText(getActivity(), "Successful", Toast.LENGTH_SHORT).show();
                refreshBalance(pos);
            }
        }
    }

    private void showCommonDialog(final int pos, String title, String message) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_common_two, null, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(message);

        // Not cancelable, so Back or an outside tap cannot close it without a refresh; both
        // buttons dismiss and then call refreshBalance with pos.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(view).setCancelable(false).show();
        view.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                refreshBalance(pos);
            }
        });
        view.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                refreshBalance(pos);
            }
        });
    }

    @Override
    public void showError(String message) {
        if (!isAdded() || getView() == null) {
            return;
        }
        // Shows a fixed "Failed!" toast whatever message was passed.
        Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBalanceSummary(HomeBalance homeBalance) {
        if (!isAdded() || getView() == null) {
            return;
        }
        // The pie data is cached so a later rate-cutter result can rebuild the list with it.
        // Without pie data, the list is rebuilt from whatever is already cached, and the no-packs
        // view is shown when nothing remains.
        if (homeBalance.getData().getAttribute().getMainBalance() != null) {
            // bindMainBalance is skipped when the main balance is null, leaving the card as it
            // was.
            bindMainBalance(homeBalance);
        }
        // Both branches rebuild the list; only this one replaces the cached pie data first.
        if (homeBalance.getData().getAttribute().getPacksPieData() != null) {
            packsPieData = homeBalance.getData().getAttribute().getPacksPieData();
            AppLogger.logTagged(TAG, "Packs Other");
            buildPacksList();
        } else {
            buildPacksList();
        }
        llAllBalancesMain.requestFocus();
    }

    @OnClick(R.id.tvBuyPacks)
    @Optional
    void tvBuyPacks() {
        // Opens the pack shop tabs on the back stack under the "ShopPacksSubFragment" tag.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, PackTabsFragment.newInstance(), "ShopPacksSubFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
