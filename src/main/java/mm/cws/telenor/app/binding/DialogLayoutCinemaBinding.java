/*
 * Inflates or wraps the cinema dialog layout and exposes its RelativeLayout root and six child
 * views as final fields. inflate() hands off to inflateWithParent(), which builds the view tree
 * and passes its root to bind(). bind() looks up each child by ID and either builds an instance or
 * throws. Because the constructor is private, bind() is the only way to get an instance, so every
 * field is non-null once one exists.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public final class DialogLayoutCinemaBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgCinemaSubLogo;

  @NonNull
  public final ImageView imgDismissDialog;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogLayoutCinemaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView imgCinemaSubLogo, @NonNull ImageView imgDismissDialog,
      @NonNull TextView tvDescription, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgCinemaSubLogo = imgCinemaSubLogo;
    this.imgDismissDialog = imgDismissDialog;
    this.tvDescription = tvDescription;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes get no container to produce
   * LayoutParams. Use inflateWithParent() when the dialog's eventual parent is known.
   */
  @NonNull
  public static DialogLayoutCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutCinemaBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies the root's
    // LayoutParams and the add happens on the next line. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_layout_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogLayoutCinemaBinding.bind(root);
  }

  @NonNull
  public static DialogLayoutCinemaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block is left on the first null lookup, and id still holds that view's ID for
    // the exception message. Reaching the return means all six children were found.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imgCinemaSubLogo;
      ImageView imgCinemaSubLogo = rootView.findViewById(id);
      if (imgCinemaSubLogo == null) {
        break missingId;
      }

      id = R.id.imgDismissDialog;
      ImageView imgDismissDialog = rootView.findViewById(id);
      if (imgDismissDialog == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type fails here
      // with ClassCastException.
      return new DialogLayoutCinemaBinding((RelativeLayout) rootView, btnOk, imgCinemaSubLogo,
          imgDismissDialog, tvDescription, tvMessage, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
