/*
 * Connects MyFavFragment's rvList field to the RecyclerView with id rvList inside the given view,
 * and nulls the field again on unbind. A second unbind throws because the target is already
 * released.
 */
package mm.cws.telenor.app.mvp.view.home.my_fav;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class MyFavFragment_ViewBinding implements Unbinder {
  private MyFavFragment target;

  public MyFavFragment_ViewBinding(MyFavFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
