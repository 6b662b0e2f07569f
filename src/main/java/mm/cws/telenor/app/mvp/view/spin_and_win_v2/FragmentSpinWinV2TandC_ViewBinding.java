/*
 * Butter Knife binding that copies the required terms TextView from the inflated view into the
 * fragment and clears it again on unbind.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentSpinWinV2TandC_ViewBinding implements Unbinder {
  private FragmentSpinWinV2TandC target;

  public FragmentSpinWinV2TandC_ViewBinding(FragmentSpinWinV2TandC target, View source) {
    this.target = target;

    // Fails with an exception when the layout lacks this id or the view is not a TextView.
    target.tvTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentSpinWinV2TandC target = this.target;
    // The target is nulled before the field is cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTermsAndCondition = null;
  }
}
