/*
 * Binds SimRegViewPager's tab layout and pager from the inflated root by id; a required lookup
 * fails when either id is absent. unbind clears both fields, and it can run only once: a later
 * call throws IllegalStateException because target is cleared first.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

public class SimRegViewPager_ViewBinding implements Unbinder {
  private SimRegViewPager target;

  public SimRegViewPager_ViewBinding(SimRegViewPager target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SimRegViewPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
