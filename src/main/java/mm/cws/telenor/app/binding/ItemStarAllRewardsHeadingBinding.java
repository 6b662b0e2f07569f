/*
 * Holds references to a rewards category heading under a LinearLayout root: an image and a name
 * text view. inflate builds the view unattached, adds it to the parent only when attachToParent is
 * true, and bind resolves both children.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mm.cws.telenor.app.R;

public final class ItemStarAllRewardsHeadingBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgCategoryImage;

  public final TextView tvCategoryName;

  private ItemStarAllRewardsHeadingBinding(LinearLayout rootView,
      ImageView imgCategoryImage, TextView tvCategoryName) {
    this.rootView = rootView;
    this.imgCategoryImage = imgCategoryImage;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemStarAllRewardsHeadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the inflated view, so
    // the view is added separately.
    View root = inflater.inflate(R.layout.item_star_all_rewards_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so when either view is absent the exception names the
   * first missing one, image before name.
   */
  public static ItemStarAllRewardsHeadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgCategoryImage;
      ImageView imgCategoryImage = rootView.findViewById(id);
      if (imgCategoryImage == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemStarAllRewardsHeadingBinding((LinearLayout) rootView, imgCategoryImage,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
