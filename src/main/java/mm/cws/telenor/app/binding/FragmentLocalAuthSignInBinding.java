/*
 * Binds the local-auth sign-in layout: a LinearLayout root holding a phone-number input and a
 * sign-in control. inflate() builds the tree and passes it to bind(). bind() requires both
 * children and throws naming the first one absent.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public final class FragmentLocalAuthSignInBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The sign-in control is a LinearLayout, not a Button. Click handling is attached to this
   * container.
   */
  @NonNull
  public final LinearLayout btnSignIn;

  @NonNull
  public final EditText etPhoneNumber;

  private FragmentLocalAuthSignInBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnSignIn, @NonNull EditText etPhoneNumber) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etPhoneNumber = etPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalAuthSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only, and attaching is manual. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_local_auth_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalAuthSignInBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btnSignIn;
      // The result of findViewById is cast to the declared LinearLayout type at this assignment.
      // If the ID sits on a different view type, ClassCastException is thrown here instead of the
      // missing-view error.
      LinearLayout btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      return new FragmentLocalAuthSignInBinding((LinearLayout) rootView, btnSignIn, etPhoneNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
