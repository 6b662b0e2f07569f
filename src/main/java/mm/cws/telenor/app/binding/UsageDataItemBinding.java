/*
 * Gives typed access to the views of one usage row: two titles, amount, data and minute figures
 * with their per-unit texts, two containing rows, a view-packs link and an arrow icon. Its only
 * factory is bind, which takes an already inflated RelativeLayout root and looks up eleven
 * children by id in a fixed order. bind throws for the first child it cannot find, so every field
 * of a returned binding is non-null.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class UsageDataItemBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout llUsageData;

  @NonNull
  public final LinearLayout llUsageMin;

  @NonNull
  public final TextView tvUsageAmount;

  @NonNull
  public final TextView tvUsageData;

  @NonNull
  public final TextView tvUsageMin;

  @NonNull
  public final TextView tvUsagePerData;

  @NonNull
  public final TextView tvUsagePerMin;

  @NonNull
  public final TextView tvUsageTitle1;

  @NonNull
  public final TextView tvUsageTitle2;

  @NonNull
  public final TextView tvViewPacks;

  private UsageDataItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRightArrow,
      @NonNull LinearLayout llUsageData, @NonNull LinearLayout llUsageMin,
      @NonNull TextView tvUsageAmount, @NonNull TextView tvUsageData, @NonNull TextView tvUsageMin,
      @NonNull TextView tvUsagePerData, @NonNull TextView tvUsagePerMin,
      @NonNull TextView tvUsageTitle1, @NonNull TextView tvUsageTitle2,
      @NonNull TextView tvViewPacks) {
    this.rootView = rootView;
    this.imgRightArrow = imgRightArrow;
    this.llUsageData = llUsageData;
    this.llUsageMin = llUsageMin;
    this.tvUsageAmount = tvUsageAmount;
    this.tvUsageData = tvUsageData;
    this.tvUsageMin = tvUsageMin;
    this.tvUsagePerData = tvUsagePerData;
    this.tvUsagePerMin = tvUsagePerMin;
    this.tvUsageTitle1 = tvUsageTitle1;
    this.tvUsageTitle2 = tvUsageTitle2;
    this.tvViewPacks = tvViewPacks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The caller owns inflation and attachment; bind only reads the tree and never adds or removes
   * views.
   */
  @NonNull
  public static UsageDataItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest of them here.
      id = R.id.imgRightArrow;
      ImageView imgRightArrow = rootView.findViewById(id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.llUsageData;
      LinearLayout llUsageData = rootView.findViewById(id);
      if (llUsageData == null) {
        break missingId;
      }

      id = R.id.llUsageMin;
      LinearLayout llUsageMin = rootView.findViewById(id);
      if (llUsageMin == null) {
        break missingId;
      }

      id = R.id.tvUsageAmount;
      TextView tvUsageAmount = rootView.findViewById(id);
      if (tvUsageAmount == null) {
        break missingId;
      }

      id = R.id.tvUsageData;
      TextView tvUsageData = rootView.findViewById(id);
      if (tvUsageData == null) {
        break missingId;
      }

      id = R.id.tvUsageMin;
      TextView tvUsageMin = rootView.findViewById(id);
      if (tvUsageMin == null) {
        break missingId;
      }

      id = R.id.tvUsagePerData;
      TextView tvUsagePerData = rootView.findViewById(id);
      if (tvUsagePerData == null) {
        break missingId;
      }

      id = R.id.tvUsagePerMin;
      TextView tvUsagePerMin = rootView.findViewById(id);
      if (tvUsagePerMin == null) {
        break missingId;
      }

      id = R.id.tvUsageTitle1;
      TextView tvUsageTitle1 = rootView.findViewById(id);
      if (tvUsageTitle1 == null) {
        break missingId;
      }

      id = R.id.tvUsageTitle2;
      TextView tvUsageTitle2 = rootView.findViewById(id);
      if (tvUsageTitle2 == null) {
        break missingId;
      }

      id = R.id.tvViewPacks;
      TextView tvViewPacks = rootView.findViewById(id);
      if (tvViewPacks == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException, but only
      // after all eleven lookups have succeeded.
      return new UsageDataItemBinding((RelativeLayout) rootView, imgRightArrow, llUsageData,
          llUsageMin, tvUsageAmount, tvUsageData, tvUsageMin, tvUsagePerData, tvUsagePerMin,
          tvUsageTitle1, tvUsageTitle2, tvViewPacks);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
