/*
 * Binds the local-auth OTP screen layout: a LinearLayout root with an OTP input, a submit icon and
 * five text views. inflate() builds the tree and passes it to bind(). bind() finds each child by
 * ID and constructs the instance through the private constructor only if all seven exist,
 * otherwise it throws naming the first missing ID.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public final class FragmentLocalAuthOtpBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final ImageView ivOtpSubmit;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOtpResendMessage;

  @NonNull
  public final TextView tvOtpTimer;

  @NonNull
  public final TextView tvResendOtp;

  private FragmentLocalAuthOtpBinding(@NonNull LinearLayout rootView, @NonNull EditText etOtp,
      @NonNull ImageView ivOtpSubmit, @NonNull TextView tvChange, @NonNull TextView tvMessage,
      @NonNull TextView tvOtpResendMessage, @NonNull TextView tvOtpTimer,
      @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.etOtp = etOtp;
    this.ivOtpSubmit = ivOtpSubmit;
    this.tvChange = tvChange;
    this.tvMessage = tvMessage;
    this.tvOtpResendMessage = tvOtpResendMessage;
    this.tvOtpTimer = tvOtpTimer;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalAuthOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent is used only for LayoutParams. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_auth_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalAuthOtpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order, etOtp first, and the labeled break stops at the first absent
    // view so id names it in the exception.
    missingId: {
      id = R.id.etOtp;
      EditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.ivOtpSubmit;
      ImageView ivOtpSubmit = rootView.findViewById(id);
      if (ivOtpSubmit == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOtpResendMessage;
      TextView tvOtpResendMessage = rootView.findViewById(id);
      if (tvOtpResendMessage == null) {
        break missingId;
      }

      id = R.id.tvOtpTimer;
      TextView tvOtpTimer = rootView.findViewById(id);
      if (tvOtpTimer == null) {
        break missingId;
      }

      id = R.id.tvResendOtp;
      TextView tvResendOtp = rootView.findViewById(id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentLocalAuthOtpBinding((LinearLayout) rootView, etOtp, ivOtpSubmit, tvChange,
          tvMessage, tvOtpResendMessage, tvOtpTimer, tvResendOtp);
    }
    // Because id was last set to the failing lookup's ID, getResourceName reports exactly that
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
