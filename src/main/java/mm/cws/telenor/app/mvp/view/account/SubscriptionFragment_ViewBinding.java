/*
 * Binds SubscriptionFragment's three view fields by id from a source view and clears them on
 * unbind. The constructor fills tvbalance, tabLayout and viewPager; unbind nulls the same fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  private SubscriptionFragment target;

  @UiThread
  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or the view found is not of the stated
    // type.
    target.tvbalance = Utils.findRequiredViewAsType(source, R.id.tvbalance, "field 'tvbalance'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvbalance = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
