/*
 * Binds the pay-bill fragment's views and click handlers to an inflated layout, and releases them
 * again. The constructor looks up each view by its resource ID, stores it in the fragment's fields
 * and attaches debounced click listeners to three buttons. Each listener calls a method on the
 * fragment. unbind() undoes this: it clears the fields, removes the listeners and forgets the
 * fragment, and it can run only once per binding.
 */
package mm.cws.telenor.app.mvp.view.home.pay_bill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

/**
 * [PayBillFragment] view binding class for generated view binder
 */

public class PayBillFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind(); null here means the bindings are
     * already cleared.
     */
    private PayBillFragment target;

    /**
     * The views that got click listeners, kept so that unbind() can detach those listeners later.
     */
    private View btnPayNowView;
    private View btnPayBillView;
    private View btnRetryView;

    public PayBillFragment_ViewBinding(final PayBillFragment target, View source) {
        this.target = target;

        // Required lookups throw if the ID is missing from the layout or the view has the wrong
        // class, so a mismatched layout fails here at bind time rather than later with a null
        // field.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvAmountUnit = Utils.findRequiredViewAsType(source, R.id.tvAmountUnit, "field 'tvAmountUnit'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.llVoucherView = Utils.findRequiredViewAsType(source, R.id.llVoucherView, "field 'llVoucherView'", LinearLayout.class);
        target.llBalanceView = Utils.findRequiredViewAsType(source, R.id.llBalanceView, "field 'llBalanceView'", LinearLayout.class);
        target.llOutStandingBalanceView = Utils.findRequiredViewAsType(source, R.id.llOutStandingBalanceView, "field 'llOutStandingBalanceView'", RelativeLayout.class);
        target.tvOutstandingBalanceFor = Utils.findRequiredViewAsType(source, R.id.tvOutstandingBalanceFor, "field 'tvOutstandingBalanceFor'", TextView.class);
        target.tvAmountOutStanding = Utils.findRequiredViewAsType(source, R.id.tvAmountOutStanding, "field 'tvAmountOutStanding'", TextView.class);
        target.tvAmountUnitOutStanding = Utils.findRequiredViewAsType(source, R.id.tvAmountUnitOutStanding, "field 'tvAmountUnitOutStanding'", TextView.class);

        View view;
        // The view is fetched without a type first because it serves two purposes: it is cast into
        // the btnPayNow field, and it receives the click listener.
        view = Utils.findRequiredView(source, R.id.btnPayNow, "field 'btnPayNow' and method 'btnPayNowClick'");
        target.btnPayNow = Utils.castView(view, R.id.btnPayNow, "field 'btnPayNow'", Button.class);
        btnPayNowView = view;
        // The debouncing listener drops a tap that arrives while an earlier debounced click is
        // still pending, so a quick double tap calls btnPayNowClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPayNowClick();
            }
        });

        target.llSimBarred = Utils.findRequiredViewAsType(source, R.id.llSimBarred, "field 'llSimBarred'", RelativeLayout.class);

        // btnPayBill has no field on the fragment, so it is only looked up to get its listener.
        view = Utils.findRequiredView(source, R.id.btnPayBill, "method 'btnPayBillClick'");
        btnPayBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPayBillClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnRetry, "method 'btnRetryClick'");
        btnRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRetryClick();
            }
        });
    }

    @Override
    public void unbind() {
        PayBillFragment target = this.target;
        // Calling unbind() a second time fails loudly instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tvAmount = null;
        target.tvAmountUnit = null;
        target.etCode = null;
        target.llVoucherView = null;
        target.llBalanceView = null;
        target.llOutStandingBalanceView = null;
        target.tvOutstandingBalanceFor = null;
        target.tvAmountOutStanding = null;
        target.tvAmountUnitOutStanding = null;
        target.btnPayNow = null;
        target.llSimBarred = null;

        // Each anonymous listener captures the fragment, so removing it stops the views from
        // keeping the fragment reachable after unbinding.
        btnPayNowView.setOnClickListener(null);
        btnPayNowView = null;
        btnPayBillView.setOnClickListener(null);
        btnPayBillView = null;
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
    }
}
