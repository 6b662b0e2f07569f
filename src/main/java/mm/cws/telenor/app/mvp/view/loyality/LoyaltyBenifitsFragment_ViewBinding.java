/*
 * Binds the benefits text view from the inflated layout and clears it again on unbind; the binding
 * holds the fragment until then.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class LoyaltyBenifitsFragment_ViewBinding implements Unbinder {
  private LoyaltyBenifitsFragment target;

  public LoyaltyBenifitsFragment_ViewBinding(LoyaltyBenifitsFragment target, View source) {
    this.target = target;

    target.tvStarBenifits = Utils.findRequiredViewAsType(source, R.id.tvStarBenifits, "field 'tvStarBenifits'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyBenifitsFragment target = this.target;
    // A second unbind fails fast, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarBenifits = null;
  }
}
