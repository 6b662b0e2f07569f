/*
 * Holds typed references to the usage bar, the outstanding layout and three bill text views of a
 * last-month bill layout. Only bind() is offered: it takes a root the caller already has, looks up
 * each view beneath it in a fixed order, and throws if any one is missing.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class LastMonthBillBinding implements ViewBinding {
  /**
   * The root passed to bind(); it must be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * This is android.widget.ProgressBar, found under the pbUsage id.
   */
  public final ProgressBar usageBar;

  public final RelativeLayout outstandingLayout;

  public final TextView lastMonthBillAmount;

  public final TextView lastMonthBillCurrency;

  public final TextView lastMonthBillText;

  private LastMonthBillBinding(RelativeLayout rootView, ProgressBar usageBar,
      RelativeLayout outstandingLayout, TextView lastMonthBillAmount,
      TextView lastMonthBillCurrency, TextView lastMonthBillText) {
    this.rootView = rootView;
    this.usageBar = usageBar;
    this.outstandingLayout = outstandingLayout;
    this.lastMonthBillAmount = lastMonthBillAmount;
    this.lastMonthBillCurrency = lastMonthBillCurrency;
    this.lastMonthBillText = lastMonthBillText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the five views in declaration order under rootView; a failed lookup breaks out of the
   * labeled block with id still naming that view.
   */
  public static LastMonthBillBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.pbUsage;
      ProgressBar usageBar = (ProgressBar) rootView.findViewById(id);
      if (usageBar == null) {
        break missingId;
      }

      id = R.id.rlOutstanding;
      RelativeLayout outstandingLayout = (RelativeLayout) rootView.findViewById(id);
      if (outstandingLayout == null) {
        break missingId;
      }

      id = R.id.tvLastMonthBillAmount;
      TextView lastMonthBillAmount = (TextView) rootView.findViewById(id);
      if (lastMonthBillAmount == null) {
        break missingId;
      }

      id = R.id.tvLastMonthBillCurrency;
      TextView lastMonthBillCurrency = (TextView) rootView.findViewById(id);
      if (lastMonthBillCurrency == null) {
        break missingId;
      }

      id = R.id.tvLastMonthBillText;
      TextView lastMonthBillText = (TextView) rootView.findViewById(id);
      if (lastMonthBillText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LastMonthBillBinding((RelativeLayout) rootView, usageBar, outstandingLayout,
          lastMonthBillAmount, lastMonthBillCurrency, lastMonthBillText);
    }
    // Reports the first missing view by its full resource name; for example, if the usage bar is
    // found but rlOutstanding is not, rlOutstanding is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
