/*
 * Connects the fragment's view fields to the views with matching ids in its layout. Taps on the
 * resend link go to tvResendOtpClick through a debouncing listener, and unbind reverses all of it.
 */
package mm.cws.telenor.app.mvp.view.home.suboo_share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class SubooShareOTPFragment_ViewBinding implements Unbinder {
  private SubooShareOTPFragment target;

  private View viewResendOtp;

  public SubooShareOTPFragment_ViewBinding(final SubooShareOTPFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, with a message
    // naming the field.
    target.tvOtpSent = Utils.findRequiredViewAsType(source, R.id.tvOtpSent, "field 'tvOtpSent'", TextView.class);
    target.tvDontGetOtp = Utils.findRequiredViewAsType(source, R.id.tvDontGetOtp, "field 'tvDontGetOtp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
    target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
    viewResendOtp = view;
    // The debouncing listener ignores further taps until the first one has been handled, so a
    // quick double tap calls tvResendOtpClick once.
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
    SubooShareOTPFragment target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOtpSent = null;
    target.tvDontGetOtp = null;
    target.tvResendOtp = null;
    target.etOtp1 = null;
    target.etOtp2 = null;
    target.etOtp3 = null;
    target.etOtp4 = null;

    // The click listener is removed so the view no longer refers to the fragment.
    viewResendOtp.setOnClickListener(null);
    viewResendOtp = null;
  }
}
