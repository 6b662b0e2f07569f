/*
 * Wraps the associate MPIN change screen, which has an app bar, three MPIN entry fields and a
 * continue button. inflate creates the view tree detached and passes it to bind. bind checks the
 * views in a fixed order and throws on the first id it cannot find, so a caller either gets every
 * field non-null or no binding at all.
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
import androidx.viewbinding.ViewBinding;

public final class MpinChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etCurrentMpin;

  @NonNull
  public final EditText etNewMpin;

  @NonNull
  public final EditText etReNewMpin;

  private MpinChangeBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull Button btnContinue, @NonNull EditText etCurrentMpin, @NonNull EditText etNewMpin,
      @NonNull EditText etReNewMpin) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnContinue = btnContinue;
    this.etCurrentMpin = etCurrentMpin;
    this.etNewMpin = etNewMpin;
    this.etReNewMpin = etReNewMpin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the view is added by hand after
    // being inflated detached.
    View root = inflater.inflate(R.layout.fragment_associate_mpin_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpinChangeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The app bar is looked up as a plain View and then wrapped by AppBarBinding.bind, so its
      // own children are resolved by that nested binding rather than here.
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

      id = R.id.etCurrentMpin;
      EditText etCurrentMpin = rootView.findViewById(id);
      if (etCurrentMpin == null) {
        break missingId;
      }

      id = R.id.etNewMpin;
      EditText etNewMpin = rootView.findViewById(id);
      if (etNewMpin == null) {
        break missingId;
      }

      id = R.id.etReNewMpin;
      EditText etReNewMpin = rootView.findViewById(id);
      if (etReNewMpin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all lookups
      // have succeeded.
      return new MpinChangeBinding((LinearLayout) rootView, binding_appBarLayout, btnContinue,
          etCurrentMpin, etNewMpin, etReNewMpin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
