/*
 * Binds a BalanceTransferOTPFragment to its layout. The constructor fills the two status labels,
 * the resend link and the four single-digit OTP boxes from the view tree, and wires resend clicks
 * to tvResendOtpClick; unbind clears those fields and the listener. Every lookup is required, so a
 * layout missing any of these ids fails at bind time, and calling unbind twice throws.
 */
package mm.cws.telenor.app.mvp.view.home.balance_transfer_view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class BalanceTransferOTPFragment_ViewBinding implements Unbinder {
    private BalanceTransferOTPFragment target;

    private View tvResendOtpView;

    public BalanceTransferOTPFragment_ViewBinding(final BalanceTransferOTPFragment target,
            View source) {
        this.target = target;

        View view;
        target.tvOtpSent = Utils.findRequiredViewAsType(source, R.id.tvOtpSent, "field 'tvOtpSent'", TextView.class);
        target.tvDontGetOtp = Utils.findRequiredViewAsType(source, R.id.tvDontGetOtp, "field 'tvDontGetOtp'", TextView.class);
        // The resend view is kept both as the typed field and as tvResendOtpView, so unbind can
        // detach its debounced click listener.
        view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
        target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
        tvResendOtpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvResendOtpClick();
            }
        });
        target.etOtp1 = Utils.findRequiredViewAsType(source, R.id.etOtp1, "field 'etOtp1'", EditText.class);
        target.etOtp2 = Utils.findRequiredViewAsType(source, R.id.etOtp2, "field 'etOtp2'", EditText.class);
        target.etOtp3 = Utils.findRequiredViewAsType(source, R.id.etOtp3, "field 'etOtp3'", EditText.class);
        target.etOtp4 = Utils.findRequiredViewAsType(source, R.id.etOtp4, "field 'etOtp4'", EditText.class);
    }

    @Override
    public void unbind() {
        BalanceTransferOTPFragment target = this.target;
        // target doubles as the bound flag; null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOtpSent = null;
        target.tvDontGetOtp = null;
        target.tvResendOtp = null;
        target.etOtp1 = null;
        target.etOtp2 = null;
        target.etOtp3 = null;
        target.etOtp4 = null;

        tvResendOtpView.setOnClickListener(null);
        tvResendOtpView = null;
    }
}
