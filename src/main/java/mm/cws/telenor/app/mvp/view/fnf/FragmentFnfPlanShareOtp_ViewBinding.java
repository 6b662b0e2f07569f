/*
 * Binds the OTP fragment's views from the inflated layout into its fields and routes taps on the
 * resend text to tvResendOtpClick through a debouncing click listener. The constructor fails fast
 * if any required view is missing or has the wrong type. unbind clears every field, detaches the
 * click listener, and may be called only once, since a second call throws IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.fnf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentFnfPlanShareOtp_ViewBinding implements Unbinder {
  private FragmentFnfPlanShareOtp target;

  /**
   * Kept so that unbind can remove the click listener from the same view after the fragment's
   * field has been nulled.
   */
  private View resendOtpView;

  public FragmentFnfPlanShareOtp_ViewBinding(final FragmentFnfPlanShareOtp target, View source) {
    this.target = target;

    target.tvOtpSent = Utils.findRequiredViewAsType(source, R.id.tvOtpSent, "field 'tvOtpSent'", TextView.class);
    target.tvDontGetOtp = Utils.findRequiredViewAsType(source, R.id.tvDontGetOtp, "field 'tvDontGetOtp'", TextView.class);
    View view;
    // The view is looked up once and serves both as the field value and as the click target, so
    // the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
    target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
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
    FragmentFnfPlanShareOtp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
