/*
 * Binds the item_view_banner_cinema_vod layout, a RelativeLayout with an ImageButton btPlay and an
 * ImageView ivBanner. inflate builds the tree, and bind resolves both children. It returns the
 * binding or throws a NullPointerException naming the first missing ID.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public final class ItemViewBannerCinemaVodBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btPlay;

  @NonNull
  public final ImageView ivBanner;

  private ItemViewBannerCinemaVodBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btPlay, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.btPlay = btPlay;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBannerCinemaVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params and returns
    // the root for bind.
    View root = inflater.inflate(R.layout.item_view_banner_cinema_vod, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBannerCinemaVodBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btPlay;
      ImageButton btPlay = rootView.findViewById(id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemViewBannerCinemaVodBinding((RelativeLayout) rootView, btPlay, ivBanner);
    }
    // If btPlay is found and ivBanner is not, id is R.id.ivBanner, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
