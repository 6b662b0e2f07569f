/*
 * Wraps an inflated layout whose root is a CoordinatorLayout and exposes only that root. Inflating
 * never attaches the view directly: it is added to the parent only on request, then handed to
 * bind.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import mm.cws.telenor.app.R;

public final class ActivityAssociateBinding implements androidx.viewbinding.ViewBinding {
  private final CoordinatorLayout rootView;

  private ActivityAssociateBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityAssociateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAssociateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_asscociate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAssociateBinding bind(View rootView) {
    // Null fails here with a message naming the argument; a root that is not a CoordinatorLayout
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAssociateBinding((CoordinatorLayout) rootView);
  }
}
