/*
 * Resolves the nine child views of the outstanding-bill section from its RelativeLayout root in an
 * all-or-nothing way: each id is looked up in turn, and the first absent one aborts the bind with
 * a NullPointerException naming it. Instances come only from bind. The home screen binding calls
 * bind with the view it finds under appHomeOutstanding, so a missing child here surfaces while the
 * whole home screen is being bound.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class OutstandingBillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button payButton;

  /**
   * divider is typed as plain View, so a view of any class under the line id satisfies it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout usageData;

  @NonNull
  public final RelativeLayout outstandingLayout;

  @NonNull
  public final TextView dueInText;

  /**
   * bind requires dueInText and dueInRedText as two separate views under different ids; neither
   * may be left out of the layout.
   */
  @NonNull
  public final TextView dueInRedText;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView title;

  private OutstandingBillBinding(@NonNull RelativeLayout rootView, @NonNull Button payButton,
      @NonNull View divider, @NonNull RelativeLayout usageData,
      @NonNull RelativeLayout outstandingLayout, @NonNull TextView dueInText,
      @NonNull TextView dueInRedText, @NonNull TextView amount, @NonNull TextView currency,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.divider = divider;
    this.usageData = usageData;
    this.outstandingLayout = outstandingLayout;
    this.dueInText = dueInText;
    this.dueInRedText = dueInRedText;
    this.amount = amount;
    this.currency = currency;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutstandingBillBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    // id is overwritten before every lookup. For example, when btnPayBill and line exist but
    // llUsageData does not, the block exits with id equal to R.id.llUsageData, and that name
    // appears in the message.
    missingId: {
      id = R.id.btnPayBill;
      Button payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llUsageData;
      RelativeLayout usageData = rootView.findViewById(id);
      if (usageData == null) {
        break missingId;
      }

      id = R.id.rlOutstanding;
      RelativeLayout outstandingLayout = rootView.findViewById(id);
      if (outstandingLayout == null) {
        break missingId;
      }

      id = R.id.tvOutStandingDueIN;
      TextView dueInText = rootView.findViewById(id);
      if (dueInText == null) {
        break missingId;
      }

      id = R.id.tvOutStandingDueINRed;
      TextView dueInRedText = rootView.findViewById(id);
      if (dueInRedText == null) {
        break missingId;
      }

      id = R.id.tvOutstandingAmount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tvOutstandingCurrency;
      TextView currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.tvOutstandingTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the section root is a RelativeLayout. The home binding passes whatever
      // view carries appHomeOutstanding, so that view's class must match.
      return new OutstandingBillBinding((RelativeLayout) rootView, payButton, divider, usageData,
          outstandingLayout, dueInText, dueInRedText, amount, currency, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
