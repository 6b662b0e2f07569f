/*
 * Assigns PaymentHistoryFragment's ten view fields from the inflated layout and nulls them again
 * on unbind. Every lookup is required, so a missing id or a view of another type throws during
 * binding. There are no click handlers, so unbind only clears fields. unbind empties the target
 * reference first and throws IllegalStateException if called a second time.
 */
package mm.cws.telenor.app.mvp.view.menu.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class PaymentHistoryFragment_ViewBinding implements Unbinder {
  private PaymentHistoryFragment target;

  public PaymentHistoryFragment_ViewBinding(PaymentHistoryFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvPaymentHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tvPaymentHistoryTitle, "field 'tvPaymentHistoryTitle'", TextView.class);
    target.tvFromText = Utils.findRequiredViewAsType(source, R.id.tvFromText, "field 'tvFromText'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
    target.tvToText = Utils.findRequiredViewAsType(source, R.id.tvToText, "field 'tvToText'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
    target.tvTotalPaymentText = Utils.findRequiredViewAsType(source, R.id.tvTotalPaymentText, "field 'tvTotalPaymentText'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tvTotalPayment, "field 'tvTotalPayment'", TextView.class);
    target.llPaymentHistory = Utils.findRequiredViewAsType(source, R.id.llPaymentHistory, "field 'llPaymentHistory'", LinearLayout.class);
    // Bound as a plain View, so the empty state may be any widget type.
    target.appPacksEmpty = Utils.findRequiredView(source, R.id.appPacksEmpty, "field 'appPacksEmpty'");
  }

  @Override
  public void unbind() {
    PaymentHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old view hierarchy after its view is
    // gone.
    target.rvList = null;
    target.tvPaymentHistoryTitle = null;
    target.tvFromText = null;
    target.tvFrom = null;
    target.tvToText = null;
    target.tvTo = null;
    target.tvTotalPaymentText = null;
    target.tvTotalPayment = null;
    target.llPaymentHistory = null;
    target.appPacksEmpty = null;
  }
}
