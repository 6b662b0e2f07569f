/*
 * Holds direct references to the five child views of a dialog layout with a RelativeLayout root:
 * two buttons, an image and two text views. inflate and inflateAndAttach create the view and pass
 * it to bind, which looks up every child and fails fast if any is absent.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mm.cws.telenor.app.R;

public final class DialogDynamicNotificationBinding implements androidx.viewbinding.ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCancel;

  public final Button btnConfirm;

  public final ImageView ivImage;

  public final TextView tvDescription;

  public final TextView tvTitle;

  private DialogDynamicNotificationBinding(RelativeLayout rootView,
      Button btnCancel, Button btnConfirm, ImageView ivImage,
      TextView tvDescription, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogDynamicNotificationBinding inflate(LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  public static DialogDynamicNotificationBinding inflateAndAttach(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent; the view is added explicitly below only when asked.
    View layout = inflater
        .inflate(R.layout.dialog_layout_dynamic_notification, parent, false);
    if (attachToParent) {
      parent.addView(layout);
    }
    return bind(layout);
  }

  public static DialogDynamicNotificationBinding bind(View view) {
    int id;
    // Each step writes its id before the lookup, so a break leaves id holding the first missing
    // view in the order cancel, confirm, image, description, title.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = view.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = view.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = view.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = view.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = view.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDynamicNotificationBinding((RelativeLayout) view, btnCancel, btnConfirm,
          ivImage, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
