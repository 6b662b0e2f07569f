/*
 * Binds the fragment's seven view fields to views looked up by id in a layout, and clears them
 * again on unbind.
 */
package mm.cws.telenor.app.mvp.view.home.cb_insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class CBInsuranceFragment_ViewBinding implements Unbinder {
  private CBInsuranceFragment target;

  /**
   * findRequiredViewAsType fails when the id is absent or the view has a different type; the
   * description string names the field in that error.
   */
  public CBInsuranceFragment_ViewBinding(CBInsuranceFragment target, View source) {
    this.target = target;

    target.imgTop = Utils.findRequiredViewAsType(source, R.id.imgTop, "field 'imgTop'", ImageView.class);
    target.tvTitleActive = Utils.findRequiredViewAsType(source, R.id.tvTitleActive, "field 'tvTitleActive'", TextView.class);
    target.tvInActiveDesc = Utils.findRequiredViewAsType(source, R.id.tvInActiveDesc, "field 'tvInActiveDesc'", TextView.class);
    target.tvPolicyName = Utils.findRequiredViewAsType(source, R.id.tvPolicyName, "field 'tvPolicyName'", TextView.class);
    target.tvCoverdLifeInsurance = Utils.findRequiredViewAsType(source, R.id.tvCoverdLifeInsurance, "field 'tvCoverdLifeInsurance'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tvValidity, "field 'tvValidity'", TextView.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btnProceed, "field 'btnProceed'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CBInsuranceFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views of a destroyed layout.
    target.imgTop = null;
    target.tvTitleActive = null;
    target.tvInActiveDesc = null;
    target.tvPolicyName = null;
    target.tvCoverdLifeInsurance = null;
    target.tvValidity = null;
    target.btnProceed = null;
  }
}
