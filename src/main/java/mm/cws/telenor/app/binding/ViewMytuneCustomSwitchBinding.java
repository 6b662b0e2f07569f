/*
 * Binds the view_mytune_custom_switch layout, a ConstraintLayout that holds a SwitchCompat and two
 * TextViews with IDs textViewOff and textViewOn. inflate builds the tree, and bind resolves the
 * three children in that order. It returns a binding with all of them, or throws a
 * NullPointerException that names the first ID not found.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import mm.cws.telenor.app.R;

public final class ViewMytuneCustomSwitchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The typed lookup in bind casts to SwitchCompat, so the view with ID switchMt must be that
   * class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchMt;

  @NonNull
  public final TextView textViewOff;

  @NonNull
  public final TextView textViewOn;

  private ViewMytuneCustomSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchMt, @NonNull TextView textViewOff, @NonNull TextView textViewOn) {
    this.rootView = rootView;
    this.switchMt = switchMt;
    this.textViewOff = textViewOff;
    this.textViewOn = textViewOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMytuneCustomSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching uses parent for layout params and returns the
    // inflated root itself for bind.
    View root = inflater.inflate(R.layout.view_mytune_custom_switch, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMytuneCustomSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.switchMt;
      SwitchCompat switchMt = rootView.findViewById(id);
      if (switchMt == null) {
        break missingId;
      }

      id = R.id.textViewOff;
      TextView textViewOff = rootView.findViewById(id);
      if (textViewOff == null) {
        break missingId;
      }

      id = R.id.textViewOn;
      TextView textViewOn = rootView.findViewById(id);
      if (textViewOn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewMytuneCustomSwitchBinding((ConstraintLayout) rootView, switchMt, textViewOff,
          textViewOn);
    }
    // If switchMt and textViewOff are found but textViewOn is not, id is R.id.textViewOn, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
