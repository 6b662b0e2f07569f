/*
 * Looks up the required llUsageType LinearLayout in the source view, which fails if the view is
 * absent or of another type; neither the constructor nor unbind completes normally, since each
 * ends in a throw.
 */
package mm.cws.telenor.app.mvp.view.menu.usage_history;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class UsageHistoryFragment_ViewBinding implements Unbinder {
  private UsageHistoryFragment target;

  public UsageHistoryFragment_ViewBinding(UsageHistoryFragment target, View source) {
    LinearLayout usageTypeLayout = Utils.findRequiredViewAsType(source, R.id.llUsageType, "field 'llUsageType'", LinearLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    UsageHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
