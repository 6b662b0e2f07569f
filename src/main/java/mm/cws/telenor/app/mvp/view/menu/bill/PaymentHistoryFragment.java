/*
 * Shows the payment history as a header, with title, date range and yearly total, above a list of
 * payments. onActivityCreated creates the presenter and the layout manager. Each onResume resets
 * the presenter's attempts and requests the history with retryCallBack, whose goForward repeats
 * the request. showHistory shows the header and list only when the history list has entries and
 * shows the empty view otherwise; showEmpty hides both. Each callback returns early when the
 * fragment is detached or has no view.
 */
package mm.cws.telenor.app.mvp.view.menu.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.PaymentHistoryAdapter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.bill.payment_history.PaymentHistory;
import mm.cws.telenor.app.mvp.model.bill.payment_history.PaymentHistoryDataAttributeHistory;
import mm.cws.telenor.app.mvp.menu.bill.PaymentHistoryPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppUtils;

public class PaymentHistoryFragment extends BaseDashboardFragment implements PaymentHistoryView {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvPaymentHistoryTitle)
    TextView tvPaymentHistoryTitle;
    @BindView(R.id.tvFromText)
    TextView tvFromText;
    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.tvToText)
    TextView tvToText;
    @BindView(R.id.tvTo)
    TextView tvTo;
    @BindView(R.id.tvTotalPaymentText)
    TextView tvTotalPaymentText;
    @BindView(R.id.tvTotalPayment)
    TextView tvTotalPayment;
    @BindView(R.id.llPaymentHistory)
    LinearLayout llPaymentHistory;
    @BindView(R.id.appPacksEmpty)
    View appPacksEmpty;

    @Override protected int getLayoutId() {
        return R.layout.fragment_payment_history;
    }

    /**
     * Created in onActivityCreated, before onResume uses it to fetch.
     */
    PaymentHistoryPresenter presenter;
    PaymentHistoryAdapter adapter;

    public static PaymentHistoryFragment newInstance() {
        PaymentHistoryFragment fragment = new PaymentHistoryFragment();
        return fragment;
    }

    /**
     * A fresh adapter is set for each result; the listener passed to it overrides nothing.
     */
    private void setupAdapter(ArrayList<PaymentHistoryDataAttributeHistory> histories){
        adapter = new PaymentHistoryAdapter(getActivity(), new PaymentHistoryAdapter.HistoryListener(){

        });
        rvList.setAdapter(adapter);
        adapter.setHistory(histories);
    }

    private void bindHeader(PaymentHistory paymentHistory){
        // Each header part is written only when the response has it; an empty value keeps the
        // layout's text, and a label is set only together with its value.
        if(!TextUtils.isEmpty(paymentHistory.getData().getTitle())) {
            tvPaymentHistoryTitle.setText(paymentHistory.getData().getTitle());
        }
        if(!TextUtils.isEmpty(paymentHistory.getData().getFrom())) {
            tvFromText.setText(getActivity().getResources().getString(R.string.from) + ":");
            tvFrom.setText(paymentHistory.getData().getFrom());
        }
        if(!TextUtils.isEmpty(paymentHistory.getData().getTo())) {
            tvToText.setText(getActivity().getResources().getString(R.string.to) + ":");
            tvTo.setText(paymentHistory.getData().getTo());
        }
        // The total needs both a unit and a value. It is formatted as an integer when it parses as
        // one, otherwise as a decimal. For example, "1500" becomes formatNumber(1500) plus the
        // unit, while "12.5" goes through formatDecimal.
        if(!TextUtils.isEmpty(paymentHistory.getData().getUnit()) && paymentHistory.getData().getTotalPayment() != null) {
            tvTotalPaymentText.setText(getActivity().getResources().getString(R.string.total_payment_year) + ":");

            Integer convertedAmount = AppUtils.parseInteger(paymentHistory.getData().getTotalPayment());

            if(convertedAmount != null){
                tvTotalPayment.setText(AppUtils.formatNumber(convertedAmount) + " " + paymentHistory.getData().getUnit());
            }
            else {
                tvTotalPayment.setText(AppUtils.formatDecimal(paymentHistory.getData().getTotalPayment()) + " " + paymentHistory.getData().getUnit());
            }
        }
    }

    @Override
    public void showEmpty() {
        if(!isAdded() || getView() == null)return;
        llPaymentHistory.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        appPacksEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistory(PaymentHistory paymentHistory) {
        if(!isAdded() || getView() == null) return;
        // A null attribute and an empty history list both lead to the empty state.
        if(paymentHistory.getData().getAttribute() != null &&
            !paymentHistory.getData().getAttribute().getHistory().isEmpty()){
            appPacksEmpty.setVisibility(View.GONE);
            llPaymentHistory.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.VISIBLE);
            // The header is bound only here, so it keeps its layout text until a non-empty history
            // arrives.
            bindHeader(paymentHistory);
            setupAdapter(paymentHistory.getData().getAttribute().getHistory());
        }
        else {
            llPaymentHistory.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            appPacksEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setNestedScrollingEnabled(false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new PaymentHistoryPresenter<>(dataManager);
        presenter.attachView(this);
        setupRecyclerView();
    }

    /**
     * Handed to the presenter. goForward requests again with this same callback; the other hooks
     * do nothing.
     */
    MyTmSergeantCallBack retryCallBack = new MyTmSergeantCallBack() {
        @Override
        public void goForward() {
            if(!isAdded() || getView() == null)return;
            presenter.getPaymentHistory(this);
        }

        @Override
        public void onRemoteFailed() {

        }

        @Override
        public void onMaintananceModeOn() {

        }

        @Override
        public void onMaintananceModeOff() {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getActivity().getResources().getString(R.string.bills));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        // The attempt count is reset before every request, so each visit starts a fresh count.
        presenter.resetAttempts();
        presenter.getPaymentHistory(retryCallBack);
    }
}
