/*
 * Binds the dialog_new_dynamic_notification layout, a ConstraintLayout with two ImageViews, to
 * typed fields. inflate creates the tree, and bind looks up both images. It returns the binding,
 * or throws a NullPointerException that names the first ID not found.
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

public final class DialogNewDynamicNotificationBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.imageView, not from an ID named image.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivClose;

  private DialogNewDynamicNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.image = image;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewDynamicNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewDynamicNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching applies parent's layout params but returns the inflated
    // root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_new_dynamic_notification, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewDynamicNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogNewDynamicNotificationBinding((ConstraintLayout) rootView, image, ivClose);
    }
    // id is left at the lookup that failed. With imageView present and ivClose absent, the message
    // names the ivClose entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
