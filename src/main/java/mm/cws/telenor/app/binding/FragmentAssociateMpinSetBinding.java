/*
 * Holds references to an MPIN entry screen under a LinearLayout root: an included app bar, a
 * continue button and a text field. bind looks up each child in order and throws with the resource
 * name of the first one missing.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import mm.cws.telenor.app.R;

public final class FragmentAssociateMpinSetBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  /**
   * Binding for the included app bar, created from its root view inside bind.
   */
  public final AppBarBinding appBarLayout;

  public final Button btnContinue;

  public final EditText etMpin;

  private FragmentAssociateMpinSetBinding(LinearLayout rootView,
      AppBarBinding appBarLayout, Button btnContinue,
      EditText etMpin) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnContinue = btnContinue;
    this.etMpin = etMpin;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAssociateMpinSetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_associate_mpin_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAssociateMpinSetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar's own binding is built before the later lookups, so any exception it throws
      // surfaces even when other views are also missing.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etMpin;
      EditText etMpin = rootView.findViewById(id);
      if (etMpin == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentAssociateMpinSetBinding((LinearLayout) rootView, binding_appBarLayout,
          btnContinue, etMpin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
