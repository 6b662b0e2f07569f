/*
 * Connects AvailableFragment's recycler field to its view and clears it again on unbind; the
 * lookup throws if the layout lacks recyclerViewDatOptions, and a second unbind throws
 * IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.account.vas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class AvailableFragment_ViewBinding implements Unbinder {
  private AvailableFragment target;

  public AvailableFragment_ViewBinding(AvailableFragment target, View source) {
    this.target = target;

    target.recyclerViewDatOptions = Utils.findRequiredViewAsType(source, R.id.recyclerViewDatOptions, "field 'recyclerViewDatOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AvailableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.recyclerViewDatOptions = null;
  }
}
