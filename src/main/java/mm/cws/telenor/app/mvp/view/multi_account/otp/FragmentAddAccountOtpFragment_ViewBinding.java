/*
 * Binds FragmentAddAccountOtpFragment's view fields to views found in the inflated source layout
 * and routes taps on the resend text to tvResendOtpClick; unbind reverses both. Each lookup
 * requires the view to exist with the given type, otherwise it throws with the quoted field
 * description in the message.
 */
package mm.cws.telenor.app.mvp.view.multi_account.otp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentAddAccountOtpFragment_ViewBinding implements Unbinder {
  private FragmentAddAccountOtpFragment target;

  private View resendOtpView;

  public FragmentAddAccountOtpFragment_ViewBinding(final FragmentAddAccountOtpFragment target,
      View source) {
    this.target = target;

    target.tvOtpSent = Utils.findRequiredViewAsType(source, R.id.tvOtpSent, "field 'tvOtpSent'", TextView.class);
    target.tvDontGetOtp = Utils.findRequiredViewAsType(source, R.id.tvDontGetOtp, "field 'tvDontGetOtp'", TextView.class);
    View view;
    // Found once and then cast, because the same view serves as both the field and the click
    // target; it is kept in resendOtpView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
    target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
    resendOtpView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive in quick succession, so a
    // double tap does not request two resends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    FragmentAddAccountOtpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a second unbind throws IllegalStateException.
    this.target = null;

    target.tvOtpSent = null;
    target.tvDontGetOtp = null;
    target.tvResendOtp = null;
    target.etOtp1 = null;
    target.etOtp2 = null;
    target.etOtp3 = null;
    target.etOtp4 = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
  }
}
