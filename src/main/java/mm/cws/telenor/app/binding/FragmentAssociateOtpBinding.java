/*
 * Holds references to a one-time-code screen under a LinearLayout root: an included app bar, a
 * PinView for code entry and three text views. inflate creates the view unattached and adds it to
 * the parent only on request. bind then resolves each child in a fixed order and throws with the
 * resource name of the first one absent.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaos.view.PinView;

import mm.cws.telenor.app.R;

public final class FragmentAssociateOtpBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding appBarLayout;

  public final PinView pinView;

  public final TextView tvDontGetOtp;

  public final TextView tvOtpSent;

  public final TextView tvResendOtp;

  private FragmentAssociateOtpBinding(LinearLayout rootView,
      AppBarBinding appBarLayout, PinView pinView,
      TextView tvDontGetOtp, TextView tvOtpSent,
      TextView tvResendOtp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.pinView = pinView;
    this.tvDontGetOtp = tvDontGetOtp;
    this.tvOtpSent = tvOtpSent;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAssociateOtpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so the returned
    // binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_associate_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAssociateOtpBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed: the app
    // bar, the pin view, then the three text views in order.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar's nested binding is created as soon as its root is found, before the remaining
      // checks run.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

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

      return new FragmentAssociateOtpBinding((LinearLayout) rootView, binding_appBarLayout, pinView,
          tvDontGetOtp, tvOtpSent, tvResendOtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
