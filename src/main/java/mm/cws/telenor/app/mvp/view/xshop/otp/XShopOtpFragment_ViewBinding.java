/*
 * Connects the fragment's annotated view fields to the inflated layout and sends resend taps to
 * tvResendOtpClick; unbind undoes both.
 */
package mm.cws.telenor.app.mvp.view.xshop.otp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class XShopOtpFragment_ViewBinding implements Unbinder {
    private XShopOtpFragment target;

    private View resendOtpView;

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has the
     * wrong type. The debouncing listener drops clicks that come in quick succession before
     * calling tvResendOtpClick.
     */
    public XShopOtpFragment_ViewBinding(final XShopOtpFragment target, View source) {
        this.target = target;

        View view;
        target.tvOtpSent = Utils.findRequiredViewAsType(source, R.id.tvOtpSent, "field 'tvOtpSent'", TextView.class);
        target.tvDontGetOtp = Utils.findRequiredViewAsType(source, R.id.tvDontGetOtp, "field 'tvDontGetOtp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
        target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
        // The resend view is kept so that unbind can clear its listener.
        resendOtpView = view;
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
        XShopOtpFragment target = this.target;
        // A second unbind throws, so it must be called only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the fragment throws NullPointerException, so view
        // work must stop before unbind.
        target.tvOtpSent = null;
        target.tvDontGetOtp = null;
        target.tvResendOtp = null;
        target.etOtp1 = null;
        target.etOtp2 = null;
        target.etOtp3 = null;
        target.etOtp4 = null;

        resendOtpView.setOnClickListener(null);
        resendOtpView = null;
    }
}
