/*
 * Binds the forced-update dialog layout into typed fields. inflate builds the view tree from
 * dialog_layout_forced_update, and bind looks up each required child by id in a fixed order. bind
 * stops at the first missing view and throws a NullPointerException that names it. The root
 * ConstraintLayout itself also fills the contentLayout field, so contentLayout and getRoot() refer
 * to the same view.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class DialogLayoutForcedUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoToPlayStore;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgDismissDialog;

  /**
   * This is the same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogLayoutForcedUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToPlayStore, @NonNull Guideline guideline2, @NonNull Guideline guideline7,
      @NonNull ImageView imageView8, @NonNull ImageView imgDismissDialog,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoToPlayStore = btnGoToPlayStore;
    this.guideline2 = guideline2;
    this.guideline7 = guideline7;
    this.imageView8 = imageView8;
    this.imgDismissDialog = imgDismissDialog;
    this.contentLayout = contentLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutForcedUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutForcedUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater use the parent's layout params
    // without attaching. addView below attaches only on request, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_layout_forced_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutForcedUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set, so the code after
    // the block reports exactly that view.
    missingId: {
      id = R.id.btnGoToPlayStore;
      Button btnGoToPlayStore = rootView.findViewById(id);
      if (btnGoToPlayStore == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imgDismissDialog;
      ImageView imgDismissDialog = rootView.findViewById(id);
      if (imgDismissDialog == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup and no null check; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLayoutForcedUpdateBinding((ConstraintLayout) rootView, btnGoToPlayStore,
          guideline2, guideline7, imageView8, imgDismissDialog, contentLayout, tvDescription,
          tvTitle);
    }
    // getResourceName returns the package:type/entry form of the failed id; for a layout lacking
    // tvTitle, the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
