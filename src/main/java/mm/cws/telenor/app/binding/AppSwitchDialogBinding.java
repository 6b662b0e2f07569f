/*
 * Holds direct references to the root ConstraintLayout and four child views of the
 * dialog_app_switch layout, so callers can reach them without their own lookups. Callers either
 * inflate the layout through one of the inflate overloads, both of which end in bind, or pass an
 * already inflated view to bind. bind finds each child by id and builds an immutable holder, or
 * throws if any child is absent.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;

public final class AppSwitchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btAtomStore;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private AppSwitchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAtomStore, @NonNull ImageView ivBanner,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAtomStore = btAtomStore;
    this.ivBanner = ivBanner;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately and only when
    // asked for, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSwitchDialogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    // Every step assigns id before its lookup, so a break carries the failing id out of the block.
    // For example, if ivBanner is absent, id equals R.id.ivBanner and the btAtomStore already
    // found is discarded.
    missingId: {
      id = R.id.btAtomStore;
      MaterialButton btAtomStore = rootView.findViewById(id);
      if (btAtomStore == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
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

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new AppSwitchDialogBinding((ConstraintLayout) rootView, btAtomStore, ivBanner,
          tvMessage, tvTitle);
    }
    // Turns the numeric id into its resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
