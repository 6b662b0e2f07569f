/*
 * Gives typed access to the twelve child views of a pack dialog whose root is a LinearLayout: a
 * buy button, a dismiss image, and ten text views for title, description, price, validity and
 * volume. Only bind creates it, from an already inflated view. It looks up each id in a fixed
 * order and either returns a holder with every field set or throws a NullPointerException naming
 * the first id it could not find.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class PackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyNowButton;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final TextView packDescription;

  @NonNull
  public final TextView packPrice;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView validity;

  @NonNull
  public final TextView validityText;

  /**
   * Validity and volume each come as three separately looked-up text views, under a base id and
   * its Text and Unit variants, so all three must exist in the layout.
   */
  @NonNull
  public final TextView validityUnit;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextView volumeUnit;

  private PackDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buyNowButton,
      @NonNull ImageView dismissButton, @NonNull TextView packDescription,
      @NonNull TextView packPrice, @NonNull TextView priceText, @NonNull TextView title,
      @NonNull TextView validity, @NonNull TextView validityText, @NonNull TextView validityUnit,
      @NonNull TextView volume, @NonNull TextView volumeText, @NonNull TextView volumeUnit) {
    this.rootView = rootView;
    this.buyNowButton = buyNowButton;
    this.dismissButton = dismissButton;
    this.packDescription = packDescription;
    this.packPrice = packPrice;
    this.priceText = priceText;
    this.title = title;
    this.validity = validity;
    this.validityText = validityText;
    this.validityUnit = validityUnit;
    this.volume = volume;
    this.volumeText = volumeText;
    this.volumeUnit = volumeUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackDialogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    // Lookups run in constructor parameter order. With a layout missing both tvValidity and
    // tvVolume, only tvValidity is reported, because the block exits at the first miss.
    missingId: {
      id = R.id.btnBuyNow;
      Button buyNowButton = rootView.findViewById(id);
      if (buyNowButton == null) {
        break missingId;
      }

      id = R.id.imgDismissDialog;
      ImageView dismissButton = rootView.findViewById(id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.tvPackDescription;
      TextView packDescription = rootView.findViewById(id);
      if (packDescription == null) {
        break missingId;
      }

      id = R.id.tvPackPrice;
      TextView packPrice = rootView.findViewById(id);
      if (packPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // The same tvTitle id is used in the app switch dialog; findViewById searches only rootView
      // and its descendants, so the id in another layout does not interfere.
      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView validity = rootView.findViewById(id);
      if (validity == null) {
        break missingId;
      }

      id = R.id.tvValidityText;
      TextView validityText = rootView.findViewById(id);
      if (validityText == null) {
        break missingId;
      }

      id = R.id.tvValidityUnit;
      TextView validityUnit = rootView.findViewById(id);
      if (validityUnit == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.tvVolumeText;
      TextView volumeText = rootView.findViewById(id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.tvVolumeUnit;
      TextView volumeUnit = rootView.findViewById(id);
      if (volumeUnit == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; every other argument has already been
      // checked non-null, matching the @NonNull field annotations.
      return new PackDialogBinding((LinearLayout) rootView, buyNowButton, dismissButton,
          packDescription, packPrice, priceText, title, validity, validityText, validityUnit, volume,
          volumeText, volumeUnit);
    }
    // getResourceName produces the resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
