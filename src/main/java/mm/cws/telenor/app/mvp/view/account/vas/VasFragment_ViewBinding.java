/*
 * Wires VasFragment's balance text, tab strip and pager from the inflated layout into the
 * fragment's fields. The constructor fails if any of these views is missing or has another type,
 * and unbind nulls the fields so the fragment no longer holds the views.
 */
package mm.cws.telenor.app.mvp.view.account.vas;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

public class VasFragment_ViewBinding implements Unbinder {
  private VasFragment target;

  public VasFragment_ViewBinding(VasFragment target, View source) {
    this.target = target;

    target.tvbalance = Utils.findRequiredViewAsType(source, R.id.tvbalance, "field 'tvbalance'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VasFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvbalance = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
