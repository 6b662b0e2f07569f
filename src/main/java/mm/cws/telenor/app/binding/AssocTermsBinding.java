/*
 * Holds typed references to the views of the terms layout: a LinearLayout root with an included
 * app bar, a continue button, a checkbox and a text view. A caller either calls inflate, which
 * inflates the layout and then calls bind, or passes an already inflated root straight to bind.
 * bind resolves each required id in a fixed order and throws on the first one that is absent, so
 * any instance that gets built holds every view.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class AssocTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final TextView tvTerms;

  private AssocTermsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull Button btnContinue, @NonNull CheckBox cbTerms, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnContinue = btnContinue;
    this.cbTerms = cbTerms;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssocTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent forced to false, and the view is added by hand
    // afterwards. This way the returned root is always the layout's own root, never the parent. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_assoc_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssocTermsBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the view in the exception if it is missing.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor. Control
    // reaches the return only once every view was found.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar is an included layout, so it is wrapped in its own binding rather than stored
      // as a bare View.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = rootView.findViewById(id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout. Binding a view of another type throws
      // ClassCastException.
      return new AssocTermsBinding((LinearLayout) rootView, binding_appBarLayout, btnContinue,
          cbTerms, tvTerms);
    }
    // id still holds the id whose lookup failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
