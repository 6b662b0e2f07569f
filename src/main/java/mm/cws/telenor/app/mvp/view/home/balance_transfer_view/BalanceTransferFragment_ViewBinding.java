/*
 * Connects a BalanceTransferFragment to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the fragment's fields, and routes clicks on the transfer button and
 * the choose-contact view to fragment methods; unbind reverses all of it. Required lookups fail
 * when the id is missing or has the wrong type, while optional ones leave the field null, so the
 * fragment must null-check those fields. Construction must come after the layout is inflated, and
 * unbind may run only once.
 */
package mm.cws.telenor.app.mvp.view.home.balance_transfer_view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class BalanceTransferFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private BalanceTransferFragment target;

    /**
     * Kept so unbind can detach the click listener from the button view.
     */
    private View btnTransferNowView;

    private View tvChooseContactView;

    public BalanceTransferFragment_ViewBinding(final BalanceTransferFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup must exist in source and match the given class; the description
        // string names the field in the failure message.
        target.etUserNumber = Utils.findRequiredViewAsType(source, R.id.etUserNumber, "field 'etUserNumber'", EditText.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.llAmountOptions = Utils.findRequiredViewAsType(source, R.id.llAmountOptions, "field 'llAmountOptions'", LinearLayout.class);
        target.llOnNumberInputView = Utils.findRequiredViewAsType(source, R.id.llOnNumberInputView, "field 'llOnNumberInputView'", LinearLayout.class);
        target.tvAmountDes = Utils.findRequiredViewAsType(source, R.id.tvAmountDes, "field 'tvAmountDes'", TextView.class);
        // Looked up once as a plain View so the same instance serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btnTransferNow, "field 'btnTransferNow' and method 'btnTransferNowClick'");
        target.btnTransferNow = Utils.castView(view, R.id.btnTransferNow, "field 'btnTransferNow'", Button.class);
        btnTransferNowView = view;
        // The debouncing listener collapses fast repeated taps, so a quick double tap calls
        // btnTransferNowClick once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTransferNowClick();
            }
        });
        // Plain findViewById does no type or presence check, so this field and
        // appHomeBalanceReceipt are null when the layout lacks their ids.
        target.appBalanceHistory = source.findViewById(R.id.appBalanceHistory);
        // A missing id in an optional lookup leaves the field null instead of failing, so layouts
        // without the history or receipt section still bind.
        target.recyclerViewBalanceTransHistory = Utils.findOptionalViewAsType(source, R.id.recyclerViewBalanceTransHistory, "field 'recyclerViewBalanceTransHistory'", RecyclerView.class);
        target.appHomeBalanceReceipt = source.findViewById(R.id.appHomeBalanceReceipt);
        target.tvTransferBalance = Utils.findOptionalViewAsType(source, R.id.tvTransferBalance, "field 'tvTransferBalance'", TextView.class);
        target.tvServiceCharge = Utils.findOptionalViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        target.tvCommercialTax = Utils.findOptionalViewAsType(source, R.id.tvCommercialTax, "field 'tvCommercialTax'", TextView.class);
        target.tvTotal = Utils.findOptionalViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.tvAmountValidationMsg = Utils.findOptionalViewAsType(source, R.id.tvAmountValidationMsg, "field 'tvAmountValidationMsg'", TextView.class);
        // This view is bound only for its click handler, so no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.tvChooseContact, "method 'tvChooseContact'");
        tvChooseContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvChooseContact();
            }
        });
    }

    @Override
    public void unbind() {
        BalanceTransferFragment target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserNumber = null;
        target.etAmount = null;
        target.llAmountOptions = null;
        target.llOnNumberInputView = null;
        target.tvAmountDes = null;
        target.btnTransferNow = null;
        target.appBalanceHistory = null;
        target.recyclerViewBalanceTransHistory = null;
        target.appHomeBalanceReceipt = null;
        target.tvTransferBalance = null;
        target.tvServiceCharge = null;
        target.tvCommercialTax = null;
        target.tvTotal = null;
        target.tvAmountValidationMsg = null;

        // Detaching the listeners stops these views from calling into the fragment after unbind.
        btnTransferNowView.setOnClickListener(null);
        btnTransferNowView = null;
        tvChooseContactView.setOnClickListener(null);
        tvChooseContactView = null;
    }
}
