/*
 * Typed holder for one cinema episode list row. inflate creates the row layout, and bind casts the
 * root and then finds the thumbnail, description, title and thumbnail label in that order. The
 * holder is built only when all four views exist; otherwise bind throws with the resource name of
 * the first missing ID.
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

import mm.cws.telenor.app.R;

public final class ListItemCinemaEpisodeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView thumbLabel;

  private ListItemCinemaEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView thumbnail,
      @NonNull TextView descriptionText, @NonNull TextView titleText, @NonNull TextView thumbLabel) {
    this.rootView = rootView;
    this.layout = layout;
    this.thumbnail = thumbnail;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.thumbLabel = thumbLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCinemaEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards by addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_cinema_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCinemaEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-ID error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivEpisodeThumb;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tvEpisodeDesc;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvEpisodeTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvThumbLabel;
      TextView thumbLabel = rootView.findViewById(id);
      if (thumbLabel == null) {
        break missingId;
      }

      return new ListItemCinemaEpisodeBinding((ConstraintLayout) rootView, layout, thumbnail,
          descriptionText, titleText, thumbLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
