/*
 * Binds the balance-share fragment's views and two click handlers to its inflated layout. Most
 * fields are required and throw at bind time if missing. The history list, the receipt container
 * and the amount-breakdown texts may be absent from the layout and are then left null. Clicks on
 * the transfer button and the choose-contact view are routed through debounced listeners to
 * methods on the fragment. unbind() reverses everything exactly once.
 */
package mm.cws.telenor.app.mvp.view.home.suboo_share;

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

public class SubooShareFragment_ViewBinding implements Unbinder {
    /**
     * Set to the bound fragment until unbind() clears it; a null value marks the binding as
     * already released.
     */
    private SubooShareFragment target;

    /**
     * References kept only so that unbind() can remove their click listeners.
     */
    private View tvChooseContactView;
    private View btnTransferNowView;

    public SubooShareFragment_ViewBinding(final SubooShareFragment target, View source) {
        this.target = target;

        target.etUserNumber = Utils.findRequiredViewAsType(source, R.id.etUserNumber, "field 'etUserNumber'", EditText.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.llAmountOptions = Utils.findRequiredViewAsType(source, R.id.llAmountOptions, "field 'llAmountOptions'", LinearLayout.class);
        target.llOnNumberInputView = Utils.findRequiredViewAsType(source, R.id.llOnNumberInputView, "field 'llOnNumberInputView'", LinearLayout.class);
        target.tvAmountDes = Utils.findRequiredViewAsType(source, R.id.tvAmountDes, "field 'tvAmountDes'", TextView.class);

        View view;
        // The transfer button is both stored on the fragment and given a listener, so it is
        // fetched untyped and then cast.
        view = Utils.findRequiredView(source, R.id.btnTransferNow, "field 'btnTransferNow' and method 'btnTransferNowClick'");
        target.btnTransferNow = Utils.castView(view, R.id.btnTransferNow, "field 'btnTransferNow'", Button.class);
        btnTransferNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTransferNowClick();
            }
        });

        target.tvTransferUnit = Utils.findRequiredViewAsType(source, R.id.tvTransferUnit, "field 'tvTransferUnit'", TextView.class);
        // A plain findViewById gives null when the layout lacks this ID and does no type check,
        // unlike the Utils helpers around it.
        target.appBalanceHistory = source.findViewById(R.id.appBalanceHistory);
        // Optional lookups return null for a missing view but still throw on a wrong view class,
        // so the fragment must null-check these fields before use.
        target.recyclerViewBalanceTransHistory = Utils.findOptionalViewAsType(source, R.id.recyclerViewBalanceTransHistory, "field 'recyclerViewBalanceTransHistory'", RecyclerView.class);
        target.appHomeBalanceReceipt = source.findViewById(R.id.appHomeBalanceReceipt);
        target.tvTransferBalance = Utils.findOptionalViewAsType(source, R.id.tvTransferBalance, "field 'tvTransferBalance'", TextView.class);
        target.tvServiceCharge = Utils.findOptionalViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        target.tvTotal = Utils.findOptionalViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.tvAmountValidationMsg = Utils.findOptionalViewAsType(source, R.id.tvAmountValidationMsg, "field 'tvAmountValidationMsg'", TextView.class);
        // Unlike the optional amount fields just above it, the tax label is required, and binding
        // fails if it is missing.
        target.tvIncludingTax = Utils.findRequiredViewAsType(source, R.id.tvIncludingTax, "field 'tvIncludingTax'", TextView.class);

        // tvChooseContact is bound only for its click; the fragment gets no field for it.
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
        SubooShareFragment target = this.target;
        // A repeat unbind() throws IllegalStateException rather than clearing fields a second
        // time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The fragment reference is dropped before its fields are nulled, so any later unbind()
        // call hits the guard above.
        this.target = null;
        target.etUserNumber = null;
        target.etAmount = null;
        target.llAmountOptions = null;
        target.llOnNumberInputView = null;
        target.tvAmountDes = null;
        target.btnTransferNow = null;
        target.tvTransferUnit = null;
        target.appBalanceHistory = null;
        target.recyclerViewBalanceTransHistory = null;
        target.appHomeBalanceReceipt = null;
        target.tvTransferBalance = null;
        target.tvServiceCharge = null;
        target.tvTotal = null;
        target.tvAmountValidationMsg = null;
        target.tvIncludingTax = null;

        // Only these two views were given listeners, so only they need detaching; the other views
        // were just nulled.
        btnTransferNowView.setOnClickListener(null);
        btnTransferNowView = null;
        tvChooseContactView.setOnClickListener(null);
        tvChooseContactView = null;
    }
}
