/*
 * Holds typed references to the ten child views of a row_assoc_history layout, so callers do not
 * repeat lookups. inflate() builds the view tree and hands it to bind(). bind() finds each child
 * by id in a fixed order and constructs the binding only once all ten are found. The first missing
 * id aborts with a NullPointerException that names that id, and getRoot() returns the outer
 * LinearLayout.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

/**
 * One row of the associate histories: the balance-load rows and the e-load recharge rows share it.
 */
public final class RowAssocHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout earningGroup;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvEarning;

  @NonNull
  public final TextView tvEarningLabel;

  @NonNull
  public final TextView tvLoadBalance;

  @NonNull
  public final TextView tvMsisdn;

  @NonNull
  public final TextView tvPaymentMethod;

  /**
   * Private, so instances come only from bind(), which has already checked every argument for
   * null.
   */
  private RowAssocHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout earningGroup,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountLabel, @NonNull TextView tvEarning,
      @NonNull TextView tvEarningLabel, @NonNull TextView tvLoadBalance,
      @NonNull TextView tvMsisdn, @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.earningGroup = earningGroup;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvDiscount = tvDiscount;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvEarning = tvEarning;
    this.tvEarningLabel = tvEarningLabel;
    this.tvLoadBalance = tvLoadBalance;
    this.tvMsisdn = tvMsisdn;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAssocHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params
    // and attaching is done by addView. Passing true with a null parent fails in parent.addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.row_assoc_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAssocHistoryBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw below.
    missingId: {
      id = R.id.earningGroup;
      LinearLayout earningGroup = rootView.findViewById(id);
      if (earningGroup == null) {
        break missingId;
      }
      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }
      id = R.id.tvDiscountLabel;
      TextView tvDiscountLabel = rootView.findViewById(id);
      if (tvDiscountLabel == null) {
        break missingId;
      }
      id = R.id.tvEarning;
      TextView tvEarning = rootView.findViewById(id);
      if (tvEarning == null) {
        break missingId;
      }
      id = R.id.tvEarningLabel;
      TextView tvEarningLabel = rootView.findViewById(id);
      if (tvEarningLabel == null) {
        break missingId;
      }
      id = R.id.tvLoadBalance;
      TextView tvLoadBalance = rootView.findViewById(id);
      if (tvLoadBalance == null) {
        break missingId;
      }
      id = R.id.tvMsisdn;
      TextView tvMsisdn = rootView.findViewById(id);
      if (tvMsisdn == null) {
        break missingId;
      }
      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = rootView.findViewById(id);
      if (tvPaymentMethod == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after every lookup has succeeded, and a root of
      // another type throws ClassCastException here.
      return new RowAssocHistoryBinding((LinearLayout) rootView, earningGroup, tvAmount, tvDate,
          tvDiscount, tvDiscountLabel, tvEarning, tvEarningLabel, tvLoadBalance, tvMsisdn,
          tvPaymentMethod);
    }
    // getResourceName turns the numeric id into its resource name, so a missing tvDate gives a
    // message ending in a name of the form package:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
