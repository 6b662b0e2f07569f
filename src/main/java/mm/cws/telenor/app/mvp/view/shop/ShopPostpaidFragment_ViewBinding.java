/*
 * Binds the postpaid fragment's plan RecyclerView from its layout and clears it on unbind.
 * findRequiredViewAsType throws when the id is missing or the view is of another type, and a
 * second unbind throws IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class ShopPostpaidFragment_ViewBinding implements Unbinder {
  private ShopPostpaidFragment target;

  public ShopPostpaidFragment_ViewBinding(ShopPostpaidFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopPostpaidFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rvList = null;
  }
}
