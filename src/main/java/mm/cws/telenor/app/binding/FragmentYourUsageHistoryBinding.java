/*
 * Binds the fragment_your_usage_history layout: a ConstraintLayout with a Button, two
 * LinearLayouts, two Spinners, a RecyclerView and a TextView. inflate builds the tree, and bind
 * looks up the seven children in the order their fields are declared. If several are missing, only
 * the first in that order is reported, in a NullPointerException. Every field of a returned
 * binding is non-null.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

public final class FragmentYourUsageHistoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btViewTrans;

  @NonNull
  public final LinearLayout layoutSpinnerDate;

  @NonNull
  public final LinearLayout layoutSpinnerService;

  @NonNull
  public final RecyclerView rvUsageHistory;

  @NonNull
  public final Spinner spinnerDate;

  @NonNull
  public final Spinner spinnerService;

  @NonNull
  public final TextView tvSelectService;

  /**
   * Parameters arrive in the order bind passes them. The two Spinners and the two LinearLayouts
   * share types, so swapping either pair would still compile but would bind the wrong view to each
   * field.
   */
  private FragmentYourUsageHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btViewTrans, @NonNull LinearLayout layoutSpinnerDate,
      @NonNull LinearLayout layoutSpinnerService, @NonNull RecyclerView rvUsageHistory,
      @NonNull Spinner spinnerDate, @NonNull Spinner spinnerService,
      @NonNull TextView tvSelectService) {
    this.rootView = rootView;
    this.btViewTrans = btViewTrans;
    this.layoutSpinnerDate = layoutSpinnerDate;
    this.layoutSpinnerService = layoutSpinnerService;
    this.rvUsageHistory = rvUsageHistory;
    this.spinnerDate = spinnerDate;
    this.spinnerService = spinnerService;
    this.tvSelectService = tvSelectService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYourUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching uses parent for layout params and still returns
    // the new root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_your_usage_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYourUsageHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btViewTrans;
      Button btViewTrans = rootView.findViewById(id);
      if (btViewTrans == null) {
        break missingId;
      }

      id = R.id.layoutSpinnerDate;
      LinearLayout layoutSpinnerDate = rootView.findViewById(id);
      if (layoutSpinnerDate == null) {
        break missingId;
      }

      id = R.id.layoutSpinnerService;
      LinearLayout layoutSpinnerService = rootView.findViewById(id);
      if (layoutSpinnerService == null) {
        break missingId;
      }

      id = R.id.rvUsageHistory;
      RecyclerView rvUsageHistory = rootView.findViewById(id);
      if (rvUsageHistory == null) {
        break missingId;
      }

      id = R.id.spinnerDate;
      Spinner spinnerDate = rootView.findViewById(id);
      if (spinnerDate == null) {
        break missingId;
      }

      id = R.id.spinnerService;
      Spinner spinnerService = rootView.findViewById(id);
      if (spinnerService == null) {
        break missingId;
      }

      id = R.id.tvSelectService;
      TextView tvSelectService = rootView.findViewById(id);
      if (tvSelectService == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentYourUsageHistoryBinding((ConstraintLayout) rootView, btViewTrans,
          layoutSpinnerDate, layoutSpinnerService, rvUsageHistory, spinnerDate, spinnerService,
          tvSelectService);
    }
    // If both spinners were absent, the break at the spinnerDate check leaves id at
    // R.id.spinnerDate, so only that one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
