/*
 * Connects BillFragment's view fields and click handlers to the inflated layout. The constructor
 * finds each required view by id, assigns the three display fields, and attaches debouncing click
 * listeners that call the fragment's handlers. unbind reverses all of this. The three click views
 * are kept so unbind can detach their listeners, and unbind may run only once per binding.
 */
package mm.cws.telenor.app.mvp.view.menu.bill;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  private View llDownloadBillView;

  private View llPaymentHistoryView;

  private View btnPayBillView;

  public BillFragment_ViewBinding(final BillFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws right here, so layout mismatches fail at bind
    // time.
    target.llOutstanding = Utils.findRequiredViewAsType(source, R.id.llOutstanding, "field 'llOutstanding'", RelativeLayout.class);
    target.tvOustandingText = Utils.findRequiredViewAsType(source, R.id.tvOustandingText, "field 'tvOustandingText'", TextView.class);
    target.tvOustandingAmount = Utils.findRequiredViewAsType(source, R.id.tvOustandingAmount, "field 'tvOustandingAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llDownloadBill, "method 'llDownloadBillClick'");
    llDownloadBillView = view;
    // The debouncing listener drops a repeated click that comes before the previous one is
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llDownloadBillClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPaymentHistory, "method 'llPaymentHistoryClick'");
    llPaymentHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llPaymentHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPayBill, "method 'btnPayBillClick'");
    btnPayBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPayBillClick();
      }
    });
  }

  @Override
  public void unbind() {
    BillFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOutstanding = null;
    target.tvOustandingText = null;
    target.tvOustandingAmount = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    llDownloadBillView.setOnClickListener(null);
    llDownloadBillView = null;
    llPaymentHistoryView.setOnClickListener(null);
    llPaymentHistoryView = null;
    btnPayBillView.setOnClickListener(null);
    btnPayBillView = null;
  }
}
