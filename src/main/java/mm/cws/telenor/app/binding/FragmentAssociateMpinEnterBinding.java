/*
 * Wraps the MPIN entry layout so callers get typed references to the app bar, the continue button
 * and the PIN field instead of repeated lookups. inflate creates the layout and passes the new
 * root to bind. bind looks up each required child by ID and builds the holder only when all of
 * them are present. Otherwise it throws, naming the first missing ID.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public final class FragmentAssociateMpinEnterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText pinInput;

  private FragmentAssociateMpinEnterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull Button continueButton, @NonNull EditText pinInput) {
    this.rootView = rootView;
    this.appBarLayout = appBar;
    this.continueButton = continueButton;
    this.pinInput = pinInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssociateMpinEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and addView attaches it below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_associate_mpin_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssociateMpinEnterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so breaking out of this block leaves
    // id on the first missing view, which the message below reports.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarLayout);

      id = R.id.btnContinue;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.etMpin;
      EditText pinInput = rootView.findViewById(id);
      if (pinInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new FragmentAssociateMpinEnterBinding((LinearLayout) rootView, appBar, continueButton,
          pinInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
