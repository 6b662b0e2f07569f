/*
 * Wraps the home balance layout. bind looks up each required view under the given root in a fixed
 * order and builds the holder from them. The three included sections are wrapped in their own
 * bindings through their bind methods, so their children are reached as nested fields. If a
 * required view is absent, bind stops at the first missing one and throws a NullPointerException
 * naming that view's resource. Otherwise the root is kept as a ConstraintLayout and returned by
 * getRoot.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class HomeBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeButtonsBinding appHomeButtons;

  @NonNull
  public final HomePacksPieBinding appHomePacksPieData;

  @NonNull
  public final HomeBinding appHomePacksPieDataDetails;

  @NonNull
  public final Barrier barrierBalance;

  @NonNull
  public final ConstraintLayout homeBalanceOnbording;

  @NonNull
  public final ConstraintLayout llMainBalance;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvBalanceText;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvKyoThoneAmount;

  private HomeBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeButtonsBinding appHomeButtons,
      @NonNull HomePacksPieBinding appHomePacksPieData,
      @NonNull HomeBinding appHomePacksPieDataDetails, @NonNull Barrier barrierBalance,
      @NonNull ConstraintLayout homeBalanceOnbording, @NonNull ConstraintLayout llMainBalance,
      @NonNull TextView tvBalanceAmount, @NonNull TextView tvBalanceText,
      @NonNull TextView tvCurrency, @NonNull TextView tvKyoThoneAmount) {
    this.rootView = rootView;
    this.appHomeButtons = appHomeButtons;
    this.appHomePacksPieData = appHomePacksPieData;
    this.appHomePacksPieDataDetails = appHomePacksPieDataDetails;
    this.barrierBalance = barrierBalance;
    this.homeBalanceOnbording = homeBalanceOnbording;
    this.llMainBalance = llMainBalance;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBalanceText = tvBalanceText;
    this.tvCurrency = tvCurrency;
    this.tvKyoThoneAmount = tvKyoThoneAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.appHomeButtons;
      View appHomeButtons = rootView.findViewById(id);
      if (appHomeButtons == null) {
        break missingId;
      }
      // An included layout is found by the include's id as a plain View and wrapped by its own
      // binding's bind method.
      HomeButtonsBinding binding_appHomeButtons = HomeButtonsBinding.bind(appHomeButtons);

      id = R.id.appHomePacksPieData;
      View appHomePacksPieData = rootView.findViewById(id);
      if (appHomePacksPieData == null) {
        break missingId;
      }
      HomePacksPieBinding binding_appHomePacksPieData =
          HomePacksPieBinding.bind(appHomePacksPieData);

      id = R.id.appHomePacksPieDataDetails;
      View appHomePacksPieDataDetails = rootView.findViewById(id);
      if (appHomePacksPieDataDetails == null) {
        break missingId;
      }
      HomeBinding binding_appHomePacksPieDataDetails = HomeBinding.bind(appHomePacksPieDataDetails);

      id = R.id.barrierBalance;
      // The Barrier is only a layout helper, but it is still required; its absence fails bind like
      // any other view.
      Barrier barrierBalance = rootView.findViewById(id);
      if (barrierBalance == null) {
        break missingId;
      }

      id = R.id.homeBalanceOnbording;
      ConstraintLayout homeBalanceOnbording = rootView.findViewById(id);
      if (homeBalanceOnbording == null) {
        break missingId;
      }

      id = R.id.llMainBalance;
      ConstraintLayout llMainBalance = rootView.findViewById(id);
      if (llMainBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceAmount;
      TextView tvBalanceAmount = rootView.findViewById(id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvBalanceText;
      TextView tvBalanceText = rootView.findViewById(id);
      if (tvBalanceText == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvKyoThoneAmount;
      TextView tvKyoThoneAmount = rootView.findViewById(id);
      if (tvKyoThoneAmount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of another type throws ClassCastException
      // here, even after every lookup succeeded.
      return new HomeBalanceBinding((ConstraintLayout) rootView, binding_appHomeButtons,
          binding_appHomePacksPieData, binding_appHomePacksPieDataDetails, barrierBalance,
          homeBalanceOnbording, llMainBalance, tvBalanceAmount, tvBalanceText, tvCurrency,
          tvKyoThoneAmount);
    }
    // Reached only after a break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
