/*
 * Binds an already inflated plan-benefits layout: a LinearLayout root holding an included
 * current-plan layout, five LinearLayout containers and a heading TextView. There is no inflate
 * method here, so callers pass a view tree they inflated themselves. bind resolves each id in turn
 * and throws on the first absent one, so every field of a built instance is set.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class HomePlanBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included current-plan layout. Its child views are reached through this field
   * rather than through the outer root.
   */
  @NonNull
  public final CurrentPlanBinding appHomePacksPieDataDetailsPlan;

  @NonNull
  public final LinearLayout llPlanBenifits;

  /**
   * The numbered containers are four separate fields, not a collection. Code that treats them
   * alike must name each one.
   */
  @NonNull
  public final LinearLayout llPlanBenifitsFour;

  @NonNull
  public final LinearLayout llPlanBenifitsOne;

  @NonNull
  public final LinearLayout llPlanBenifitsThree;

  @NonNull
  public final LinearLayout llPlanBenifitsTwo;

  @NonNull
  public final TextView tvHomePlanBenifits;

  private HomePlanBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull CurrentPlanBinding appHomePacksPieDataDetailsPlan,
      @NonNull LinearLayout llPlanBenifits, @NonNull LinearLayout llPlanBenifitsFour,
      @NonNull LinearLayout llPlanBenifitsOne, @NonNull LinearLayout llPlanBenifitsThree,
      @NonNull LinearLayout llPlanBenifitsTwo, @NonNull TextView tvHomePlanBenifits) {
    this.rootView = rootView;
    this.appHomePacksPieDataDetailsPlan = appHomePacksPieDataDetailsPlan;
    this.llPlanBenifits = llPlanBenifits;
    this.llPlanBenifitsFour = llPlanBenifitsFour;
    this.llPlanBenifitsOne = llPlanBenifitsOne;
    this.llPlanBenifitsThree = llPlanBenifitsThree;
    this.llPlanBenifitsTwo = llPlanBenifitsTwo;
    this.tvHomePlanBenifits = tvHomePlanBenifits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlanBenefitsBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the view in the exception if it is missing.
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names the
    // first in this sequence, starting with the included plan layout.
    missingId: {
      id = R.id.appHomePacksPieDataDetailsPlan;
      View appHomePacksPieDataDetailsPlan = rootView.findViewById(id);
      if (appHomePacksPieDataDetailsPlan == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the remaining lookups run.
      CurrentPlanBinding binding_appHomePacksPieDataDetailsPlan = CurrentPlanBinding.bind(appHomePacksPieDataDetailsPlan);

      id = R.id.llPlanBenifits;
      LinearLayout llPlanBenifits = rootView.findViewById(id);
      if (llPlanBenifits == null) {
        break missingId;
      }

      id = R.id.llPlanBenifitsFour;
      LinearLayout llPlanBenifitsFour = rootView.findViewById(id);
      if (llPlanBenifitsFour == null) {
        break missingId;
      }

      id = R.id.llPlanBenifitsOne;
      LinearLayout llPlanBenifitsOne = rootView.findViewById(id);
      if (llPlanBenifitsOne == null) {
        break missingId;
      }

      id = R.id.llPlanBenifitsThree;
      LinearLayout llPlanBenifitsThree = rootView.findViewById(id);
      if (llPlanBenifitsThree == null) {
        break missingId;
      }

      id = R.id.llPlanBenifitsTwo;
      LinearLayout llPlanBenifitsTwo = rootView.findViewById(id);
      if (llPlanBenifitsTwo == null) {
        break missingId;
      }

      id = R.id.tvHomePlanBenifits;
      TextView tvHomePlanBenifits = rootView.findViewById(id);
      if (tvHomePlanBenifits == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout. A view of another type throws
      // ClassCastException.
      return new HomePlanBenefitsBinding((LinearLayout) rootView,
          binding_appHomePacksPieDataDetailsPlan, llPlanBenifits, llPlanBenifitsFour,
          llPlanBenifitsOne, llPlanBenifitsThree, llPlanBenifitsTwo, tvHomePlanBenifits);
    }
    // getResourceName turns the failing id back into its resource name. If the id had no entry,
    // Resources would throw NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
