/*
 * Holds typed references to a LinearLayout root and thirteen child views: a title TextView plus
 * four numbered slots, each with an ImageView, a type TextView and a volume TextView. There are no
 * inflate methods, so the layout is created elsewhere and its root is passed to bind. bind looks
 * up all thirteen IDs in a fixed order and stops with a NullPointerException at the first one
 * absent. A returned binding therefore has every field set.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mm.cws.telenor.app.R;

public final class SummaryGridBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four slot images, suffixed One to Four. They are declared and looked up in the order Four,
   * One, Three, Two.
   */
  @NonNull
  public final ImageView imgSummaryFour;

  @NonNull
  public final ImageView imgSummaryOne;

  @NonNull
  public final ImageView imgSummaryThree;

  @NonNull
  public final ImageView imgSummaryTwo;

  @NonNull
  public final TextView tvSummaryTitle;

  /**
   * Type text for each slot; each suffix matches the image and volume views of the same slot.
   */
  @NonNull
  public final TextView tvSummaryTypeFour;

  @NonNull
  public final TextView tvSummaryTypeOne;

  @NonNull
  public final TextView tvSummaryTypeThree;

  @NonNull
  public final TextView tvSummaryTypeTwo;

  /**
   * Volume text for each slot, suffixed like that slot's image and type views.
   */
  @NonNull
  public final TextView tvSummaryVolumeFour;

  @NonNull
  public final TextView tvSummaryVolumeOne;

  @NonNull
  public final TextView tvSummaryVolumeThree;

  @NonNull
  public final TextView tvSummaryVolumeTwo;

  /**
   * All thirteen arguments are ImageView or TextView, so the compiler cannot catch two swapped
   * arguments of the same type. bind passes them in exactly this parameter order.
   */
  private SummaryGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSummaryFour,
      @NonNull ImageView imgSummaryOne, @NonNull ImageView imgSummaryThree,
      @NonNull ImageView imgSummaryTwo, @NonNull TextView tvSummaryTitle,
      @NonNull TextView tvSummaryTypeFour, @NonNull TextView tvSummaryTypeOne,
      @NonNull TextView tvSummaryTypeThree, @NonNull TextView tvSummaryTypeTwo,
      @NonNull TextView tvSummaryVolumeFour, @NonNull TextView tvSummaryVolumeOne,
      @NonNull TextView tvSummaryVolumeThree, @NonNull TextView tvSummaryVolumeTwo) {
    this.rootView = rootView;
    this.imgSummaryFour = imgSummaryFour;
    this.imgSummaryOne = imgSummaryOne;
    this.imgSummaryThree = imgSummaryThree;
    this.imgSummaryTwo = imgSummaryTwo;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvSummaryTypeFour = tvSummaryTypeFour;
    this.tvSummaryTypeOne = tvSummaryTypeOne;
    this.tvSummaryTypeThree = tvSummaryTypeThree;
    this.tvSummaryTypeTwo = tvSummaryTypeTwo;
    this.tvSummaryVolumeFour = tvSummaryVolumeFour;
    this.tvSummaryVolumeOne = tvSummaryVolumeOne;
    this.tvSummaryVolumeThree = tvSummaryVolumeThree;
    this.tvSummaryVolumeTwo = tvSummaryVolumeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryGridBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      // Lookups run through the images, then the title, the types and the volumes. That order
      // decides which ID is reported when several are missing.
      id = R.id.imgSummaryFour;
      ImageView imgSummaryFour = rootView.findViewById(id);
      if (imgSummaryFour == null) {
        break missingId;
      }

      id = R.id.imgSummaryOne;
      ImageView imgSummaryOne = rootView.findViewById(id);
      if (imgSummaryOne == null) {
        break missingId;
      }

      id = R.id.imgSummaryThree;
      ImageView imgSummaryThree = rootView.findViewById(id);
      if (imgSummaryThree == null) {
        break missingId;
      }

      id = R.id.imgSummaryTwo;
      ImageView imgSummaryTwo = rootView.findViewById(id);
      if (imgSummaryTwo == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle;
      TextView tvSummaryTitle = rootView.findViewById(id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tvSummaryTypeFour;
      TextView tvSummaryTypeFour = rootView.findViewById(id);
      if (tvSummaryTypeFour == null) {
        break missingId;
      }

      id = R.id.tvSummaryTypeOne;
      TextView tvSummaryTypeOne = rootView.findViewById(id);
      if (tvSummaryTypeOne == null) {
        break missingId;
      }

      id = R.id.tvSummaryTypeThree;
      TextView tvSummaryTypeThree = rootView.findViewById(id);
      if (tvSummaryTypeThree == null) {
        break missingId;
      }

      id = R.id.tvSummaryTypeTwo;
      TextView tvSummaryTypeTwo = rootView.findViewById(id);
      if (tvSummaryTypeTwo == null) {
        break missingId;
      }

      id = R.id.tvSummaryVolumeFour;
      TextView tvSummaryVolumeFour = rootView.findViewById(id);
      if (tvSummaryVolumeFour == null) {
        break missingId;
      }

      id = R.id.tvSummaryVolumeOne;
      TextView tvSummaryVolumeOne = rootView.findViewById(id);
      if (tvSummaryVolumeOne == null) {
        break missingId;
      }

      id = R.id.tvSummaryVolumeThree;
      TextView tvSummaryVolumeThree = rootView.findViewById(id);
      if (tvSummaryVolumeThree == null) {
        break missingId;
      }

      id = R.id.tvSummaryVolumeTwo;
      TextView tvSummaryVolumeTwo = rootView.findViewById(id);
      if (tvSummaryVolumeTwo == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new SummaryGridBinding((LinearLayout) rootView, imgSummaryFour, imgSummaryOne,
          imgSummaryThree, imgSummaryTwo, tvSummaryTitle, tvSummaryTypeFour, tvSummaryTypeOne,
          tvSummaryTypeThree, tvSummaryTypeTwo, tvSummaryVolumeFour, tvSummaryVolumeOne,
          tvSummaryVolumeThree, tvSummaryVolumeTwo);
    }
    // Example: with the four images and the title found but tvSummaryTypeFour absent, id is
    // R.id.tvSummaryTypeFour, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
