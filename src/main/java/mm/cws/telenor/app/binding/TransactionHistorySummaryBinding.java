/*
 * Wraps the item_summary_transaction_history layout, with a ConstraintLayout root, in a Barrier, a
 * TextView and two included layouts held as their own bindings, RootFrameBinding and
 * SummaryGridBinding. inflate hands the new root to bind, which looks up the four ids in order,
 * wrapping each include as soon as it is found, and throws a NullPointerException naming the first
 * id that is absent.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class TransactionHistorySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper; bind only requires it to exist under barrierSummary.
   */
  @NonNull
  public final Barrier barrierSummary;

  @NonNull
  public final RootFrameBinding layoutNoUsageSummary;

  /**
   * Holds SummaryGridBinding for the included grid, so its children are reached through this
   * object.
   */
  @NonNull
  public final SummaryGridBinding layoutUsageSummary;

  @NonNull
  public final TextView tvShowMoreLess;

  private TransactionHistorySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSummary, @NonNull RootFrameBinding layoutNoUsageSummary,
      @NonNull SummaryGridBinding layoutUsageSummary, @NonNull TextView tvShowMoreLess) {
    this.rootView = rootView;
    this.barrierSummary = barrierSummary;
    this.layoutNoUsageSummary = layoutNoUsageSummary;
    this.layoutUsageSummary = layoutUsageSummary;
    this.tvShowMoreLess = tvShowMoreLess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so bind receives the layout root; attachToParent true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_summary_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionHistorySummaryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.barrierSummary;
      Barrier barrierSummary = rootView.findViewById(id);
      if (barrierSummary == null) {
        break missingId;
      }

      id = R.id.layoutNoUsageSummary;
      View layoutNoUsageSummary = rootView.findViewById(id);
      if (layoutNoUsageSummary == null) {
        break missingId;
      }
      // The included layout is wrapped as soon as it is found. A missing child inside it fails in
      // RootFrameBinding.bind, before the later ids here are checked.
      RootFrameBinding binding_layoutNoUsageSummary = RootFrameBinding.bind(layoutNoUsageSummary);

      id = R.id.layoutUsageSummary;
      View layoutUsageSummary = rootView.findViewById(id);
      if (layoutUsageSummary == null) {
        break missingId;
      }
      // The second include is wrapped only after layoutNoUsageSummary has been bound, so when both
      // are broken the error comes from the first one.
      SummaryGridBinding binding_layoutUsageSummary = SummaryGridBinding.bind(layoutUsageSummary);

      id = R.id.tvShowMoreLess;
      TextView tvShowMoreLess = rootView.findViewById(id);
      if (tvShowMoreLess == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout.
      return new TransactionHistorySummaryBinding((ConstraintLayout) rootView, barrierSummary,
          binding_layoutNoUsageSummary, binding_layoutUsageSummary, tvShowMoreLess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
