/*
 * Binds one capsule item of the home packs list: a LinearLayout root with a nested container, a
 * progress bar and three text views. inflate() builds the tree and passes it to bind(). bind()
 * resolves each child by ID and constructs the instance only when all five exist. Several fields
 * are named differently from the layout IDs they are bound to, so error messages show the layout
 * ID rather than the field name.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public final class HomePacksPieItemCapsuleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout benefitsContainer;

  @NonNull
  public final ProgressBar planBenefitsProgressBar;

  @NonNull
  public final TextView planBenefitsUnit;

  @NonNull
  public final TextView planBenefitsUsed;

  @NonNull
  public final TextView badge;

  private HomePacksPieItemCapsuleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout benefitsContainer, @NonNull ProgressBar planBenefitsProgressBar,
      @NonNull TextView planBenefitsUnit, @NonNull TextView planBenefitsUsed,
      @NonNull TextView badge) {
    this.rootView = rootView;
    this.benefitsContainer = benefitsContainer;
    this.planBenefitsProgressBar = planBenefitsProgressBar;
    this.planBenefitsUnit = planBenefitsUnit;
    this.planBenefitsUsed = planBenefitsUsed;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePacksPieItemCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only provides LayoutParams, and attaching is manual.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_packs_pie_item_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePacksPieItemCapsuleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // benefitsContainer is bound to linearLayout2. Renaming the ID in the layout must be matched
      // here, and a missing-view error will report linearLayout2, not benefitsContainer.
      id = R.id.linearLayout2;
      LinearLayout benefitsContainer = rootView.findViewById(id);
      if (benefitsContainer == null) {
        break missingId;
      }

      // The following lookups map fields to IDs with different names: planBenefitsProgressBar to
      // progressBarPlanBenifits, planBenefitsUnit to tvPlanBenifitsUnit, planBenefitsUsed to
      // tvPlanBenifitsUsed, and badge to tvbadge.
      id = R.id.progressBarPlanBenifits;
      ProgressBar planBenefitsProgressBar = rootView.findViewById(id);
      if (planBenefitsProgressBar == null) {
        break missingId;
      }

      id = R.id.tvPlanBenifitsUnit;
      TextView planBenefitsUnit = rootView.findViewById(id);
      if (planBenefitsUnit == null) {
        break missingId;
      }

      id = R.id.tvPlanBenifitsUsed;
      TextView planBenefitsUsed = rootView.findViewById(id);
      if (planBenefitsUsed == null) {
        break missingId;
      }

      id = R.id.tvbadge;
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      // Only reached when all five children were found. The cast requires the layout root to be a
      // LinearLayout.
      return new HomePacksPieItemCapsuleBinding((LinearLayout) rootView, benefitsContainer,
          planBenefitsProgressBar, planBenefitsUnit, planBenefitsUsed, badge);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
