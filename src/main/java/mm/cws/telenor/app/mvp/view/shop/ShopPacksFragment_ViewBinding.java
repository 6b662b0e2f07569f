/*
 * Binds a ShopPacksFragment's six pack-category chips, its list, progress bar, empty-state view
 * and chip scroller to the fragment's fields. Each chip's click goes through a ButterKnife
 * debouncing listener to the single onButtonClicked handler with the tapped view, so that handler
 * must tell the chips apart by id. References to the chips are kept in this object so that unbind
 * can detach their listeners after the fragment's fields are cleared. Every view here is required,
 * so a layout missing any of them makes the constructor throw before the fragment can use it.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class ShopPacksFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws instead of reaching the cleared references.
   */
  private ShopPacksFragment target;

  private View viewTvPromo;

  private View viewTvExclusive;

  private View viewTvData;

  private View viewTvOther;

  private View viewTvVoice;

  private View viewTvInternational;

  public ShopPacksFragment_ViewBinding(final ShopPacksFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so the error for a missing view
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.tvPromo, "field 'tvPromo' and method 'onButtonClicked'");
    target.tvPromo = Utils.castView(view, R.id.tvPromo, "field 'tvPromo'", TextView.class);
    viewTvPromo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on rather than calling a method for each chip, so all six chips
        // share one handler.
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExclusive, "field 'tvExclusive' and method 'onButtonClicked'");
    target.tvExclusive = Utils.castView(view, R.id.tvExclusive, "field 'tvExclusive'", TextView.class);
    viewTvExclusive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvData, "field 'tvData' and method 'onButtonClicked'");
    target.tvData = Utils.castView(view, R.id.tvData, "field 'tvData'", TextView.class);
    viewTvData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOther, "field 'tvOther' and method 'onButtonClicked'");
    target.tvOther = Utils.castView(view, R.id.tvOther, "field 'tvOther'", TextView.class);
    viewTvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVoice, "field 'tvVoice' and method 'onButtonClicked'");
    target.tvVoice = Utils.castView(view, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    viewTvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInternational, "field 'tvInternational' and method 'onButtonClicked'");
    target.tvInternational = Utils.castView(view, R.id.tvInternational, "field 'tvInternational'", TextView.class);
    viewTvInternational = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // These views take no clicks, so no reference is kept for them; unbind only nulls the
    // fragment's fields.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llPacksType = Utils.findRequiredViewAsType(source, R.id.llPacksType, "field 'llPacksType'", LinearLayout.class);
    target.shopProgressBar = Utils.findRequiredViewAsType(source, R.id.shopProgressBar, "field 'shopProgressBar'", ProgressBar.class);
    // Bound as a plain View with no cast, so any view type carrying this id is accepted.
    target.appPacksEmpty = Utils.findRequiredView(source, R.id.appPacksEmpty, "field 'appPacksEmpty'");
    target.llChils = Utils.findRequiredViewAsType(source, R.id.llChils, "field 'llChils'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    ShopPacksFragment target = this.target;
    // Cleared before any field is nulled, so a repeated call fails at the guard above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPromo = null;
    target.tvExclusive = null;
    target.tvData = null;
    target.tvOther = null;
    target.tvVoice = null;
    target.tvInternational = null;
    target.rvList = null;
    target.llPacksType = null;
    target.shopProgressBar = null;
    target.appPacksEmpty = null;
    target.llChils = null;

    // Every chip was required at bind time, so these references are non-null here and need no null
    // check.
    viewTvPromo.setOnClickListener(null);
    viewTvPromo = null;
    viewTvExclusive.setOnClickListener(null);
    viewTvExclusive = null;
    viewTvData.setOnClickListener(null);
    viewTvData = null;
    viewTvOther.setOnClickListener(null);
    viewTvOther = null;
    viewTvVoice.setOnClickListener(null);
    viewTvVoice = null;
    viewTvInternational.setOnClickListener(null);
    viewTvInternational = null;
  }
}
