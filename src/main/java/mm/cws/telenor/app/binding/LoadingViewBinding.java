/*
 * Holds the root FrameLayout of the loading view layout, which exposes no child views. inflate
 * creates it, and bind only checks and casts the root.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, the view is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView". A root that is not a FrameLayout fails the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingViewBinding((FrameLayout) rootView);
  }
}
