/*
 * Binds textview_amount, a LinearLayout root with one TextView found under R.id.tvChip and exposed
 * as chip. inflate builds the tree, and bind fails with a NullPointerException naming tvChip if
 * that view is absent.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public final class TextviewAmountBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chip;

  private TextviewAmountBinding(@NonNull LinearLayout rootView, @NonNull TextView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.textview_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewAmountBinding bind(@NonNull View rootView) {
      // The only id checked, so it is the only one the error can name.
      int id = R.id.tvChip;

      TextView chip = rootView.findViewById(id);
      if (chip != null) {
          return new TextviewAmountBinding((LinearLayout) rootView, chip);
      }
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
