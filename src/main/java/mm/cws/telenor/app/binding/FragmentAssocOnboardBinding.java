/*
 * Wraps the fragment_assoc_onboard layout, exposing its ConstraintLayout root and a single
 * ImageView. inflate creates the view tree and hands it to bind, which fetches the image view by
 * id and throws a NullPointerException naming that id if the layout lacks it.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class FragmentAssocOnboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewOnBoard;

  private FragmentAssocOnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgViewOnBoard) {
    this.rootView = rootView;
    this.imgViewOnBoard = imgViewOnBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssocOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is a separate step done when requested,
    // so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assoc_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssocOnboardBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.imgViewOnBoard;
      ImageView imgViewOnBoard = rootView.findViewById(id);
      if (imgViewOnBoard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new FragmentAssocOnboardBinding((ConstraintLayout) rootView, imgViewOnBoard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
