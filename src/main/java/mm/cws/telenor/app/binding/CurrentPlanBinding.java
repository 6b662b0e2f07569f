/*
 * Holds typed references to the views of a current-plan layout whose root is a RelativeLayout.
 * bind looks up eight children by id on a view the caller has already inflated and hands them to
 * the private constructor. An instance only stores them and returns the root from getRoot.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class CurrentPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPiePlanItems;

  @NonNull
  public final ProgressBar progressCurrentPlan;

  @NonNull
  public final RelativeLayout pieItemsLayout;

  @NonNull
  public final TextView textPlanUnit;

  @NonNull
  public final TextView textPlanUsed;

  @NonNull
  public final TextView textViewAllBalance;

  @NonNull
  public final TextView textBadge;

  private CurrentPlanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutPiePlanItems, @NonNull ProgressBar progressCurrentPlan,
      @NonNull RelativeLayout pieItemsLayout, @NonNull TextView textPlanUnit,
      @NonNull TextView textPlanUsed, @NonNull TextView textViewAllBalance,
      @NonNull TextView textBadge) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutPiePlanItems = layoutPiePlanItems;
    this.progressCurrentPlan = progressCurrentPlan;
    this.pieItemsLayout = pieItemsLayout;
    this.textPlanUnit = textPlanUnit;
    this.textPlanUsed = textPlanUsed;
    this.textViewAllBalance = textViewAllBalance;
    this.textBadge = textBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id in id before searching. On the first null, the labeled block is
   * exited with id still naming that view. Lookups run in field order, so only the first missing
   * id is reported.
   */
  @NonNull
  public static CurrentPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field layoutHeader resolves R.id.linearLayout2. Renaming either the field or the id
      // breaks this lookup.
      id = R.id.linearLayout2;
      LinearLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.llPacksPieItemPlan;
      LinearLayout layoutPiePlanItems = rootView.findViewById(id);
      if (layoutPiePlanItems == null) {
        break missingId;
      }

      id = R.id.progressBarCurrentPlan;
      ProgressBar progressCurrentPlan = rootView.findViewById(id);
      if (progressCurrentPlan == null) {
        break missingId;
      }

      id = R.id.rlPieItemsCurrentPlan;
      RelativeLayout pieItemsLayout = rootView.findViewById(id);
      if (pieItemsLayout == null) {
        break missingId;
      }

      id = R.id.tvPlanBenifitsUnitCurrentPlan;
      TextView textPlanUnit = rootView.findViewById(id);
      if (textPlanUnit == null) {
        break missingId;
      }

      id = R.id.tvPlanBenifitsUsedCurrentPlan;
      TextView textPlanUsed = rootView.findViewById(id);
      if (textPlanUsed == null) {
        break missingId;
      }

      id = R.id.tvViewAllBalancePlan;
      TextView textViewAllBalance = rootView.findViewById(id);
      if (textViewAllBalance == null) {
        break missingId;
      }

      id = R.id.tvbadgeCurrentPlan;
      TextView textBadge = rootView.findViewById(id);
      if (textBadge == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new CurrentPlanBinding((RelativeLayout) rootView, layoutHeader, layoutPiePlanItems,
          progressCurrentPlan, pieItemsLayout, textPlanUnit, textPlanUsed, textViewAllBalance,
          textBadge);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
