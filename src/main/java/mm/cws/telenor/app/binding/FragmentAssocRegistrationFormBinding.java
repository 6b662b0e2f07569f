/*
 * Binds the association registration form: a LinearLayout root holding an included app bar, a
 * continue button, three text inputs and two spinners. inflate() builds the tree and defers to
 * bind(). bind() resolves each child by ID in field order and returns an instance only when all of
 * them are present. The app bar is exposed as a nested AppBarBinding rather than a raw view, so
 * its own children are reached through that object.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public final class FragmentAssocRegistrationFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final Spinner spinnerLocation;

  @NonNull
  public final Spinner spinnerTownship;

  private FragmentAssocRegistrationFormBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull Button btnContinue, @NonNull EditText etEmail,
      @NonNull EditText etFullName, @NonNull EditText etNumber, @NonNull Spinner spinnerLocation,
      @NonNull Spinner spinnerTownship) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnContinue = btnContinue;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etNumber = etNumber;
    this.spinnerLocation = spinnerLocation;
    this.spinnerTownship = spinnerTownship;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssocRegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply LayoutParams, then attaches manually if
    // asked. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assoc_registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssocRegistrationFormBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A null result at any step jumps past the return to the throw, reporting whichever ID was
    // tried last.
    missingId: {
      id = R.id.appBarLayout;
      // The include is found as a plain View because only its ID is needed here. Its typed
      // children are resolved by AppBarBinding.bind() on the next step.
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.spinnerLocation;
      Spinner spinnerLocation = rootView.findViewById(id);
      if (spinnerLocation == null) {
        break missingId;
      }

      id = R.id.spinnerTownship;
      Spinner spinnerTownship = rootView.findViewById(id);
      if (spinnerTownship == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Any other root type throws
      // ClassCastException.
      return new FragmentAssocRegistrationFormBinding((LinearLayout) rootView,
          binding_appBarLayout, btnContinue, etEmail, etFullName, etNumber, spinnerLocation,
          spinnerTownship);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
