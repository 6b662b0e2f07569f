/*
 * Binds the OTP layout, whose root must be a LinearLayout, to typed fields for a pin entry view
 * and three text views. inflate builds the layout and hands it to bind. bind resolves each child
 * by id in a fixed order and throws on the first missing one, naming it in the message.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;

import mm.cws.telenor.app.R;

public final class FragmentOtpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PinView pinView;

  public final TextView tvDontGetOtp;

  public final TextView tvOtpSent;

  public final TextView tvResendOtp;

  private FragmentOtpBinding(LinearLayout rootView, PinView pinView,
      TextView tvDontGetOtp, TextView tvOtpSent, TextView tvResendOtp) {
    this.rootView = rootView;
    this.pinView = pinView;
    this.tvDontGetOtp = tvDontGetOtp;
    this.tvOtpSent = tvOtpSent;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOtpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. The view is
    // added by hand only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOtpBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pinView;
      PinView pinView = rootView.findViewById(id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.tvDontGetOtp;
      TextView tvDontGetOtp = rootView.findViewById(id);
      if (tvDontGetOtp == null) {
        break missingId;
      }

      id = R.id.tvOtpSent;
      TextView tvOtpSent = rootView.findViewById(id);
      if (tvOtpSent == null) {
        break missingId;
      }

      id = R.id.tvResendOtp;
      TextView tvResendOtp = rootView.findViewById(id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root fails here with a
      // ClassCastException, after all four child lookups have already succeeded.
      return new FragmentOtpBinding((LinearLayout) rootView, pinView, tvDontGetOtp, tvOtpSent,
          tvResendOtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
