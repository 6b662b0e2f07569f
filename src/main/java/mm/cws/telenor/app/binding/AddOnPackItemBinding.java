/*
 * Holds typed references to the radio button and info text of the add-on pack list item layout.
 * inflate builds the view tree detached from the parent, adds it to the parent only when asked,
 * and then hands it to bind. bind looks up each required child by id and either returns a binding
 * over them or throws, naming the first id it did not find.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;
import androidx.viewbinding.ViewBinding;

public final class AddOnPackItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton rbOption;

  @NonNull
  public final TextView tvOptionInfo;

  private AddOnPackItemBinding(@NonNull FrameLayout rootView, @NonNull RadioButton rbOption,
      @NonNull TextView tvOptionInfo) {
    this.rootView = rootView;
    this.rbOption = rbOption;
    this.tvOptionInfo = tvOptionInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOnPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned root as
    // the item view itself. Passing true for attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_add_on_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOnPackItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.rbOption;
      RadioButton rbOption = rootView.findViewById(id);
      if (rbOption == null) {
        break missingId;
      }

      id = R.id.tvOptionInfo;
      TextView tvOptionInfo = rootView.findViewById(id);
      if (tvOptionInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new AddOnPackItemBinding((FrameLayout) rootView, rbOption, tvOptionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
