/*
 * Holds the pack purchase layout: a ConstraintLayout root containing two included layouts, each
 * wrapped in its own binding. inflate builds the tree and passes its root to bind. bind finds each
 * included view, binds it, and throws a NullPointerException naming the first missing id.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class PackPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PackDialogBinding incDialogBuyPack;

  /**
   * Although it is named progressBar, this field is the binding of an included frame layout. Its
   * views are reached through that binding, not as a ProgressBar.
   */
  @NonNull
  public final SimpleFrameBinding progressBar;

  private PackPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull PackDialogBinding incDialogBuyPack, @NonNull SimpleFrameBinding progressBar) {
    this.rootView = rootView;
    this.incDialogBuyPack = incDialogBuyPack;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added manually when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pack_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackPurchaseBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the view in the exception if it is missing.
    int id;
    missingId: {
      id = R.id.incDialogBuyPack;
      View incDialogBuyPack = rootView.findViewById(id);
      if (incDialogBuyPack == null) {
        break missingId;
      }
      // The included dialog layout is bound before the second lookup runs.
      PackDialogBinding binding_incDialogBuyPack = PackDialogBinding.bind(incDialogBuyPack);

      // The progressBar field is looked up under the snake-case id progress_bar.
      id = R.id.progress_bar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      SimpleFrameBinding binding_progressBar = SimpleFrameBinding.bind(progressBar);

      // The cast requires the root view to be a ConstraintLayout.
      return new PackPurchaseBinding((ConstraintLayout) rootView, binding_incDialogBuyPack,
          binding_progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
