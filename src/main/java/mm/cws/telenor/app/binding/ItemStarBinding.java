/*
 * Binds the item_star layout, a RelativeLayout root with a logo image and two text views. inflate
 * builds the tree and passes it to bind. bind checks for the image, then the details text, then
 * the name text, and throws a NullPointerException naming the first one absent. The returned
 * instance only holds references; it sets no content.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class ItemStarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgStarLogo;

  @NonNull
  public final TextView tvStarDetails;

  @NonNull
  public final TextView tvStarName;

  private ItemStarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgStarLogo,
      @NonNull TextView tvStarDetails, @NonNull TextView tvStarName) {
    this.rootView = rootView;
    this.imgStarLogo = imgStarLogo;
    this.tvStarDetails = tvStarDetails;
    this.tvStarName = tvStarName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed check jump to the shared error path, while id keeps the last id
    // tried.
    missingId: {
      id = R.id.imgStarLogo;
      ImageView imgStarLogo = rootView.findViewById(id);
      if (imgStarLogo == null) {
        break missingId;
      }

      id = R.id.tvStarDetails;
      TextView tvStarDetails = rootView.findViewById(id);
      if (tvStarDetails == null) {
        break missingId;
      }

      id = R.id.tvStarName;
      TextView tvStarName = rootView.findViewById(id);
      if (tvStarName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemStarBinding((RelativeLayout) rootView, imgStarLogo, tvStarDetails,
          tvStarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
