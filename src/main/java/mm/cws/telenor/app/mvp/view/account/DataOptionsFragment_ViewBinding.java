/*
 * ButterKnife binding for DataOptionsFragment: the constructor assigns the two RecyclerViews and
 * the change-plan view from the inflated layout, and unbind clears them; BaseDashboardFragment
 * keeps it as its Unbinder.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class DataOptionsFragment_ViewBinding implements Unbinder {
  private DataOptionsFragment target;

  public DataOptionsFragment_ViewBinding(DataOptionsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type, naming the field in
    // the message.
    target.recyclerViewDatOptions = Utils.findRequiredViewAsType(source, R.id.recyclerViewDatOptions, "field 'recyclerViewDatOptions'", RecyclerView.class);
    target.recyclerViewTurboOptions = Utils.findRequiredViewAsType(source, R.id.recyclerViewTurboOptions, "field 'recyclerViewTurboOptions'", RecyclerView.class);
    target.appChangePlanForFree = Utils.findRequiredView(source, R.id.appChangePlanForFreeData, "field 'appChangePlanForFree'");
  }

  @Override
  public void unbind() {
    DataOptionsFragment target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDatOptions = null;
    target.recyclerViewTurboOptions = null;
    target.appChangePlanForFree = null;
  }
}
