/*
 * Binds BillHistoryFragment's list and empty-state view from the layout and clears both on unbind.
 * A missing or wrongly typed view throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.menu.bill;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class BillHistoryFragment_ViewBinding implements Unbinder {
  private BillHistoryFragment target;

  public BillHistoryFragment_ViewBinding(BillHistoryFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // Bound as a plain View, so the empty state may be any widget type.
    target.appPacksEmpty = Utils.findRequiredView(source, R.id.appPacksEmpty, "field 'appPacksEmpty'");
  }

  @Override
  public void unbind() {
    BillHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.appPacksEmpty = null;
  }
}
