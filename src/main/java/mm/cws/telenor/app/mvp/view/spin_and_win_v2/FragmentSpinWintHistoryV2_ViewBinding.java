/*
 * Butter Knife binding that copies the required history RecyclerView into the fragment and clears
 * it on unbind; a second unbind call throws.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentSpinWintHistoryV2_ViewBinding implements Unbinder {
  private FragmentSpinWintHistoryV2 target;

  public FragmentSpinWintHistoryV2_ViewBinding(FragmentSpinWintHistoryV2 target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view is not a RecyclerView, so the fragment's
    // later use of the field can assume it is set.
    target.recyclerViewDartHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewDartHistory, "field 'recyclerViewDartHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentSpinWintHistoryV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDartHistory = null;
  }
}
