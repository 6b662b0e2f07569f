/*
 * Shows last month's outstanding bill, taken from the cached home balance, and opens the pay, bill
 * history and payment history screens by adding fragments over the container. The bill section is
 * filled once, in onActivityCreated. onResume only resets the dashboard subtitle, refresh, button
 * and fab state. Clicks reach the package-private handlers through the binding class.
 */
package mm.cws.telenor.app.mvp.view.menu.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.balance.HomeBalanceDataAttributeLastMonthBill;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment;

public class BillFragment extends BaseDashboardFragment {

    /**
     * Made visible only when a last-month bill is cached; otherwise its layout visibility is left
     * unchanged.
     */
    @BindView(R.id.llOutstanding)
    RelativeLayout llOutstanding;

    @BindView(R.id.tvOustandingText)
    TextView tvOustandingText;

    @BindView(R.id.tvOustandingAmount)
    TextView tvOustandingAmount;

    private void showOutstandingBill() {
        // Every level of the cached balance is null-checked, so a missing balance, data, attribute
        // or bill leaves the whole section untouched.
        if(dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData() != null
            && dataManager.getHomeBalance().getData().getAttribute() != null && dataManager.getHomeBalance().getData().getAttribute().getLastMonthBill() != null) {
            HomeBalanceDataAttributeLastMonthBill lastMonthBill = dataManager.getHomeBalance().getData().getAttribute().getLastMonthBill();
            llOutstanding.setVisibility(View.VISIBLE);

            // An empty title keeps the layout's default text.
            if(!TextUtils.isEmpty(lastMonthBill.getTitle())) {
                tvOustandingText.setText(lastMonthBill.getTitle());
            }

            String amountText = "";

            if(lastMonthBill.getAmount() != null) amountText = lastMonthBill.getAmount().toString();

            // Amount and currency are joined with a space. For example, amount 1500 with currency
            // "ABC" gives "1500 ABC". A null amount with no currency gives " Ks", keeping the
            // leading space.
            if(!TextUtils.isEmpty(lastMonthBill.getCurrency())) amountText =  amountText + " " + lastMonthBill.getCurrency();
            else amountText = amountText + " Ks";

            tvOustandingAmount.setText(amountText);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    public static BillFragment newInstance() {
        return new BillFragment();
    }

    @OnClick
    void btnPayBillClick(){
        // Pay navigates only when a last-month bill is cached; otherwise the click does nothing.
        if(dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData() != null
            && dataManager.getHomeBalance().getData().getAttribute() != null
            && dataManager.getHomeBalance().getData().getAttribute().getLastMonthBill() != null) {

            // Add rather than replace keeps this fragment underneath, and the back stack entry
            // lets Back return here.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, TopUpFragment.newInstance(), "TopUpFragment");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @OnClick
    void llDownloadBillClick() {
        openBillHistory();
    }

    /**
     * Same add-and-stack pattern as the pay button, without any data check.
     */
    private void openBillHistory(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, BillHistoryFragment.newInstance(), "BillHistoryFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @OnClick
    void llPaymentHistoryClick() { openPaymentHistory(); }

    private void openPaymentHistory(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, PaymentHistoryFragment.newInstance(), "PaymentHistoryFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showOutstandingBill();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a child screen restores this screen's subtitle
        // and dashboard state.
        setSubtitle(getActivity().getResources().getString(R.string.bills));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }
}
