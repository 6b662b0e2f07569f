/*
 * Binds the item_view_cinema_vod_child layout, a ConstraintLayout whose only required child is the
 * ImageView ivThumb.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import mm.cws.telenor.app.R;

public final class ItemViewCinemaVodChildBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  private ItemViewCinemaVodChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCinemaVodChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout params but returns the inflated root, which
    // bind needs.
    View root = inflater.inflate(R.layout.item_view_cinema_vod_child, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCinemaVodChildBinding bind(@NonNull View rootView) {
    // There is a single lookup; a null result breaks out past the return and reaches the throw
    // below.
    int id;
    missingId: {
      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemViewCinemaVodChildBinding((ConstraintLayout) rootView, ivThumb);
    }
    // The message names ivThumb's resource entry, because it is the only ID this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
