/*
 * Typed holder for a no-packs prompt with a buy button, a pack image and two texts under a
 * RelativeLayout root. bind, the only factory, looks the four ids up in order and exits the
 * labeled block at the first null, throwing with that id's name. Otherwise it casts the root and
 * builds the instance.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class NoPacksBuyPackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buyPackButton;

  @NonNull
  public final ImageView packImage;

  @NonNull
  public final TextView buyInText;

  @NonNull
  public final TextView buyPackTitle;

  private NoPacksBuyPackBinding(@NonNull RelativeLayout rootView, @NonNull Button buyPackButton,
      @NonNull ImageView packImage, @NonNull TextView buyInText, @NonNull TextView buyPackTitle) {
    this.rootView = rootView;
    this.buyPackButton = buyPackButton;
    this.packImage = packImage;
    this.buyInText = buyInText;
    this.buyPackTitle = buyPackTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoPacksBuyPackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from ids: buyPackButton is btnNoPacksBuypack, packImage is imgPack,
      // buyInText is tvBuyIN and buyPackTitle is tvBuyPackTitle.
      id = R.id.btnNoPacksBuypack;
      Button buyPackButton = rootView.findViewById(id);
      if (buyPackButton == null) {
        break missingId;
      }

      id = R.id.imgPack;
      ImageView packImage = rootView.findViewById(id);
      if (packImage == null) {
        break missingId;
      }

      id = R.id.tvBuyIN;
      TextView buyInText = rootView.findViewById(id);
      if (buyInText == null) {
        break missingId;
      }

      id = R.id.tvBuyPackTitle;
      TextView buyPackTitle = rootView.findViewById(id);
      if (buyPackTitle == null) {
        break missingId;
      }

      return new NoPacksBuyPackBinding((RelativeLayout) rootView, buyPackButton, packImage,
          buyInText, buyPackTitle);
    }
    // Reached only when a lookup returned null. id still holds that lookup's resource, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
